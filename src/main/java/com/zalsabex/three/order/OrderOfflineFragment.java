/*
 * Shows one tab of the offline order list: it pages orders through OrderListViewModel with order
 * type 1 and renders each OrderBean as a row in a RecyclerView. The status filter comes from the
 * fragment arguments set by newInstance, while the date range, sizes, quantity and other filters
 * come from the activity-scoped ShareModel, so every query is rebuilt from whatever ShareModel
 * holds at that moment. Two LiveData streams drive the screen: the result list fills the adapter
 * and the empty state, and the request status drives the loading dialog, the refresh and load-more
 * indicators and an EventBus post of per-status order counts. Tapping a row stores its ids in
 * ShareModel and pushes the detail fragment.
 */
package com.zalsabex.three.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.navigation.androidx.AppUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.vo.Status;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下工单tab
 */
public class OrderOfflineFragment extends BaseFragment {


    /**
     * Argument key for the status filter; onActivityCreated reads it back into queryString.
     */
    private static final String KEY_QUERY_STATUS = "query_status";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    String queryString;
    private BaseRecyclerviewAdapter<OrderListBean.OrderBean> adapter;
    private ShareModel shareModel;
    private OrderViewModel viewModel;
    /**
     * Updated from each successful response; when true, rows show the flat size as width*length
     * instead of length*width.
     */
    private boolean isLwFlag;
    OrderListViewModel orderListViewModel;
    boolean isFirstLoaded = true;

    /**
     * Stores the status filter in the Bundle from FragmentHelper.getArguments, which
     * onActivityCreated later reads back through getArguments().
     */
    public static OrderOfflineFragment newInstance(String query_status) {
        OrderOfflineFragment fragment = new OrderOfflineFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_QUERY_STATUS, query_status);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_order_offline_fragment, container, false);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        queryString = getArguments().getString(KEY_QUERY_STATUS);
        //获取分享模块
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        orderListViewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);
        // Type 1 is also stamped on the status counts posted below, so subscribers can tell this
        // tab's counts apart from other order types.
        orderListViewModel.setOrderType(1);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<OrderListBean.OrderBean>(requireContext(), R.layout.order_item_layout) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderListBean.OrderBean item, int position) {
                helper.setText(R.id.order_item_orderId, "订单号: " + item.getOrderCode());
                helper.setText(R.id.order_item_status, item.getOrderStatusText());
                // Status code "10" is shown in red; every other status is shown in the theme blue.
                if ("10".equals(item.getOrderStatus())) {
                    helper.setTextColor(R.id.order_item_status, getResources().getColor(R.color.color_ff4646));
                } else {
                    helper.setTextColor(R.id.order_item_status, getResources().getColor(R.color.theme_blue_color));
                }
                helper.setText(R.id.order_total_price, BigDecimalUtils.formatMoney("¥" + item.getAmount(), 12, 18, 18));
                helper.setText(R.id.materialCode, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                helper.setText(R.id.price, BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()), 11, 14, 14));
                helper.setText(R.id.count, "订单数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
                // unitFlag 0 means millimetres; any other value is labelled as inches.
                String unit = item.getUnitFlag() == 0 ? "(mm)" : "(in)";
                // With sizeX 1200 and sizeY 800 the row reads 长*宽(mm)：1200*800, or
                // 宽*长(mm)：800*1200 when isLwFlag is set; if either value is empty, only the label
                // is shown.
                if (isLwFlag) {
                    helper.setText(R.id.size, "宽*长" + unit + "：" + (TextUtils.isEmpty(item.getSizeX()) || TextUtils.isEmpty(item.getSizeY())
                            ? ""
                            : (item.getSizeY() + "*" + item.getSizeX())));
                } else {
                    helper.setText(R.id.size, "长*宽" + unit + "：" + (TextUtils.isEmpty(item.getSizeX()) || TextUtils.isEmpty(item.getSizeY())
                            ? ""
                            : (item.getSizeX() + "*" + item.getSizeY())));
                }

                // Hidden first because rows are recycled: without this reset, a row with no carton
                // data would keep the previous item's box size.
                helper.getView(R.id.tv_box_size).setVisibility(View.GONE);
                if (item.getCartonParam() != null) {
                    OrderListBean.CartonParamBean cartonParam = item.getCartonParam();
                    helper.setText(R.id.tv_box_size, "长*宽*高" + unit + "：" + cartonParam.getLength() + "*" + cartonParam.getBreadth() + "*" + cartonParam.getHeight());
                    helper.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                }
                // Pay status "-1" or "1" labels the amount as payable; any other status labels it
                // as paid.
                helper.setText(R.id.tv_pay_title, "-1".equals(item.getPayStatus()) || "1".equals(item.getPayStatus()) ? "应付金额：" : "实付金额：");
                ImageView imageView = helper.getView(R.id.content_head);
                Glide.with(requireActivity()).load(item.getCorrugatedTypeImg()).placeholder(R.mipmap.default_leng_order).error(R.mipmap.default_leng_order).into(imageView);
                // Flags 1 and 3 each select an icon; other values clear the image so a recycled
                // row does not keep an old icon.
                if (1 == item.getProprietaryFlag()) {
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                } else if (3 == item.getProprietaryFlag()) {
                    helper.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                } else {
                    ((ImageView) helper.getView(R.id.order_item_type)).setImageDrawable(null);
                }
                TextView confirmBtn = helper.getView(R.id.order_list_btn);
                confirmBtn.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_flag, true);
                // The detail fragment is created without arguments, so the order id and order
                // product id reach it only through the activity-scoped ShareModel, and they are
                // set before the push.
                helper.getView().setOnClickListener(v -> {
                    shareModel.setOrderProductId(item.getOrderId());     //传递数据
                    shareModel.setOrderProductReal(item.getOrderProductId());     //传递数据
                    requireNavigationFragment().pushFragment(OrderOfflineDetailFragment.newInstance());
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // An empty page shows the LoadingLayout's empty view; otherwise the layout is hidden and
        // the no-more-data footer is re-armed while more pages remain. In both cases the adapter
        // takes the response as its data.
        orderListViewModel.getResult().observe(this, response -> {
            if (response.size() == 0) {
                loadingLayout.showEmpty();
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                if (orderListViewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
            }
            adapter.setData(response);

        });

        // A null value only re-arms load-more when more pages remain.
        orderListViewModel.getRequest().observe(this, response -> {
            if (response != null) {
                if (response.status == Status.LOADING) {
                    showLoading("加载中...");
                } else if (response.status == Status.SUCCESS) {
                    hideLoading();
                    // finishRefresh(500) closes the pull-to-refresh header after a 500 ms delay.
                    refreshLayout.finishRefresh(500);
                    if (response.data != null) {
                        OrderListBean.OrderStatusNum statusNum = response.data.getOrderStatusNum();
                        isLwFlag = response.data.isLwReversion();
                        // A missing count object is replaced with an empty one, so every
                        // successful response that carries data still posts a count event.
                        if (statusNum == null) {
                            statusNum = new OrderListBean.OrderStatusNum();
                        }
                        statusNum.setType(1);
                        EventBus.getDefault().post(statusNum);
                    }

                    // When no pages remain, the footer switches to no-more-data and load-more
                    // gestures stop until resetNoMoreData is called by one of the observers.
                    if (orderListViewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On error, both refresh and load-more are closed so neither indicator keeps
                    // spinning.
                    showError(response.message);
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                }
            } else {
                if (orderListViewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
            }
        });

        // Load-more only triggers once the list fills the screen, so a short first page does not
        // immediately request the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener((layout) -> {
            setRefresh();
        });
        refreshLayout.setOnLoadMoreListener((layout) -> {
            orderListViewModel.loadMore();
        });
        setRefresh();

    }

    /**
     * Rebuilds the whole query from this tab's status plus the offline filters currently in
     * ShareModel, converting the selected main option through LenConvertUtils before it is passed
     * on.
     */
    public void setRefresh() {
        orderListViewModel.setQueryStatus(queryString,
                shareModel.getStartTimeOffLine(), shareModel.getEndTimeOffLine(),
                shareModel.getInputWidthOffLine(), shareModel.getInputHeightOffLine(),
                shareModel.getInputNumOffLine(), shareModel.getCutuInfoOffLine()
                , LenConvertUtils.convertLen2Key(shareModel.getMainOffLineSelected()));
    }

    /**
     * Runs each time the tab becomes visible, so filters changed in ShareModel elsewhere are
     * applied; together with the call in onActivityCreated, the first display can query twice.
     */
    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        setRefresh();
        // Six seconds later the soft keyboard and the loading dialog are hidden, whether or not
        // the request has finished.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideSoftInput(getView());
                hideLoading();
            }
        }, 6000);
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }
}
