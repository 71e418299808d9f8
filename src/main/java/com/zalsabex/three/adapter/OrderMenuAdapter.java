/*
 * Binds menu entries into rows of a layout chosen by the caller. Each row's text comes from
 * getContent, and its selected state mirrors isSelected.
 */
package com.zalsabex.three.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderMenuBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 菜单列表
 */
public class OrderMenuAdapter extends BaseQuickAdapter<OrderMenuBean, BaseViewHolder> {
    public OrderMenuAdapter(int layoutResId, List<OrderMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderMenuBean item) {
        helper.setText(R.id.tv_menu_item, item.getContent());

        TextView tvMenuItem = helper.findView(R.id.tv_menu_item);
        // The selected state is set on every bind, so a recycled row does not keep an earlier
        // entry's selection.
        if (tvMenuItem != null) {
            tvMenuItem.setSelected(item.isSelected());
        }

    }
}
