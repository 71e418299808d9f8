/*
 * Lists order-request settings per corrugated type. Each row shows the code, and for each of the
 * tongue, widen and shrinkage settings that is present, a "min~max" range plus a default value.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.OrderRequestBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderRequestAdapter extends BaseQuickAdapter<OrderRequestBean.ListBean, BaseViewHolder> {

    public OrderRequestAdapter(List<OrderRequestBean.ListBean> data) {
        super(R.layout.item_recycleview_order_request, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderRequestBean.ListBean item) {
        helper.setText(R.id.tv_corrugatedType, "瓦楞代码：" + item.getCorrugatedType());
        // A null setting leaves its two text views untouched. Otherwise the range is joined with
        // "~"; for example, min 10 and max 30 show "10~30".
        if (item.getTongue() != null) {
            helper.setText(R.id.tv_tongue_content, item.getTongue().getMinValue() + "~" + item.getTongue().getMaxValue());
            helper.setText(R.id.tv_tongue_default_content, item.getTongue().getDefaultValue());
        }

        if (item.getWiden() != null) {
            helper.setText(R.id.tv_widen_content, item.getWiden().getMinValue() +"~"+ item.getWiden().getMaxValue());
            helper.setText(R.id.tv_widen_default_content, item.getWiden().getDefaultValue());
        }

        if (item.getShrinkage() != null) {
            helper.setText(R.id.tv_shrinkage_content, item.getShrinkage().getMinValue() +"~"+ item.getShrinkage().getMaxValue());
            helper.setText(R.id.tv_shrinkage_default_content, item.getShrinkage().getDefaultValue());
        }
    }

}
