/*
 * A popup window that lists strings in a RecyclerView and colours every match of a keyword. The
 * five-argument constructor sets the list, width, static keyword and listener before building the
 * content. The other two constructors build with an empty list, and notifyData later swaps in the
 * rows and keyword and scrolls back to the top. A row tap goes from the adapter to
 * onMaterialSelected and then to the outer listener, and the popup dismisses only when that
 * listener exists. The keyword is static and shared by every instance of this class.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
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
import com.zalsabex.three.neworder.OnMaterialSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppOrderMaterialPopupWindow extends PopupWindow implements OnMaterialSelectedListener {
    /**
     * Static so the static nested adapter can read it while binding; a newer constructor or
     * notifyData call replaces it for every instance.
     */
    private static String key;
    private Context mContext;
    private View contentView;
    private RecyclerView rcvMaterial;
    private MaterialAdapter materialAdapter;
    private List<String> materials = new ArrayList<>();
    private int width;
    private OnMaterialSelectedListener onMaterialSelectedListener;

    public AppOrderMaterialPopupWindow(Context context, int width, List<String> list, String key, OnMaterialSelectedListener onMaterialSelectedListener) {
        super(context);
        this.mContext = context;
        // Copies the entries, so later changes to the caller's list do not reach the rows.
        materials.addAll(list);
        this.width = width;
        AppOrderMaterialPopupWindow.key = key;
        this.onMaterialSelectedListener = onMaterialSelectedListener;
        // Must come after width is assigned, because initContentView passes width to setWidth;
        // called earlier, it would size the popup to 0.
        initContentView();

    }

    /**
     * These two constructors leave width 0, the list empty, and key and the listener null;
     * notifyData gives them their rows and key.
     */
    public AppOrderMaterialPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        initContentView();
    }

    public AppOrderMaterialPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.mContext = context;
        initContentView();
    }

    public void notifyData(List<String> list, String key) {
        // An empty list is ignored and leaves the current rows and keyword in place, while a null
        // list throws NullPointerException.
        if (list.isEmpty()) {
            return;
        }
        // The rows are replaced inside the same list object, because the adapter holds that object
        // and not a copy.
        materials.clear();
        materials.addAll(list);
        AppOrderMaterialPopupWindow.key = key;
        materialAdapter.notifyDataSetChanged();
        // Goes back to the first row so that a new set of rows is not shown at an old scroll
        // offset.
        rcvMaterial.scrollToPosition(0);
    }

    private void initContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_basic_paper_corrugated_selected, null, false);
        rcvMaterial = contentView.findViewById(R.id.rcv_box_type);
        rcvMaterial.setLayoutManager(new LinearLayoutManager(mContext));
        materialAdapter = new MaterialAdapter(materials, this);
        rcvMaterial.setAdapter(materialAdapter);
        setContentView(contentView);
        setWidth(width);
        // The height follows the rows, while the width is whatever the constructor left in the
        // field.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(getDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // Consumes outside touches and passes every other event on, so the popup's own handling of
        // outside touches never receives ACTION_OUTSIDE.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private Drawable getDrawable() {
        ShapeDrawable bgDrawable = new ShapeDrawable(new OvalShape());
        // The paint is transparent, so the oval draws nothing visible behind the list.
        bgDrawable.getPaint().setColor(contentView.getResources().getColor(android.R.color.transparent));
        return bgDrawable;
    }

    @Override
    public void onMaterialSelected(String material) {
        // With no outer listener, a tap does nothing and the popup stays open.
        if (onMaterialSelectedListener != null) {
            onMaterialSelectedListener.onMaterialSelected(material);
            dismiss();
        }

    }

    /**
     * Binds one string per row over the popup's own list object, so notifyData's in-place
     * replacement followed by notifyDataSetChanged refreshes the rows.
     */
    public static class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {

        private List<String> materials = new ArrayList<>();
        private OnMaterialSelectedListener onMaterialSelectedListener;
        private Context mContext;

        public MaterialAdapter(List<String> materials, OnMaterialSelectedListener onMaterialSelectedListener) {
            this.materials = materials;
            this.onMaterialSelectedListener = onMaterialSelectedListener;
        }

        @NonNull
        @Override
        public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Takes the context from the first parent; matcherSearchText needs it for the span
            // style, and a holder is always created before it is bound.
            if (mContext == null) {
                mContext = parent.getContext();
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_order_material_corrugated_layout, parent, false);
            return new MaterialViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
            String material = materials.get(position);
            holder.tvMaterialCorrugated.setText(matcherSearchText(material, key));
            // Hides the divider only on the last row: with 2 items, position 1 gets GONE and
            // position 0 stays VISIBLE.
            holder.bottomLine.setVisibility(materials.size() - 1 == position ? View.GONE : View.VISIBLE);
            // The listener is set again on every bind, so a recycled holder reports the string of
            // its current row.
            holder.item.setOnClickListener(v -> {
                if (onMaterialSelectedListener != null) {
                    onMaterialSelectedListener.onMaterialSelected(material);
                }
            });
        }

        @Override
        public int getItemCount() {
            return materials.size();
        }

        /**
         * keyword is matched literally: characters such as '.' or '(' are plain text, and null
         * highlights nothing. Example: "K3K" with "K" colours 0–1 and 2–3.
         */
        public SpannableString matcherSearchText(String text, String keyword) {
            SpannableString spannableString = new SpannableString(text);
            if (keyword == null) {
                return spannableString;
            }
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(spannableString);
            // Each non-overlapping match gets its own span, and the exclusive ends keep text
            // inserted at either edge uncoloured.
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.color_76B4FF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }


        /**
         * Caches the row root and its two child views so that binding does no view lookups.
         */
        static class MaterialViewHolder extends RecyclerView.ViewHolder {
            private View item;
            private TextView tvMaterialCorrugated;
            private View bottomLine;

            public MaterialViewHolder(@NonNull View itemView) {
                super(itemView);
                item = itemView;
                tvMaterialCorrugated = itemView.findViewById(R.id.tv_material_corrugated);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
            }
        }
    }

}
