/*
 * Offers carton configurations as a three-column grid in a popup and passes the chosen
 * configuration to a listener. The popup acts as its adapter's listener, so a tap on a cell calls
 * onBoxTypeClick here. That method dismisses the popup and then forwards the same CartonConfigs
 * object. Each cell shows the configuration's typeText, and the popup takes the width given at
 * construction and wraps its height.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.PaperboardConfigBean.CartonConfigs;

import java.util.ArrayList;
import java.util.List;

public class BoxTypePopupWindow extends PopupWindow implements OnBoxTypeClickListener {

    private View contentView;
    private Context mContext;
    private RecyclerView rcvBoxType;
    private BoxTypeAdapter boxTypeAdapter;

    private OnBoxTypeClickListener onBoxTypeClickListener;

    private List<CartonConfigs> cartonConfigs = new ArrayList<>();
    private int currentBoxType;
    private int width;


    /**
     * The list reference is kept here, but the adapter copies its entries once, so later additions
     * or removals in the caller's list do not reach the grid. The list must be non-null, because
     * the copy dereferences it.
     */
    public BoxTypePopupWindow(Context context, int width, List<CartonConfigs> cartonConfigs,
                              int currentBoxType,
                              OnBoxTypeClickListener onBoxTypeClickListener) {
        super(context);
        mContext = context;
        this.cartonConfigs = cartonConfigs;
        this.width = width;
        this.currentBoxType = currentBoxType;
        this.onBoxTypeClickListener = onBoxTypeClickListener;
        initContentView();
    }


    /**
     * These constructors leave cartonConfigs empty, the width at 0 and the listener null, so the
     * grid has no cells.
     */
    public BoxTypePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initContentView();
    }

    public BoxTypePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initContentView();
    }

    private void initContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_box_type_layout, null, false);
        rcvBoxType = contentView.findViewById(R.id.rcv_box_type);
        // With three columns, seven configurations fill two full rows and one cell of a third row.
        rcvBoxType.setLayoutManager(new GridLayoutManager(mContext, 3));
        boxTypeAdapter = new BoxTypeAdapter(cartonConfigs, this);
        rcvBoxType.setAdapter(boxTypeAdapter);
        setContentView(contentView);
        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consumes ACTION_OUTSIDE by returning true, which keeps it from the popup's own handling.
        // Every other event returns false and follows the normal path.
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
    public void onBoxTypeClick(CartonConfigs configs) {
        // Dismissing first means the popup is already closed when the listener acts on the choice.
        dismiss();
        if (onBoxTypeClickListener != null) {
            onBoxTypeClickListener.onBoxTypeClick(configs);
        }
    }

    public static class BoxTypeAdapter extends RecyclerView.Adapter<BoxTypeAdapter.BoxTypeViewHolder> {

        private List<CartonConfigs> cartonConfigs = new ArrayList<>();
        private OnBoxTypeClickListener onBoxTypeClickListener;

        public BoxTypeAdapter(List<CartonConfigs> cartonConfigs, OnBoxTypeClickListener onBoxTypeClickListener) {
            this.cartonConfigs.clear();
            this.cartonConfigs.addAll(cartonConfigs);
            this.onBoxTypeClickListener = onBoxTypeClickListener;
        }


        @NonNull
        @Override
        public BoxTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_type_layout, parent, false);
            return new BoxTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BoxTypeViewHolder holder, int position) {
            // The lambda captures this configs object, so a tap reports the same instance that the
            // cell displays.
            CartonConfigs configs = cartonConfigs.get(position);
            holder.tvBoxType.setText(configs.typeText);
            holder.tvBoxType.setOnClickListener(view -> {
                if (onBoxTypeClickListener != null) {
                    onBoxTypeClickListener.onBoxTypeClick(configs);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartonConfigs.size();
        }

        class BoxTypeViewHolder extends RecyclerView.ViewHolder {

            private TextView tvBoxType;

            public BoxTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                // The item layout must provide tv_box_type, which serves as both the label and the
                // tap target.
                tvBoxType = itemView.findViewById(R.id.tv_box_type);
            }

        }
    }

}
