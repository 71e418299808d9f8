/*
 * Shows saved search keys in a list: BaseQuickAdapter inflates each row from the given layout and
 * calls convert for every OrderKey.
 */
package com.zalsabex.three.order.ordersearchfilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.data.entity.OrderKey;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchFilterHistoryAdapter extends BaseQuickAdapter<OrderKey, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public SearchFilterHistoryAdapter(int layoutResId, @Nullable List<OrderKey> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, OrderKey s) {
        // The row layout must contain tv_history, which shows the key's text.
        baseViewHolder.setText(R.id.tv_history, s.text);
    }
}
