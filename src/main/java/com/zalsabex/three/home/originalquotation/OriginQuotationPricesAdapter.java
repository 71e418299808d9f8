/*
 * Binds each price entry of a material to a row showing its paper description and its price per
 * square metre.
 */
package com.zalsabex.three.home.originalquotation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BasicsQuoationBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OriginQuotationPricesAdapter extends BaseQuickAdapter<BasicsQuoationBean.Material.PricesBean, BaseViewHolder> {

    public OriginQuotationPricesAdapter(int layoutResId, @Nullable List<BasicsQuoationBean.Material.PricesBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BasicsQuoationBean.Material.PricesBean item) {
        baseViewHolder.setText(R.id.tv_paper_type, item.getPaperDescription());
        // A price of 1.5, for example, is shown as 1.5元/㎡.
        baseViewHolder.setText(R.id.tv_price, String.format("%s元/㎡", item.getPrice()));
        // Only the final row hides its bottom divider, and INVISIBLE keeps the row height
        // unchanged. The else branch is needed because a recycled holder may still carry a hidden
        // divider from an earlier last row.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            baseViewHolder.findView(R.id.v_bottom_line).setVisibility(View.INVISIBLE);
        } else {
            baseViewHolder.findView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        }
    }
}
