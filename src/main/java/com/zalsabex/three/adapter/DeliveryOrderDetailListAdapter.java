/*
 * Holds delivery order product beans on a layout chosen by the caller. convert writes nothing into
 * the row, so each row shows its layout as inflated and item data never reaches the views.
 */
package com.zalsabex.three.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeliveryOrderDetailListAdapter extends BaseQuickAdapter<DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean, BaseViewHolder> {

    public DeliveryOrderDetailListAdapter(int layoutResId, List<DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean item) {
    }
}
