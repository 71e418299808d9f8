/*
 * Shows each search-history string unchanged in the R.id.text view of a caller-supplied layout,
 * with no formatting or filtering.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubCompanyOrderSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubCompanyOrderSearchHistoryAdapter(int layout, List<String> data) {
        super(layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.text, item);
    }
}
