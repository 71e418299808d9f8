/*
 * Lists group-buying orders, lets the user select orders that share one batch code, and passes the
 * selected order ids to PaymentSureFragment for payment. The list pairs each header entity with an
 * entity at the next index that holds that batch's orders. Header taps arrive both from the
 * adapter and from the pinned header decoration, and both go through checkClickEnable. Each
 * selection change ends in calculationMoney, which sends the selected ids to the view model; the
 * total is then taken from the returned PaymentInfoBean. Pages load through
 * viewModel.setCurrentPage, with currentPage raised on load-more and reset on refresh.
 */
package com.zalsabex.three.order.batch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GroupBuyingOrderPaymentAdapter;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.repo.api.GroupBuyingOrderEntity;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingOrderPaymentFragment extends BaseFragment {
    /**
     * When true, the next onViewAppear sets it back to false, returns to page 1, clears the batch
     * selection and reloads.
     */
    public static boolean refresh = false;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.ld_content)
    LoadingLayout ldContent;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    private PinnedHeaderItemDecoration pinnedHeaderItemDecoration;
    private GroupBuyingOrderPaymentAdapter mAdapter;
    private GroupBuyingOrderPaymentViewModel viewModel;
    private ShareModel shareModel;
    private List<GroupBuyingOrderEntity> groupBuyingOrderEntities = new ArrayList<>();
    /**
     * The PaymentInfoBean from the last successful calculation; the pay button does nothing while
     * this is null.
     */
    private PaymentInfoBean paymentInfo;
    /**
     * Page numbers start at 1; load-more raises this, and an ERROR result lowers it again so that
     * the failed page is requested again.
     */
    private int currentPage = 1;
    /**
     * Empty when nothing is selected; otherwise only orders with this code can be selected, so the
     * ids collected for payment all share one batch code.
     */
    private String currentSelectedBatchCode = "";
    /**
     * Set to true just before OrderDetailFragment is opened from an order row.
     */
    public static boolean fromGroupBuying = false;

    public static GroupBuyingOrderPaymentFragment getInstance() {
        return new GroupBuyingOrderPaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_group_buy_payment_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @OnClick(R.id.tv_pay_multi)
    public void onViewClicked() {
        // An empty batch code means no order is selected, so an error is shown instead of going on
        // to payment.
        if (TextUtils.isEmpty(currentSelectedBatchCode)) {
            showError("请先选择订单");
            return;
        }
        if (paymentInfo == null) {
            return;
        }
        // The ids are recomputed from the current check states rather than taken from the earlier
        // calculation.
        paymentInfo.setOrderIdList(getSelectedIdsList());
        requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(paymentInfo, true));

    }

    private void initView() {
        llLoading.setEmptyImage(R.mipmap.empty_order);
        ldContent.setEmptyImage(R.mipmap.empty_order);
        llLoading.setEmpty(R.layout.common_empty_order);
        ldContent.setEmpty(R.layout.common_empty_order);
        ldContent.setEmptyText(getString(R.string.no_order_now));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration pins rows of type TYPE_HEAD at the top and sends taps on the listed ids
        // of a pinned header to clickAdapter.
        pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(GroupBuyingOrderEntity.TYPE_HEAD)
                .enableDivider(false)
                .setClickIds(R.id.tv_selected_all, R.id.iv_is_selected, R.id.iv_open, R.id.tv_open, R.id.csl_item)
                .disableHeaderClick(false)
                .setHeaderClickListener(clickAdapter)
                .create();
        recyclerView.addItemDecoration(pinnedHeaderItemDecoration);
        mAdapter = new GroupBuyingOrderPaymentAdapter(groupBuyingOrderEntities);
        recyclerView.setAdapter(mAdapter);
    }

    private void bindEvent() {
        // A refresh clears the selection, because the reloaded page replaces the entities that the
        // selection pointed into.
        refreshLayout.setOnRefreshListener(layout -> {
            currentPage = 1;
            currentSelectedBatchCode = "";
            getGroupOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; if the request fails, the ERROR branch lowers
            // it again.
            currentPage += 1;
            getGroupOrderList();
        });
        mAdapter.addChildClickViewIds(R.id.tv_selected_all, R.id.iv_is_selected, R.id.iv_open, R.id.tv_open);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.iv_is_selected:
                case R.id.tv_selected_all:
                    // Here i is the header row: checkClickEnable compares the header's batch code,
                    // and allSelected changes the orders in the row that follows it.
                    if (checkClickEnable(i, 0, true, currentSelectedBatchCode, groupBuyingOrderEntities)) {
                        allSelected(i);
                    }
                    break;
                case R.id.iv_open:
                case R.id.tv_open:
                    showMoreClick(i);
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {

        });
    }

    private void initData() {
        // The fragment's own view model handles loading and price calculation, while ShareModel is
        // scoped to the activity and so is shared with the other fragments in it.
        viewModel = ViewModelProviders.of(this).get(GroupBuyingOrderPaymentViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // This must run after initView, which creates mAdapter.
        mAdapter.setViewModel(viewModel);
    }

    private void registerData() {
        viewModel.getGroupOrderInfo().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    // From this response only the meta flag is read here; the order rows are
                    // handled by the getGroupOrderList observer.
                    if (resource.data != null && resource.data.getMeta() != null) {
                        mAdapter.setLwReversion(resource.data.getMeta().isLwReversion());
                    }
                    hideLoading();
                    break;
                case ERROR:
                    hideLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the load-more increment so the next pull asks for the same page
                    // again; page 1 stays at 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    showError(resource.message);
                    break;
            }
        });

        viewModel.getGroupOrderList().observe(this, groupBuyingOrderEntities -> {
            // Page 1 replaces the list and later pages append to it. For example, after a refresh
            // currentPage is 1 and the new rows replace the old ones; the next load-more sets it
            // to 2 and adds its rows at the end.
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
                if (groupBuyingOrderEntities == null || groupBuyingOrderEntities.size() == 0) {
                    llLoading.showEmpty();
                    ldContent.showEmpty();
                } else {
                    this.groupBuyingOrderEntities.clear();
                    this.groupBuyingOrderEntities.addAll(groupBuyingOrderEntities);
                    setAdapterBatchCode();
                    llLoading.showContent();
                    ldContent.showContent();
                }
                // Runs in both branches so the total is recalculated from whatever is still
                // checked, which is nothing after a refresh has cleared the batch code.
                calculationMoney();
            } else {
                if (groupBuyingOrderEntities == null || groupBuyingOrderEntities.size() == 0) {
                    // An empty later page marks the end of the data, so load-more stops.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    this.groupBuyingOrderEntities.addAll(groupBuyingOrderEntities);
                    setAdapterBatchCode();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        viewModel.getItemContentClick().observe(this, contentClickPositionBean -> {
            // The parent position picks the entity that holds the orders, and the child position
            // picks the order within it.
            shareModel.setOrderProductId(this.groupBuyingOrderEntities.get(contentClickPositionBean.getParentPosition()).getOrderBeans().get(contentClickPositionBean.getChildPosition()).getOrderProductId());
            fromGroupBuying = true;
            shareModel.setOrderProductReal(this.groupBuyingOrderEntities.get(contentClickPositionBean.getParentPosition()).getOrderBeans().get(contentClickPositionBean.getChildPosition()).getOrderProductId());
            requireNavigationFragment().pushFragment(OrderDetailFragment.getInstance(true));
        });

        viewModel.getItemSelectedClick().observe(this, itemSelectedClickBean -> {
            if (checkClickEnable(itemSelectedClickBean.getParentPosition(), itemSelectedClickBean.getChildPosition(),
                    false, currentSelectedBatchCode, groupBuyingOrderEntities)) {
                // Only the first checked order sets the batch code; an order that is already
                // selected is being unchecked, so it must not start a new batch.
                if (TextUtils.isEmpty(currentSelectedBatchCode) && !this.groupBuyingOrderEntities.get(itemSelectedClickBean.getParentPosition()).getOrderBeans().get(itemSelectedClickBean.getChildPosition()).isSelect) {
                    currentSelectedBatchCode = this.groupBuyingOrderEntities.get(itemSelectedClickBean.getParentPosition()).getOrderBeans().get(itemSelectedClickBean.getChildPosition()).getBatchCode();
                }
                viewModel.checkAllSelectedChanged(itemSelectedClickBean.getParentPosition(), itemSelectedClickBean.getChildPosition(), this.groupBuyingOrderEntities);
                calculationMoney();
            }
        });

        viewModel.allSelectedChanged().observe(this, allSelectedBean -> {
            // Here the parent position is the orders row, so the header whose all-selected mark
            // must match is one index earlier; for example, orders at index 3 update the header at
            // index 2.
            if (this.groupBuyingOrderEntities.get(allSelectedBean.getParentPosition() - 1).isSelected() != allSelectedBean.isAllSelected()) {
                this.groupBuyingOrderEntities.get(allSelectedBean.getParentPosition() - 1).setSelected(allSelectedBean.isAllSelected());
            }
            this.groupBuyingOrderEntities.get(allSelectedBean.getParentPosition()).setOrderBeans(allSelectedBean.getOrderList());
            // Pinned headers are drawn by the decoration, so they are redrawn explicitly to show
            // the new check state.
            recyclerView.invalidateItemDecorations();
            setAdapterBatchCode();
            calculationMoney();

        });

        viewModel.getCalculationInfo().observe(this, paymentInfoBeanResource -> {
            // A null value resets the total to zero without looking at any request state.
            if (paymentInfoBeanResource == null) {
                tvTotalMoney.setText(BigDecimalUtils.formatMoney("¥0.00", 12, 18, 18));
                return;
            }
            switch (paymentInfoBeanResource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    paymentInfo = paymentInfoBeanResource.data;
                    hideLoading();
                    tvTotalMoney.setText(BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(paymentInfoBeanResource.data.getNeedPaymentAmount()), 12, 18, 18));
                    break;
                case ERROR:
                    hideLoading();
                    showError(paymentInfoBeanResource.message);
                    break;
            }
        });

        // The first page is requested here; after that, onViewAppear reloads only when refresh is
        // set.
        getGroupOrderList();
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        if (refresh) {
            refresh = false;
            currentPage = 1;
            currentSelectedBatchCode = "";
            getGroupOrderList();
        }
    }

    private void getGroupOrderList() {
        viewModel.setCurrentPage(currentPage, "1");
    }

    /**
     * Returns true when nothing is selected yet, or when the tapped header (isAll) or order has
     * the same batch code as the current selection. For example, with code B1 selected, a tap on a
     * B2 order returns false and the tap is ignored.
     */
    public boolean checkClickEnable(int parentPosition, int childPosition, boolean isAll, String currentSelectedBatchCode, List<GroupBuyingOrderEntity> data) {
        if (TextUtils.isEmpty(currentSelectedBatchCode)) return true;
        String currentClickBatchCode = isAll ? data.get(parentPosition).getBatchCode() : data.get(parentPosition).getOrderBeans().get(childPosition).getBatchCode();
        if (currentSelectedBatchCode.equals(currentClickBatchCode)) {
            return true;
        }
        return false;
    }

    /**
     * Toggles a whole batch: the header at parentPosition flips, every order in the entity at
     * parentPosition + 1 is set to match it, and the batch code is set on select or cleared on
     * deselect.
     */
    private void allSelected(int parentPosition) {
        boolean selected = false;
        if (!groupBuyingOrderEntities.get(parentPosition).isSelected()) {
            selected = true;
            currentSelectedBatchCode = groupBuyingOrderEntities.get(parentPosition).getBatchCode();
        } else {
            currentSelectedBatchCode = "";
        }
        List<OrderListBean.OrderBean> orderBeans = groupBuyingOrderEntities.get(parentPosition + 1).getOrderBeans();
        for (OrderListBean.OrderBean orderBean : orderBeans) {
            orderBean.setSelect(selected);
        }
        groupBuyingOrderEntities.get(parentPosition + 1).setOrderBeans(orderBeans);
        groupBuyingOrderEntities.get(parentPosition).setSelected(selected);
        recyclerView.invalidateItemDecorations();
        setAdapterBatchCode();
        calculationMoney();
    }

    private void calculationMoney() {
        viewModel.setSelectedIds(getSelectedIdsList());
    }

    private List<String> getSelectedIdsList() {
        List<String> selectedIds = new ArrayList<>();
        if (!TextUtils.isEmpty(currentSelectedBatchCode)) {
            // Walks every entity in the adapter's data, skipping those without orders, and keeps
            // only the checked orders in the current batch.
            for (GroupBuyingOrderEntity bean : mAdapter.getData()) {
                if (bean.getOrderBeans() == null || bean.getOrderBeans().size() == 0) continue;
                for (OrderListBean.OrderBean orderBuyingBean : bean.getOrderBeans()) {
                    if (orderBuyingBean.isSelect) {
                        if (orderBuyingBean.getBatchCode().equals(currentSelectedBatchCode)) {
                            selectedIds.add(orderBuyingBean.getOrderId());
                            currentSelectedBatchCode = orderBuyingBean.getBatchCode();
                        }
                    }
                }
            }
        }
        // If no checked order matches, the selection is dropped so that the next tap can start a
        // new batch.
        if (selectedIds.size() == 0) currentSelectedBatchCode = "";
        return selectedIds;
    }

    private void showMoreClick(int parentPosition) {
        // The open state is stored on both the header and its orders row, so the two expand and
        // collapse together.
        boolean open = groupBuyingOrderEntities.get(parentPosition).isOpen();
        groupBuyingOrderEntities.get(parentPosition).setOpen(!open);
        groupBuyingOrderEntities.get(parentPosition + 1).setOpen(!open);
        recyclerView.invalidateItemDecorations();
        setAdapterBatchCode();
    }

    /**
     * Handles taps on a pinned header the same way as the adapter's child click listener, with
     * position as the header row.
     */
    OnHeaderClickAdapter clickAdapter = new OnHeaderClickAdapter() {
        @Override
        public void onHeaderClick(View view, int id, int position) {
            switch (id) {
                case R.id.iv_is_selected:
                case R.id.tv_selected_all:
                    if (checkClickEnable(position, 0, true, currentSelectedBatchCode, groupBuyingOrderEntities)) {
                        allSelected(position);
                    }
                    break;
                case R.id.iv_open:
                case R.id.tv_open:
                    showMoreClick(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The adapter gets the batch code before redrawing; notifyDataSetChanged redraws every row,
     * because a change in selection or open state can affect many rows.
     */
    private void setAdapterBatchCode() {
        if (mAdapter != null) {
            mAdapter.setCurrentSelectedBatchCode(currentSelectedBatchCode);
        }
        mAdapter.notifyDataSetChanged();
    }
}
