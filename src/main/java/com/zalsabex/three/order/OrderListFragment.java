/*
 * Shows one tab of the order list. The tab reads its status filter from the fragment arguments,
 * asks an OrderListViewModel for pages of orders, and renders them in a RecyclerView with
 * pull-to-refresh and load-more. Filters such as the time range, sizes and proprietary flag come
 * from a ShareModel scoped to the activity, so other fragments share them. Each row's button
 * starts payment, difference payment or buy-again through the view model, and the LiveData results
 * observed here show progress or errors or push the next screen. Tapping a row stores ids in the
 * view model and ShareModel before a detail page opens.
 */
package com.zalsabex.three.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {
    public static final String KEY_QUERY_ENDTIME = "query_end_time";
    public static final String KEY_QUERY_STARTIME = "query_start_time";
    public static final String KEY_QUERY_FLAG = "query_flag";
    private static final String KEY_QUERY_STATUS = "query_status";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    AppBarLayout appBarLayout;
    /**
     * The five header items are bound together, and the header bar that holds them is hidden
     * whenever a result list arrives.
     */
    @BindViews({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5})
    List<ConstraintLayout> headerItems;

    OrderListViewModel viewModel;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Stays true until the first appearance triggers a query, and onViewAppear then clears it.
     */
    boolean isFirstLoaded = true;
    /**
     * Copied from each successful page response, it decides whether every row prints its size
     * width-first or length-first. Rows bound before the first response use length-first.
     */
    private boolean isLwFlag;

    private ShareModel shareModel;

    /**
     * Holds the status filter last read from the arguments in onViewAppear. setRefresh reuses it,
     * so a setRefresh call before the first appearance passes null as the status.
     */
    String queryString;


    /**
     * Stores the status in the arguments bundle obtained from FragmentHelper. onViewAppear reads
     * it back with an empty-string default, so a null status also ends up as an empty string.
     */
    public static OrderListFragment newInstance(String queryStatus) {

        OrderListFragment listFragment = new OrderListFragment();
        Bundle bundle = FragmentHelper.getArguments(listFragment);

        bundle.putString(KEY_QUERY_STATUS, queryStatus);
        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view model is scoped to this fragment, while ShareModel is scoped to the
        // activity, so its filters and dirty flag are shared with other fragments.
        viewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

        // Both payment flows use one handler, and the second argument, 1 for normal payment and 2
        // for difference payment, is passed on to PaymentSureFragment.
        viewModel.resultPaymentInfo.observe(this,paymentInfoBeanResource -> {
            toPaymentSure(paymentInfoBeanResource,1);
        });
        viewModel.resultPaymentDifferenceInfo.observe(this,paymentInfoBeanResource -> {
            toPaymentSure(paymentInfoBeanResource,2);
        });

        // The adapter is built on viewModel.orders, so the result observer calls
        // notifyDataSetChanged rather than handing over a new list.
        recyclerViewAdapter = new RecyclerViewAdapter(viewModel.orders);
        recyclerView.setAdapter(recyclerViewAdapter);


        // Each delivered result also requests frequently purchased orders and hides the header
        // bar. An empty list swaps the recycler for the empty state. With more pages,
        // resetNoMoreData lets load-more run again, for example after a refresh that follows a
        // final page.
        viewModel.getResult().observe(this, orders -> {
            viewModel.getFrequentlyPurchasedOrders();
            appBarLayout.setVisibility(View.GONE);

            if (orders.size() == 0) {
                loadingLayout.showEmpty();
                loadingLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (viewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
            }
            recyclerViewAdapter.notifyDataSetChanged();
        });

        // Loading shows a progress dialog. Success closes the refresh after a 500 ms delay and
        // then either completes load-more or marks that no data remains. Any other status shows
        // the error and ends both refresh and load-more. A null resource only resets the no-more
        // state when pages remain.
        viewModel.getRequest().observe(this, orderBeanResource -> {
            if (null == orderBeanResource) {
                if (viewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
                return;
            }
            if (orderBeanResource.status == Status.LOADING) {
                showLoading("加载中...");
            } else if (orderBeanResource.status == Status.SUCCESS) {
                hideLoading();
                refreshLayout.finishRefresh(500);
                // Updates isLwFlag and posts the per-status counts on the EventBus. A missing
                // count object is replaced by an empty one, so subscribers still receive an event
                // whenever a successful page carries data.
                if(orderBeanResource.data!=null){
                    OrderListBean.OrderStatusNum orderStatusNum = orderBeanResource.data.getOrderStatusNum();
                    isLwFlag = orderBeanResource.data.isLwReversion();
                    if (orderStatusNum == null) {
                        orderStatusNum = new OrderListBean.OrderStatusNum();
                    }
                    EventBus.getDefault().post(orderStatusNum);
                }

                if (viewModel.hasMore()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showError(orderBeanResource.message);
                refreshLayout.finishRefresh(500);
                refreshLayout.finishLoadMore();
            }
        });

        // Load-more is not offered while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadMore());
        // Success with data opens the buy-again order screen, an error shows its message, and any
        // other status shows loading. Success without data only hides the progress.
        viewModel.buyAgain().observe(this, resultCalculateOrderInfoBeanResource -> {
            if (resultCalculateOrderInfoBeanResource.status == Status.SUCCESS) {
                hideLoading();
                if (null!=resultCalculateOrderInfoBeanResource.data) {
                    AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(),resultCalculateOrderInfoBeanResource.data, null);
                }
            } else if (resultCalculateOrderInfoBeanResource.status == Status.ERROR) {
                showError(resultCalculateOrderInfoBeanResource.message);
            } else {
                showLoading("加载中...");
            }
        });
    }

    /**
     * Success attaches the view model's current order id as a one-element list before it pushes
     * the confirmation screen. That id was set when the row button was tapped. Success without
     * data only hides the progress, and any status other than loading or success shows the error.
     */
    private void toPaymentSure(Resource<PaymentInfoBean> paymentInfoBeanResource,int from){
        switch (paymentInfoBeanResource.status){
            case LOADING:
                showLoading("正在加载");
                break;
            case SUCCESS:
                hideLoading();
                if(paymentInfoBeanResource.data!=null){
                    PaymentInfoBean value = paymentInfoBeanResource.data;
                    List<String> orderIdlist = new ArrayList<>();
                    orderIdlist.add(viewModel.getOrderId());
                    value.setOrderIdList(orderIdlist);
                    requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(value,from));
                }
                break;
            default:
                showError(paymentInfoBeanResource.message);
                break;
        }
    }

    /**
     * Re-queries with the current ShareModel filters, the stored status and an empty last
     * argument, the same as onViewAppear.
     */
    public void setRefresh(){
        viewModel.setQueryStatus(queryString, shareModel.getProprietaryFlag(), shareModel.getStartTime(), shareModel.getEndTime(),
                shareModel.getInputWidth(), shareModel.getInputHeight(), shareModel.getInputNum(), shareModel.getCutuInfo(),
                LenConvertUtils.convertLen2Key(shareModel.getMainOnLineSelected()), "");
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();

        // Setting the dirty flag first makes the check below pass on every appearance. So each
        // time the tab becomes visible, it re-reads its status argument and queries with the
        // latest shared filters.
        shareModel.setOrderListDirty(true); // 驱动更新订单界面

        if (isFirstLoaded || shareModel.isOrderListDirty()) {
            shareModel.setOrderListDirty(false);
            isFirstLoaded = false;
            Bundle bundle = FragmentHelper.getArguments(this);
            String queryStatus = bundle.getString(KEY_QUERY_STATUS, "");
            queryString = queryStatus;
            viewModel.setQueryStatus(queryStatus, shareModel.getProprietaryFlag(), shareModel.getStartTime(), shareModel.getEndTime(),
                    shareModel.getInputWidth(), shareModel.getInputHeight(), shareModel.getInputNum(), shareModel.getCutuInfo(),
                    LenConvertUtils.convertLen2Key(shareModel.getMainOnLineSelected()), "");
        }
    }


    /**
     * Renders two row types chosen by getItemType: camera rows use include_orderlist_carema and
     * regular rows use order_item_layout. As an inner class, it reads isLwFlag, viewModel and
     * shareModel from the enclosing fragment.
     */
    public class RecyclerViewAdapter extends BaseMultiItemQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {
        private String corrugatedType;

        public RecyclerViewAdapter(List<OrderListBean.OrderBean> list) {
            super(list);
            addItemType(OrderListBean.OrderBean.TYPE_CAMERA, R.layout.include_orderlist_carema);
            addItemType(OrderListBean.OrderBean.TYPE_SHOW, R.layout.order_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderListBean.OrderBean item) {
            switch (item.getItemType()) {
                case OrderListBean.OrderBean.TYPE_SHOW:
                    holder.setText(R.id.order_item_orderId, "订单号: " + item.getOrderProductCode());
                    // Status "10" gets its own status text color, and every other status uses the
                    // theme blue.
                    if ("10".equals(item.getOrderStatus())) {
                        holder.setTextColor(R.id.order_item_status, getResources().getColor(R.color.color_ff4646));
                    } else {
                        holder.setTextColor(R.id.order_item_status, getResources().getColor(R.color.theme_blue_color));
                    }
                    String unit;
                    // A unit flag of 0 labels the small-piece width and carton size in
                    // millimetres, and any other value labels them in inches.
                    if (item.getUnitFlag() == 0) {
                        unit = "(mm)";
                    } else {
                        unit = "(in)";
                    }

                    // A pay status of "-1" or "1" shows the amount-due title, and any other value
                    // shows the amount-paid title.
                    holder.setText(R.id.tv_pay_title, "-1".equals(item.getPayStatus()) || "1".equals(item.getPayStatus()) ? "应付金额：" : "实付金额：");
                    holder.setText(R.id.order_item_status, item.getStatusText());
                    holder.setText(R.id.order_total_price, "¥" + item.getProductPrice());
                    holder.setText(R.id.materialCode, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                    holder.setText(R.id.price, "¥" + item.getTransactionPrice());
                    holder.setText(R.id.count, "订单数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");
                    // The small-piece width line shows only when doorWidthOrder is "1".
                    holder.setGone(R.id.tv_small_breadth, !"1".equals(item.getDoorWidthOrder()));
                    String sizeY = String.format("小片宽%s：", unit) + item.getSizeY();
                    holder.setText(R.id.tv_small_breadth, sizeY);
                    String sizeX = "";
                    String inLength = "";
                    // The displayed length prefers inLength and falls back to sizeX.
                    if (!TextUtils.isEmpty(item.getInLength())) {
                        inLength = item.getInLength();
                    } else {
                        inLength = item.getSizeX();
                    }
                    // When doorWidthOrder is "1", the label switches and the value is inBreadth if
                    // present, else doorWidth. Otherwise the value is inBreadth if present, else
                    // sizeY.
                    String widthKey = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
                    String widthValue = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : (!TextUtils.isEmpty(item.getInBreadth()) ? item.getInBreadth() : item.getSizeY());
                    if ("1".equals(item.getDoorWidthOrder()) && !TextUtils.isEmpty(item.getInBreadth())) {
                        widthValue = item.getInBreadth();
                    }
                    // 有英制尺寸时另起一行附加毫米尺寸
                    String secondSize = "";
                    // secondSize stays empty when neither inch value exists. Otherwise it appends
                    // the millimetre size, built from sizeX and from either doorWidth or sizeY, in
                    // the same order as the main line.
                    if (TextUtils.isEmpty(item.getInLength()) && TextUtils.isEmpty(item.getInBreadth())) {
                        secondSize = "";
                    } else {
                        sizeX = item.getSizeX();
                        String widthMm = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY();

                        if (isLwFlag) {
                            secondSize = String.format("\n%s*长(mm)：%s*%s", widthKey, widthMm, sizeX);
                        } else {
                            secondSize = String.format("\n长*%s(mm)：%s*%s", widthKey, sizeX, widthMm);
                        }
                    }
                    String lengthUnit = TextUtils.isEmpty(item.getInLength()) ? "mm" : "in";
                    String widthUnit = TextUtils.isEmpty(item.getInBreadth()) ? "mm" : "in";
                    // Example: isLwFlag false, doorWidthOrder not "1", inLength "40", inBreadth
                    // empty, sizeX "1016" and sizeY "500" give units (in*mm). The text is then
                    // 长*宽(in*mm)：40*500, followed by a new line reading 长*宽(mm)：1016*500.
                    if (isLwFlag) {
                        holder.setText(R.id.size, widthKey + "*长" + String.format("(%s*%s)", widthUnit, lengthUnit) + "：" + widthValue + "*" + inLength + secondSize);
                    } else {
                        holder.setText(R.id.size, "长*" + widthKey + String.format("(%s*%s)", lengthUnit, widthUnit) + "：" + inLength + "*" + widthValue + secondSize);
                    }

                    // The box size line is hidden first because a recycled holder may keep the
                    // previous row's visibility, and it is shown again only when carton parameters
                    // exist.
                    holder.getView(R.id.tv_box_size).setVisibility(View.GONE);
                    if (item.getCartonParam() != null) {
                        OrderListBean.CartonParamBean cartonParam = item.getCartonParam();
                        holder.setText(R.id.tv_box_size, "长*宽*高" + unit + "：" + cartonParam.getLength() + "*" + cartonParam.getBreadth() + "*" + cartonParam.getHeight());
                        holder.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                    }

                    ImageView view = holder.getView(R.id.content_head);
                    // One placeholder image serves both while loading and when the load fails.
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.default_leng_order).error(R.mipmap.default_leng_order);
                    Glide.with(requireActivity()).load(item.getCorrugatedTypeImg()).apply(requestOptions).into(view);

                    // Proprietary flags 1 and 3 each get a badge, and any other value clears it so
                    // a recycled row drops an old badge.
                    if (1 == item.getProprietaryFlag()) {
                        holder.setImageResource(R.id.order_item_type, R.mipmap.order_purchase);
                    } else if (3 == item.getProprietaryFlag()) {
                        holder.setImageResource(R.id.order_item_type, R.mipmap.order_group);
                    } else {
                        holder.setImageDrawable(R.id.order_item_type, null);
                    }

                    final TextView orderListBtn = holder.getView(R.id.order_list_btn);
                    // Style is reset on every bind, but text changes only for a known code. A row
                    // without one keeps the old text and is hidden below.
                    orderListBtn.setBackground(getResources().getDrawable(R.drawable.shape_round_76b4ff_14));
                    orderListBtn.setTextColor(getResources().getColor(R.color.white));

                    if (item.getResourceIdList() != null) {
                        if (item.getResourceIdList().contains(10)) {
                            orderListBtn.setText("立即付款");
                        } else if (item.getResourceIdList().contains(54)) {
                            orderListBtn.setText("补差价");
                        } else if (item.getResourceIdList().contains(39)) {
                            orderListBtn.setText("再次购买");
                        }
                    }

                    // Here 10 is checked first, then 54, then 39, matching the label. Buy again
                    // passes orderProductId, while both payment actions pass orderId.
                    orderListBtn.setOnClickListener(v -> {
                                // Runs first on every tap, whichever action follows.
                                buyAgainAspect();
                                if (item.getResourceIdList().contains(10)) {
                                    viewModel.setOrderId(item.getOrderId());
                                    viewModel.setPaymentSure();
                                } else if(item.getResourceIdList().contains(54)){
                                    viewModel.setOrderId(item.getOrderId());
                                    viewModel.setPaymentDifferenceSure();
                                }else if(item.getResourceIdList().contains(39)){
                                    viewModel.setOrderId(item.getOrderProductId());
                                    viewModel.triggerBuyAgain();
                                }
                            }
                    );

                    // A resource list that is null or holds none of the three codes hides the
                    // button, so the listener above only fires when a known code is present.
                    if (item.getResourceIdList() == null || !(item.getResourceIdList().contains(10)
                            || item.getResourceIdList().contains(54) || item.getResourceIdList().contains(39))) {
                        orderListBtn.setVisibility(View.GONE);
                    } else {
                        orderListBtn.setVisibility(View.VISIBLE);
                    }

                    // The view model id depends on the flag, but both ShareModel product fields
                    // receive orderProductId before OrderDetailFragment is pushed.
                    holder.getView(R.id.order_item).setOnClickListener(v -> {
                        // 友盟-订单列表
                        UmengUtils.setUmeng(requireActivity(), "2920");

                        // 拼单(3)通过 orderId 查询
                        if (item.getProprietaryFlag() == 3){
                            viewModel.setOrderId(item.getOrderId());
                        }else {
                            viewModel.setOrderId(item.getOrderProductId());
                        }

                        shareModel.setOrderProductId(item.getOrderProductId());
                        shareModel.setOrderProductReal(item.getOrderProductId());

                        requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance());
                    });

                    break;
                case OrderListBean.OrderBean.TYPE_CAMERA:
                    // Camera rows show the order code and status with a converted image URL, and
                    // their action button is hidden.
                    try {
                        final ImageView cameraImage = holder.getView(R.id.img_ioc);
                        RequestOptions cameraOptions = new RequestOptions().placeholder(R.mipmap.default_leng_order).error(R.mipmap.default_leng_order);
                        Glide.with(requireActivity()).load(ImageUtil.convertImgUrl(item.getCorrugatedTypeImg())).apply(cameraOptions).into(cameraImage);
                        holder.setText(R.id.tv_ordername, "订单号: " + item.getOrderCode());
                        holder.setText(R.id.tv_status_ioc, item.getStatusText());
                        final TextView cameraBtn = holder.getView(R.id.order_list_btn);
                        cameraBtn.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Camera rows put orderId, not orderProductId, into ShareModel's product id
                    // before the empty-camera detail page opens.
                    holder.getView(R.id.ioc_click).setOnClickListener(v->{
                        // 友盟-订单列表
                        UmengUtils.setUmeng(requireActivity(), "2920");

                        shareModel.setOrderProductId(item.getOrderId());

                        requireNavigationFragment().pushFragment(OrderDetailEmptyCameraFragment.newInstance());
                    });
                    break;
            }
        }
    }

    @AppFuncTrack(module = 1, buttonId = "16")
    private static void buyAgainAspect(){

    }
}
