/*
 * Binds each MaterialBean row for BaseQuickAdapter. The name shows the material followed by its
 * corrugation in parentheses with 楞, so material M with corrugation X shows as M(X楞). The name is
 * blank when the material is empty. The price gets a ￥ prefix only when present. Both views take
 * the item's selected state.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MaterialChangeAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public MaterialChangeAdapter(int layoutResId, @Nullable List<MaterialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MaterialBean item) {
        String price = item.getPrice();
        String materialCorrugated = "(" + item.getCorrugated() + "楞)";
        String materialName = TextUtils.isEmpty(item.getMaterial()) ? "" : item.getMaterial() + materialCorrugated;
        baseViewHolder.setText(R.id.tv_order_material, materialName);
        baseViewHolder.setText(R.id.tv_price, !TextUtils.isEmpty(price) ? "￥" + price : "");

        baseViewHolder.findView(R.id.tv_order_material).setSelected(item.isSelected());
        baseViewHolder.findView(R.id.tv_price).setSelected(item.isSelected());
    }
}
