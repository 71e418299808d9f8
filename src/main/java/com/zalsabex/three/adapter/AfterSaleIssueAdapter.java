/*
 * Binds a list of after-sale issue choices, showing each issue's text with a selected or
 * unselected icon according to its isSelect flag.
 */
package com.zalsabex.three.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.AfterSaleIssueBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AfterSaleIssueAdapter extends BaseQuickAdapter<AfterSaleIssueBean, BaseViewHolder> {
    public AfterSaleIssueAdapter(List<AfterSaleIssueBean> list) {
        super(R.layout.comm_maxweight_item_layout, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AfterSaleIssueBean item) {
        TextView tvText = helper.getView(R.id.tv_text);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tvText.setText(item.getIssue());
        // Both branches set an image, because a recycled row would otherwise keep the previous
        // item's icon.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.comm_cut_selected);
        } else {
            ivSelect.setImageResource(R.mipmap.comm_normal_page_cut);
        }
    }
}
