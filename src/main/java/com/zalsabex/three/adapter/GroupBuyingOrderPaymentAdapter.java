/*
 * Renders a two-type list of group-buying payment entries. Header rows show a select-all state and
 * an expand/collapse toggle, and content rows hold a nested RecyclerView of orders. Each content
 * bind creates a new PurchasePaymentOrderAdapter that shows at most three orders while collapsed
 * and all of them while open. Taps inside the nested list are packed into a GroupPaymentListBean
 * holding the outer row position and the inner order position, then handed to the view model. The
 * lwReversion flag and the selected batch code are stored here and read during binding, so a
 * change appears only on rows bound after it.
 */
package com.zalsabex.three.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.R;
import com.zalsabex.three.order.batch.GroupBuyingOrderPaymentViewModel;
import com.zalsabex.three.repo.api.GroupBuyingOrderEntity;
import com.zalsabex.three.repo.api.GroupPaymentListBean;
import com.zalsabex.three.repo.api.OrderListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description: 拼团下单付款adapter
 **/
public class GroupBuyingOrderPaymentAdapter extends BaseMultiItemQuickAdapter<GroupBuyingOrderEntity, BaseViewHolder> {

    /**
     * Receives the nested-list click events. The click lambdas call it directly, so it must be set
     * before the list can be tapped.
     */
    private GroupBuyingOrderPaymentViewModel viewModel;
    private boolean lwReversion;
    /**
     * Batch code of the current selection. When it is null or empty, every header gets the
     * selected-style drawable.
     */
    private String currentSelectedBatchCode;

    public GroupBuyingOrderPaymentAdapter(List<GroupBuyingOrderEntity> data) {
        super(data);
        // The value of each entity's currentItemType picks one of these two layouts.
        addItemType(GroupBuyingOrderEntity.TYPE_HEAD, R.layout.item_group_payment_header);
        addItemType(GroupBuyingOrderEntity.TYPE_CONTENT, R.layout.item_group_buy_payment_layout);
    }

    public void setViewModel(GroupBuyingOrderPaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GroupBuyingOrderEntity paymentListBean) {
        switch (paymentListBean.currentItemType()) {
            case GroupBuyingOrderEntity.TYPE_HEAD:
                boolean selected = paymentListBean.isSelected();
                TextView tvSelectedAll = holder.findView(R.id.tv_selected_all);
                ImageView iv = holder.findView(R.id.iv_is_selected);
                String batchCode = paymentListBean.getBatchCode();
                Drawable drawable;
                // With no batch chosen, all headers get the selected drawable. Once a batch code
                // is set, only the header whose batchCode equals it keeps that drawable. For
                // example, with current "B2", header "B2" gets selector_payment_is_selected and
                // header "B3" gets selector_payment_un_selected.
                if (TextUtils.isEmpty(currentSelectedBatchCode)) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_payment_is_selected);
                } else {
                    if (batchCode.equals(currentSelectedBatchCode))
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_payment_is_selected);
                    else
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_payment_un_selected);
                }
                // The same selected flag drives both the text and the icon whose drawable was
                // picked above.
                tvSelectedAll.setSelected(selected);
                iv.setImageDrawable(drawable);
                iv.setSelected(selected);

                boolean contentOpen = paymentListBean.isContentOpen();
                boolean open = paymentListBean.isOpen();
                // The toggle label and icon are hidden when isContentOpen is false, and are only
                // filled in otherwise.
                holder.setGone(R.id.tv_open, !contentOpen);
                holder.setGone(R.id.iv_open, !contentOpen);
                if (contentOpen) {
                    TextView tv_open = holder.findView(R.id.tv_open);
                    ImageView imageView = holder.findView(R.id.iv_open);
                    // The icon's selected state and the label ("收起" when open, "展开" when closed)
                    // both follow isOpen.
                    imageView.setSelected(open);
                    tv_open.setText(open ? "收起" : "展开");
                }

                break;

            case GroupBuyingOrderEntity.TYPE_CONTENT:
                List<OrderListBean.OrderBean> listData = paymentListBean.getOrderBeans();
                RecyclerView rvGoods = holder.findView(R.id.rcv_goods);
                // A new layout manager and a new adapter are set on every bind, so a recycled row
                // never keeps the previous entity's orders.
                rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
                boolean isOpen = paymentListBean.isOpen();
                PurchasePaymentOrderAdapter orderAdapter;
                // Collapsing rule: lists of three or fewer are always shown in full. Longer lists
                // show everything only when isOpen, and otherwise show the first three through
                // subList. For example, 5 orders closed shows positions 0–2, and 5 orders open
                // shows all 5.
                if (listData.size() <= 3) {
                    orderAdapter = new PurchasePaymentOrderAdapter(R.layout.item_order_payment_layout, listData);
                } else {
                    if (isOpen) {
                        orderAdapter = new PurchasePaymentOrderAdapter(R.layout.item_order_payment_layout, listData);
                    } else {
                        List<OrderListBean.OrderBean> hideData = listData.subList(0, 3);
                        orderAdapter = new PurchasePaymentOrderAdapter(R.layout.item_order_payment_layout, hideData);
                    }
                }

                orderAdapter.setLwReversion(lwReversion);

                // Registering tv_is_selected is what makes the child click listener below fire for
                // that view.
                orderAdapter.addChildClickViewIds(R.id.tv_is_selected);
                orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_is_selected:
                            GroupPaymentListBean itemSelectedBean = new GroupPaymentListBean();
                            // getAdapterPosition is read at tap time, not at bind time, so it
                            // gives the row's current place in the outer list. Together with the
                            // inner position, it locates the tapped order.
                            itemSelectedBean.setParentPosition(holder.getAdapterPosition());
                            itemSelectedBean.setChildPosition(position);
                            viewModel.setItemSelectedClick(itemSelectedBean);
                            break;
                    }
                });

                // Taps on an order row go to setItemContentClick, with the same pair of parent and
                // child positions.
                orderAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GroupPaymentListBean itemContentClick = new GroupPaymentListBean();
                    itemContentClick.setParentPosition(holder.getAdapterPosition());
                    itemContentClick.setChildPosition(position);
                    viewModel.setItemContentClick(itemContentClick);
                });

                // Passed down so the nested rows compare against the same selected batch as the
                // headers.
                orderAdapter.setCurrentSelectedBatchCode(currentSelectedBatchCode);
                rvGoods.setAdapter(orderAdapter);

                break;
            default:
                break;
        }
    }

    /**
     * Headers and nested adapters pick up the new value on their next bind.
     */
    public void setCurrentSelectedBatchCode(String currentSelectedBatchCode) {
        this.currentSelectedBatchCode = currentSelectedBatchCode;
    }
}
