/*
 * A dialog that lists strings in a RecyclerView and colours every occurrence of a keyword in each
 * row. The constructor copies the list, stores the keyword in a static field that the nested
 * adapter reads while binding, and builds the content straight away with the window offset by (-x,
 * y). A row tap goes from the adapter to this dialog's onMaterialSelected, then to the optional
 * outer listener, and then the dialog dismisses. Because the keyword is static, creating a new
 * instance replaces it for any instance whose rows bind again later.
 */
package com.zalsabex.three.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class AppOrderMaterialDialog extends Dialog implements OnMaterialSelectedListener {
    /**
     * Static so the static nested adapter can read it; it is shared by all instances, and the last
     * constructor call wins.
     */
    private static String key;
    private Context mContext;
    private View contentView;
    private RecyclerView rcvMaterial;
    private MaterialAdapter materialAdapter;
    private List<String> materials = new ArrayList<>();
    private int width;
    private OnMaterialSelectedListener onMaterialSelectedListener;

    public AppOrderMaterialDialog(@NonNull Context context, int x, int y, List<String> list, String key) {
        super(context);
        materials.clear();
        // The entries are copied into this dialog's own list, so later changes to the caller's
        // list do not reach the rows.
        materials.addAll(list);
        this.mContext = context;
        AppOrderMaterialDialog.key = key;
        // The view is built inside the constructor, so the content exists before show is called.
        initContentView(x, y);
    }

    private void initContentView(int x, int y) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_basic_paper_corrugated_selected, null, false);
        rcvMaterial = contentView.findViewById(R.id.rcv_box_type);
        rcvMaterial.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares this list object and reports taps to the dialog itself, not to the
        // outer listener.
        materialAdapter = new MaterialAdapter(materials, this);
        rcvMaterial.setAdapter(materialAdapter);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
//        窗口的起始x坐标
        params.x = -x;
        params.y = y;
        window.setAttributes(params);
    }

    @Override
    public void onMaterialSelected(String material) {
        // Forwards to the outer listener when present, then dismisses.
        if (onMaterialSelectedListener != null) {
            onMaterialSelectedListener.onMaterialSelected(material);
        }
        dismiss();
    }

    /**
     * Optional, and it may be set after construction, because onMaterialSelected reads the field
     * only when a row is tapped.
     */
    public void setOnMaterialSelectedListener(OnMaterialSelectedListener onMaterialSelectedListener) {
        this.onMaterialSelectedListener = onMaterialSelectedListener;
    }

    /**
     * Binds one string per row and keeps the list it was given rather than a copy, so changes to
     * that list show after a notify call.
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
            // The context comes from the first parent and is needed by matcherSearchText for the
            // span style, which works because a holder is always created before it is bound.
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
            // Hides the divider only on the last row: with 3 items, position 2 gets GONE while
            // positions 0 and 1 stay VISIBLE.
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
         * highlights nothing. Example: text "K3K" with keyword "K" colours 0–1 and 2–3.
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
