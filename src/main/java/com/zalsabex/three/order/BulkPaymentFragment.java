/*
 * Lists the orders awaiting payment, lets the user pick them by tapping rows or the check-all box,
 * shows the total price of the picked orders, and asks for payment info for them.
 * onActivityCreated wires three LiveData streams from OrderListViewModel. The order-list result
 * rebuilds the total, and the request status drives the loading and refresh indicators. The
 * payment-info result gathers the selected order ids and pushes PaymentSureFragment. The adapter,
 * the click handler and changePayMoney share payMoney and each order's select flag, so
 * changePayMoney must run after any change to keep the check-all box and the amount label in step.
 */
package com.zalsabex.three.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.Style;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Status;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量付款
 */
public class BulkPaymentFragment extends BaseFragment {


    @BindView(R.id.tv_amomt)
    TextView tvAmomt;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.group_purchase_total)
    TextView groupPurchaseTotal;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;


    public static BulkPaymentFragment newInstance() {
        return new BulkPaymentFragment();
    }

    /**
     * Set in onActivityCreated; its orders list is handed to the adapter as its data, so the view
     * model and the adapter work on the same OrderBean objects.
     */
    OrderListViewModel viewModel;


    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bulk_payment_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("批量付款");
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it and its loaded
        // orders outlive a configuration change.
        viewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        // This result comes back after the pay button calls setPaymentSure. On success the order
        // ids are collected again from the current select flags and attached to the bean before
        // the confirm screen is pushed with 1 as its second argument.
        viewModel.resultPaymentInfo.observe(this, paymentInfoBeanResource -> {
            switch (paymentInfoBeanResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    // A SUCCESS with null data does nothing, and the screen stays as it is.
                    if (paymentInfoBeanResource.data != null) {
                        PaymentInfoBean paymentInfoBean = paymentInfoBeanResource.data;
                        List<String> orderIds = new ArrayList<>();
                        List<OrderListBean.OrderBean> list = recyclerViewAdapter.getData();
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).isSelect()){
                                orderIds.add(list.get(i).getOrderId());
                            }
                        }
                        paymentInfoBean.setOrderIdList(orderIds);
                        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(paymentInfoBean,1));
                    }
                    break;
                // Any status other than LOADING and SUCCESS shows the resource's message.
                default:
                    showError(paymentInfoBeanResource.message);
                    break;
            }
        });

        // The adapter must exist before the observers below run, because each of them reads
        // recyclerViewAdapter.getData().
        recyclerViewAdapter = new RecyclerViewAdapter(viewModel.orders);
        recyclerView.setAdapter(recyclerViewAdapter);

        // An empty result hides the list and the bottom bar and shows the empty state, and a
        // non-empty one does the reverse. payMoney is then summed again from the beans' select
        // flags, so it matches whatever selection the reloaded beans carry; for example, two
        // selected prices of 12.50 and 7.50 give 20.0.
        viewModel.getResult().observe(this, result -> {
            if (result.size() == 0) {
                loadingLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                loadingLayout.showEmpty();
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
            recyclerViewAdapter.notifyDataSetChanged();
            payMoney = 0;
            for (OrderListBean.OrderBean bean : recyclerViewAdapter.getData()) {
                if (bean.isSelect()) {
                    payMoney += Double.parseDouble(bean.getProductPrice());
                }
            }
            changePayMoney();
        });
        // On success the refresh header closes after 500 ms, and the footer either allows more
        // pages or shows no-more-data, depending on hasMore(). A failure closes both the header
        // and the footer. A null resource only resets the no-more-data footer, and only when more
        // pages exist.
        viewModel.getRequest().observe(this, orderListResource -> {
            if (orderListResource != null) {
                if (orderListResource.status == Status.LOADING) {
                    showLoading("加载中...");
                } else if (orderListResource.status == Status.SUCCESS) {
                    hideLoading();
                    refreshLayout.finishRefresh(500);
                    if (viewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showError(orderListResource.message);
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                }
            } else {
                if (viewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
            }
        });
        // Load-more stays off while the list doesn't fill the screen; pulling down calls
        // viewModel.refresh().
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Runs each time the screen appears, so the query is set again, for example when the user
        // comes back from the confirm screen.
        viewModel.setQueryStatus("paying","","","","","","","","","1");
    }

    /**
     * This is a running total kept in step with the selection by row taps and check-all. It is
     * recomputed from the list whenever the result reloads. A price that is not a number throws
     * NumberFormatException.
     */
    double payMoney = 0;

    /**
     * For check_all, the CheckBox has already toggled when the click arrives, so isChecked() gives
     * the new state. Checking it selects every row and sums all prices into payMoney; unchecking
     * it clears every flag and leaves the total at the zero set first. For pay, the selected ids
     * are joined with commas, for example "A1,B2," then trimmed to "A1,B2".
     */
    @OnClick({R.id.check_all, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                payMoney = 0;
                if (checkAll.isChecked()) {
                    List<OrderListBean.OrderBean> list = recyclerViewAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(true);
                        payMoney += Double.parseDouble(list.get(i).getProductPrice());
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                    changePayMoney();
                } else {
                    List<OrderListBean.OrderBean> list = recyclerViewAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                    changePayMoney();
                }
                break;
            case R.id.pay:
                List<OrderListBean.OrderBean> list = recyclerViewAdapter.getData();
                String orderId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        orderId += list.get(i).getOrderId() + ",";
                    }
                }
                // With nothing selected the string stays empty and is passed on unchanged.
                if (!TextUtils.isEmpty(orderId) && orderId.endsWith(",")) {
                    orderId = orderId.substring(0, orderId.length() - 1);
                }

                // The id string is stored before setPaymentSure is called; the outcome comes back
                // through the resultPaymentInfo observer.
                viewModel.setOrderId(orderId);
                viewModel.setPaymentSure();
                break;
        }
    }

    /**
     * The check-all box ends up checked only when every row is selected, and the loop stops at the
     * first unselected row. An empty list leaves isChecked true. The total's last three characters
     * get the small font, so for a formatted text of "128.50" the result is "¥" at 13sp, "128" at
     * 18sp and ".50" at 13sp.
     */
    public void changePayMoney() {
        List<OrderListBean.OrderBean> list = recyclerViewAdapter.getData();
        boolean isChecked = true;
        for (int i = 0; i < list.size(); i++) {
            isChecked = isChecked && list.get(i).isSelect();
            if (!isChecked) {
                break;
            }
        }
        // setChecked does not fire the box's click listener, so this line does not re-enter
        // onViewClicked.
        checkAll.setChecked(isChecked);
        String payTotal = StringUtils.getFormatFloatWithTwo(payMoney);
        SpannableStringBuilder builder = new SpanUtils()
                .append("\u00a5").setFontSize(ConvertUtils.sp2px(13))
                .append(payTotal.substring(0, payTotal.length() - 3))
                .setFontSize(ConvertUtils.sp2px(18))
                .append(payTotal.substring(payTotal.length() - 3, payTotal.length()))
                .setFontSize(ConvertUtils.sp2px(13))
                .create();
        tvAmomt.setText(builder);
    }

    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * One item type, TYPE_SHOW, is mapped to order_item_layout, and convert fills only rows of
     * that type.
     */
    public class RecyclerViewAdapter extends BaseMultiItemQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<OrderListBean.OrderBean> data) {
            super(data);
            addItemType(OrderListBean.OrderBean.TYPE_SHOW, R.layout.order_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.OrderBean item) {

            if (item.getItemType() == OrderListBean.OrderBean.TYPE_SHOW) {
                helper.setText(R.id.order_item_orderId, "订单号: " + item.getOrderProductCode());
                helper.setText(R.id.order_item_status, item.getStatusText());
                helper.setText(R.id.order_total_price, BigDecimalUtils.formatMoney("\u00a5" + item.getProductPrice(), 12, 18, 18));

                helper.setText(R.id.materialCode, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                helper.setText(R.id.price, BigDecimalUtils.formatMoney("\u00a5" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()), 11, 14, 14));
                helper.setText(R.id.count, "订单数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
                String unit;
                // A unit flag of 0 shows millimetres, and any other value shows inches.
                if (item.getUnitFlag() == 0) {
                    unit = "mm";
                } else {
                    unit = "in";
                }
                helper.setText(R.id.size, "长*宽：" + item.getSizeX() + unit + "*" + item.getSizeY() + unit);

                ImageView imageView = helper.getView(R.id.content_head);
                Glide.with(requireActivity()).load(
                        item.getCorrugatedTypeImg()
                ).into(imageView);

                // A flag of 1 shows the purchase icon and 3 shows the group icon; any other value
                // clears the image, so a recycled row keeps no old icon.
                if (1 == item.getProprietaryFlag()) {
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                } else if (3 == item.getProprietaryFlag()) {
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                } else {
                    helper.<ImageView>getView(R.id.order_item_type).setImageDrawable(null);
                }

                LinearLayout linearLayout = helper.getView(R.id.view);
                // The listener is set again on every bind and captures this row's item. It toggles
                // the item's flag and moves payMoney by that item's price, for example a total of
                // 20.0 minus a deselected 7.50 gives 12.5. It then updates the label and the
                // check-all box, and redraws the rows so the check mark changes.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(!item.isSelect());
                        if (item.isSelect()) {
                            payMoney += Double.parseDouble(item.getProductPrice());
                        } else {
                            payMoney -= Double.parseDouble(item.getProductPrice());
                        }
                        changePayMoney();
                        notifyDataSetChanged();
                    }
                });
                // In this screen the row's action button is hidden, and the check image shows the
                // item's select flag instead.
                TextView order_list_btn = helper.getView(R.id.order_list_btn);
                order_list_btn.setVisibility(View.GONE);
                ImageView check = helper.getView(R.id.check);
                check.setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    check.setImageResource(R.mipmap.comm_cut_selected);
                } else {
                    check.setImageResource(R.mipmap.comm_normal_page_cut);
                }

            }

        }

    }
}
