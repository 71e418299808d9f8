/*
 * Shows a paged, refreshable list of purchase orders that the user can select one by one or all at
 * once, with a running total and a pay action. The fragment keeps the paging state in currentPage,
 * while PurchaseOrderPaymentViewModel turns page and selection inputs into repository requests.
 * The fragment observes the results and updates orderBeans, the adapter's backing list, and every
 * selection change calls initMoneyTotal so the total is recomputed from the selected IDs. Pressing
 * pay asks the view model to collect the selected IDs, and the payment info that comes back is
 * passed with those IDs to PaymentSureFragment.
 */
package com.zalsabex.three.order.batch;

import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.PurchasePaymentOrderAdapter;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Status;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货单选
 */
public class PurchaseOrderPaymentFragment extends BaseFragment {
    @BindView(R.id.tv_selected_all)
    TextView tvSelectedAll;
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

    private PurchaseOrderPaymentViewModel viewModel;
    private ShareModel shareModel;
    /**
     * The adapter's backing list: it is only cleared and refilled in place, followed by an adapter
     * notify, never replaced.
     */
    private List<OrderListBean.OrderBean> orderBeans = new ArrayList<>();
    private PurchasePaymentOrderAdapter mAdapter;
    /**
     * Page number starting at 1; refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int currentPage = 1;
    private boolean selectedAll = false;
    /**
     * IDs of the last payment request, filled from the view model so they can be attached to the
     * payment info that request returns.
     */
    private List<String> selectedOrderIds;
    /**
     * Set after a row's checkbox toggle; while it is set, the select-all observer ignores values,
     * so a redelivered select-all state cannot overwrite per-row choices. Pressing select-all
     * clears it.
     */
    private boolean itemClick = false;

    public static PurchaseOrderPaymentFragment getInstance() {
        return new PurchaseOrderPaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_purchase_order_payment_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before bindEvent, which attaches listeners to mAdapter, and initData
        // must create the view models before registerData observes them; the page set in initData
        // is held by LiveData until observers become active.
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Reloads from page 1 on every appearance, so the observer replaces the rows.
        currentPage = 1;
        requestOrderList();
    }

    private void initView() {
        llLoading.setEmptyImage(R.mipmap.empty_order);
        ldContent.setEmptyImage(R.mipmap.empty_order);
        llLoading.setEmpty(R.layout.common_empty_order);
        ldContent.setEmpty(R.layout.common_empty_order);
        ldContent.setEmptyText(getString(R.string.no_order_now));
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter renders orderBeans directly, so changes to that list show after a notify
        // call.
        mAdapter = new PurchasePaymentOrderAdapter(R.layout.item_order_payment_layout, orderBeans);
        recyclerView.setAdapter(mAdapter);
    }

    private void bindEvent() {
        // Refresh restarts at page 1 and turns select-all off, so the view model does not
        // preselect the rows of the new first page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            clearSelected();
            requestOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is increased before the request; if the request fails, the ERROR branch
            // steps it back.
            currentPage++;
            requestOrderList();
        });
        mAdapter.addChildClickViewIds(R.id.tv_is_selected);
        // A row tap stores the order's product ID in the activity-scoped ShareModel through both
        // setters, then opens the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            shareModel.setOrderProductId(orderBeans.get(position).getOrderProductId());
            shareModel.setOrderProductReal(orderBeans.get(position).getOrderProductId());
            requireNavigationFragment().pushFragment(OrderDetailFragment.getInstance(true));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tv_is_selected child view is registered, so this handles the checkbox
            // toggle.
            itemClick = true;
            itemSelectedChanged(position);
        });
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(PurchaseOrderPaymentViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        requestOrderList();
    }

    private void registerData() {
        // Drives the loading indicator and the adapter's LwReversion flag, and on error ends the
        // refresh or load-more. Rows come from getPurchaseOrderList.
        viewModel.getPurchaseOrderResult().observe(this, resource -> {
            Status loadState = resource.status;
            switch (loadState) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    if (mAdapter != null) {
                        // Each successful page hands the result's LwReversion flag to the adapter.
                        mAdapter.setLwReversion(resource.data.isLwReversion());
                    }
                    hideLoading();
                    break;
                case ERROR:
                    hideLoading();
                    // A failed later page restores the previous page number, so the next load-more
                    // asks for the same page again: a failure on page 3 sets currentPage back to
                    // 2, and the next pull raises it to 3.
                    if (currentPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        currentPage--;
                        refreshLayout.finishLoadMore();
                    }
                    showError(resource.message);
                    break;

            }
        });
        // The lambda parameter shadows the field: this.orderBeans is the adapter list, orderBeans
        // is the new page.
        viewModel.getPurchaseOrderList().observe(this, orderBeans -> {
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
                this.orderBeans.clear();
                if (orderBeans == null) {
                    llLoading.showEmpty();
                    ldContent.showEmpty();
                } else if (orderBeans.size() == 0) {
                    llLoading.showEmpty();
                    ldContent.showEmpty();
                } else {
                    llLoading.showContent();
                    ldContent.showContent();
                    this.orderBeans.addAll(orderBeans);
                }
                mAdapter.notifyDataSetChanged();
                // The total is recomputed: an empty page clears it, and rows may arrive preselected
                // while select-all is on.
                initMoneyTotal();
            } else {
                // A null or empty later page ends paging with no more data and leaves the rows and
                // the total unchanged.
                if (orderBeans == null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (orderBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    this.orderBeans.addAll(orderBeans);
                    mAdapter.notifyDataSetChanged();
                    initMoneyTotal();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Applies select-all to each loaded row and recomputes the total; it is skipped after a
        // row toggle, when no value is set, or when nothing is loaded.
        viewModel.isPurchaseAlSelected().observe(this, isSelected -> {
            if (itemClick) {
                return;
            }
            if (isSelected == null) {
                return;
            }
            if (orderBeans.size() == 0) {
                return;
            }
            for (OrderListBean.OrderBean bean : orderBeans) {
                bean.setSelect(isSelected);
            }
            mAdapter.notifyDataSetChanged();
            initMoneyTotal();
        });
        // Highlights the select-all button from the per-row check without changing the view
        // model's select-all state.
        viewModel.allItemSelected().observe(this, isSelected -> tvSelectedAll.setSelected(isSelected));
        viewModel.purchaseDataReady().observe(this, isReady -> {
            // A false result means no order was selected, so a prompt is shown instead of a
            // payment request.
            if (!isReady) {
                showText("请先选择订单");
            }
        });
        // The same ID emission also starts the payment-info request, so the stored list is the one
        // that request used.
        viewModel.getPurchaseOrderIdSelected().observe(this, selectedOrderIds -> this.selectedOrderIds = selectedOrderIds);
        viewModel.getPurchasePaymentInfo().observe(this, resource -> {
            Status loadState = resource.status;
            switch (loadState) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    PaymentInfoBean paymentInfoBean = resource.data;
                    // The IDs are attached to the payment info, and the static fromGroupBuying
                    // flag on GroupBuyingOrderPaymentFragment is set false before
                    // PaymentSureFragment is pushed.
                    paymentInfoBean.setOrderIdList(selectedOrderIds);
                    GroupBuyingOrderPaymentFragment.fromGroupBuying = false;
                    requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(paymentInfoBean, true));
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        viewModel.calculationMoney().observe(this, resource -> {
            // A null value shows a zero total; a successful result shows the needed payment amount
            // formatted to two decimals.
            if (resource == null) {
                tvTotalMoney.setText(BigDecimalUtils.formatMoney("¥0.00", 12, 18, 18));
                return;
            }
            Status loadState = resource.status;
            switch (loadState) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    PaymentInfoBean paymentInfoBean = resource.data;
                    tvTotalMoney.setText(BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(paymentInfoBean.getNeedPaymentAmount()), 12, 18, 18));
                    break;
                case ERROR:
                    hideLoading();
                    showError(getString(R.string.calculation_money_fail));
                    break;
            }
        });
    }

    @OnClick({R.id.tv_selected_all, R.id.tv_pay_multi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_all:
                itemClick = false;
                // The button's own selected state is the source: it is flipped, copied into
                // selectedAll and sent to the view model, whose observer then applies it to every
                // loaded row.
                boolean selected = tvSelectedAll.isSelected();
                tvSelectedAll.setSelected(!selected);
                selectedAll = tvSelectedAll.isSelected();
                viewModel.purchaseAllSelectedChanged(selectedAll);
                break;
            case R.id.tv_pay_multi:
                // This only starts the check; the prompt or the payment request follows from the
                // observers in registerData.
                viewModel.checkDataReady(orderBeans);
                break;
        }
    }

    private void requestOrderList() {
        // Always requests with the query values "paying", "1" and "1", which the view model stores
        // before the page change triggers the request.
        viewModel.setCurrentPage(currentPage, "paying", "1", "1");
    }

    private void itemSelectedChanged(int position) {
        // Toggles the row and redraws only that row, then lets the view model decide whether every
        // row is now selected, then recomputes the total.
        boolean selected = orderBeans.get(position).isSelect;
        orderBeans.get(position).setSelect(!selected);
        mAdapter.notifyItemChanged(position);
        viewModel.checkPurchaseItemAllSelected(orderBeans, !selected);
        initMoneyTotal();
    }

    private void initMoneyTotal() {
        // Sends the IDs of the selected rows; with no selection, the view model makes no request.
        viewModel.calculationMoney(orderBeans);
    }

    private void clearSelected() {
        // Turns select-all off on both the button and the view model, whose observer then
        // deselects each loaded row unless a row toggle has set itemClick.
        tvSelectedAll.setSelected(false);
        selectedAll = tvSelectedAll.isSelected();
        viewModel.purchaseAllSelectedChanged(selectedAll);
    }
}
