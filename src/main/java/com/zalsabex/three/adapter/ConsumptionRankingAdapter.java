/*
 * Binds consumption ranking rows into a fixed item layout. The top three adapter positions get a
 * rank badge image, and every row shows the material code with its corrugated type and the total
 * amount.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ConsumptionRankingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsumptionRankingAdapter extends BaseQuickAdapter<ConsumptionRankingBean, BaseViewHolder> {

    public ConsumptionRankingAdapter(@Nullable List<ConsumptionRankingBean> data) {
        super(R.layout.item_recycleview_consumption_ranking, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConsumptionRankingBean item) {
        // The badge is made visible first because a recycled holder may have been hidden for a
        // lower row. Positions 0 to 2 pick a badge, and any later position hides it again.
        ImageView ivConsumptionRanking = helper.getView(R.id.iv_consumption_ranking);
        ivConsumptionRanking.setVisibility(View.VISIBLE);
        if (helper.getPosition() == 0) {
            ivConsumptionRanking.setImageResource(R.mipmap.consumption_ranking_01);
        } else if (helper.getPosition() == 1) {
            ivConsumptionRanking.setImageResource(R.mipmap.consumption_ranking_02);
        } else if (helper.getPosition() == 2) {
            ivConsumptionRanking.setImageResource(R.mipmap.consumption_ranking_03);
        } else {
            ivConsumptionRanking.setVisibility(View.GONE);
        }
        // Example: material code A1 and corrugated type B give the label A1(B).
        helper.setText(R.id.tv_corrugatedType, item.getMaterialCode() + "(" + item.getCorrugatedType() + ")")
                .setText(R.id.tv_totalAmount, item.getTotalAmount());
    }
}
