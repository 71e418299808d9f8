/*
 * Binds process-cost rows with alternating background colours. It chooses between a per-paper
 * layout and a per-layer layout from the flag passed at construction.
 */
package com.zalsabex.three.home.originalquotation;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BasicsQuoationBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OriginQuotationProcessFeeAdapter extends BaseQuickAdapter<BasicsQuoationBean.ProcessCostConfigBean, BaseViewHolder> {


    private String processCostFlag="";

    public OriginQuotationProcessFeeAdapter(int layoutResId, @Nullable List<BasicsQuoationBean.ProcessCostConfigBean> data, String processCostFlag) {
        super(layoutResId, data);
        this.processCostFlag=processCostFlag;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BasicsQuoationBean.ProcessCostConfigBean item) {
        int position=baseViewHolder.getAdapterPosition();
        // Holders without a position skip the stripe. Otherwise even positions get color_detail
        // and odd ones get white, so rows 0, 1 and 2 show detail, white, detail.
        if (position!=RecyclerView.NO_POSITION) {
            if (position % 2 == 0) {
                baseViewHolder.findView(R.id.item).setBackgroundColor(getContext().getResources().getColor(R.color.color_detail));
            } else {
                baseViewHolder.findView(R.id.item).setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        }
        // Any non-empty flag other than "2" shows the paper code, weight and description with
        // processCost. A null, empty or "2" flag shows the layer label from
        // OriginalQuotationDetailFragment.getLayerNumber with fee. For example, flag "1" takes the
        // first branch.
        if(!TextUtils.isEmpty(processCostFlag)&&!"2".equals(processCostFlag)){
            baseViewHolder.setText(R.id.tv_layer_number,item.getBasepaperCode()+"("+item.getWeight()+"g)"+"-"+item.getPaperDescription());
            baseViewHolder.setText(R.id.tv_process_cost, String.format("%s元/㎡", item.getProcessCost()));
        }else{
            baseViewHolder.setText(R.id.tv_layer_number, OriginalQuotationDetailFragment.getLayerNumber(item.getLayerNum()));
            baseViewHolder.setText(R.id.tv_process_cost, String.format("%s元/㎡", item.getFee()));
        }
    }
}
