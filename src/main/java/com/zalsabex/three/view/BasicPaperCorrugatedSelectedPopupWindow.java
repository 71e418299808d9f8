/*
 * Shows a vertical list of corrugation names in a popup and hands the tapped name to a listener.
 * The popup registers itself as its adapter's listener. A tap on a row calls onCorrugateSelected
 * here, which dismisses the popup and then forwards the name to the listener given at
 * construction. The popup takes the given width, wraps its height, and is focusable and marked
 * outside-touchable.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;

import java.util.ArrayList;
import java.util.List;

public class BasicPaperCorrugatedSelectedPopupWindow extends PopupWindow implements OnBasicPaperCorrugatedSelectedListener {

    private View contentView;
    private Context mContext;
    private RecyclerView rcvBoxType;
    private BoxTypeAdapter boxTypeAdapter;

    private OnBasicPaperCorrugatedSelectedListener onCorrugatedSelectedListener;

    private List<String> corrugateConfigs = new ArrayList<>();
    private int currentBoxType;
    private int width;


    /**
     * The list is copied into the adapter, so later changes to corrugates are not shown. It
     * must be non-null, because addAll dereferences it.
     */
    public BasicPaperCorrugatedSelectedPopupWindow(Context context, int width, List<String> corrugates,
                                                   int currentBoxType,
                                                   OnBasicPaperCorrugatedSelectedListener onCorrugatedSelectedListener) {
        super(context);
        mContext = context;
        this.corrugateConfigs = corrugates;
        this.width = width;
        this.currentBoxType = currentBoxType;
        this.onCorrugatedSelectedListener = onCorrugatedSelectedListener;
        initContentView();
    }


    /**
     * The AttributeSet constructors leave the list at its empty initial value, the width at 0 and
     * the listener null, so the popup they build shows no rows.
     */
    public BasicPaperCorrugatedSelectedPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initContentView();
    }

    public BasicPaperCorrugatedSelectedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initContentView();
    }

    private void initContentView() {
        // The view is inflated without a parent, so the root's XML size is not applied. setWidth
        // and setHeight below size the popup instead.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_basic_paper_corrugated_selected, null, false);
        rcvBoxType = contentView.findViewById(R.id.rcv_box_type);
        rcvBoxType.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing this routes every row tap through onCorrugateSelected, which closes the popup
        // before the caller is told.
        boxTypeAdapter = new BoxTypeAdapter(corrugateConfigs, this);
        rcvBoxType.setAdapter(boxTypeAdapter);
        setContentView(contentView);
        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable built without a color is transparent, so only the inflated layout's own
        // background is visible.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE events, so they go no further into the popup's
        // own touch handling. Every other event returns false and is handled as usual.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCorrugateSelected(String corrugate) {
        // The popup is dismissed before the listener runs, so anything the listener opens appears
        // after this popup has closed.
        dismiss();
        if (onCorrugatedSelectedListener != null) {
            onCorrugatedSelectedListener.onCorrugateSelected(corrugate);
        }
    }

    /**
     * Holds its own copy of the names, filled once in the constructor. Nothing in this file
     * changes them afterwards, so the rows stay fixed for the adapter's lifetime.
     */
    public static class BoxTypeAdapter extends RecyclerView.Adapter<BoxTypeAdapter.BoxTypeViewHolder> {

        private List<String> corrugates = new ArrayList<>();
        private OnBasicPaperCorrugatedSelectedListener onBasicPaperCorrugatedSelectedListener;

        public BoxTypeAdapter(List<String> corrugates, OnBasicPaperCorrugatedSelectedListener onBasicPaperCorrugatedSelectedListener) {
            this.corrugates.clear();
            this.corrugates.addAll(corrugates);
            this.onBasicPaperCorrugatedSelectedListener = onBasicPaperCorrugatedSelectedListener;
        }


        @NonNull
        @Override
        public BoxTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_paper_selected_layout, parent, false);
            return new BoxTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BoxTypeViewHolder holder, int position) {
            // The click handler captures the name bound at this position, so a tap reports the
            // text the row shows. For example, position 2 of [A, B, C] reports C.
            String corrugate = corrugates.get(position);
            holder.tvBoxType.setText(corrugate);
            holder.tvBoxType.setOnClickListener(view -> {
                if (onBasicPaperCorrugatedSelectedListener != null) {
                    onBasicPaperCorrugatedSelectedListener.onCorrugateSelected(corrugate);
                }
            });
        }

        @Override
        public int getItemCount() {
            return corrugates.size();
        }

        class BoxTypeViewHolder extends RecyclerView.ViewHolder {

            private TextView tvBoxType;

            public BoxTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                // The row layout must contain tv_corrugated, which serves as both the label and
                // the tap target.
                tvBoxType = itemView.findViewById(R.id.tv_corrugated);
            }

        }
    }

}
