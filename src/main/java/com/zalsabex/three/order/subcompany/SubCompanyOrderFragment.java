/*
 * Shows a paged list of sub-company orders, online or offline according to the type argument,
 * using filter values read from the activity-scoped ShareModel just before each request.
 * onActivityCreated builds the list, listeners, view models and observers in that order. Appearing
 * on screen, pull-to-refresh and load-more all call the SubCompanyOrderViewModel request matching
 * the type, and its LiveData answers either replace or extend orderList. A failed load-more steps
 * the page counter back. Tapping an item stores ids in ShareModel and pushes a detail page chosen
 * by type and item flags.
 */
package com.zalsabex.three.order.subcompany;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.SubCompanyOrderAdapter;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderOfflineDetailFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.LenConvertUtils;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SubCompanyOrderFragment extends BaseFragment {
    /**
     * Values for the "type" argument; in this class every check is against ON_LINE, so OFF_LINE
     * and ALL both take the offline branches.
     */
    public static final int ON_LINE = 0;
    public static final int OFF_LINE = 1;
    public static final int ALL = 2;
    public static final String IS_SUB_COMPANY_KEY = "sub_company_key";
    private SubCompanyOrderViewModel mViewModel;
    /**
     * Backing list shared by reference with mAdapter; observers mutate it in place and then
     * notify, so reassigning the field would leave the adapter showing a stale list.
     */
    private List<OrderListBean.OrderBean> orderList = new ArrayList<>();
    private SubCompanyOrderAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page; observers compare it with 1 to choose between replacing and appending, and the
     * error observer decrements it to undo a failed load-more.
     */
    private int currentPage = 1;
    private ShareModel shareModel;
    private int currentType;
    /**
     * Request filters, re-read from ShareModel by initRequestParameter before every request so
     * that edits made on other pages apply to the next load.
     */
    private String startDate;
    private String orderStatus;
    private String endDate;
    private String sizeX;
    private String sizeY;
    private String quantity;
    private String proprietaryFlag;
    private String searchKey;
    private String lineSizeInfo;
    private String corrugatedTypes;
    private String branchFactoryId;
    private String buyerUserName;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Stores type under "type" and status under "status"; initView reads them back, with 0
     * (ON_LINE) and "" as defaults.
     */
    public static SubCompanyOrderFragment getInstance(int type, String orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("status", orderStatus);
        SubCompanyOrderFragment fragment = new SubCompanyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced here, so the fragment has to be attached inside a parent view
        // group.
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_subcompany_orders, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has to run before bindEvent, which registers on mAdapter, and initData before
        // registerData, whose observers need mViewModel.
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Runs each time the page becomes visible, so returning to it re-reads the filters and
        // reloads page 1.
        showLoading(getString(R.string.loading));
        initRequestParameter();
        setRefresh();
    }

    private void initView() {
        // A missing type falls back to 0, which is ON_LINE.
        currentType = getArguments().getInt("type", 0 + 0);
        orderStatus = getArguments().getString("status", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SubCompanyOrderAdapter(orderList, currentType);
        recyclerView.setAdapter(mAdapter);
    }

    private void bindEvent() {
        // Pull-to-refresh restarts at page 1 so that the observer replaces the list instead of
        // appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; if that request fails, the error observer
            // moves it back.
            currentPage++;
            loadData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.OrderBean orderBean = orderList.get(position);
            // Online items with recordFlag open the camera page keyed by orderId; otherwise only
            // proprietaryFlag 1 or 3 opens a detail page, with orderProductId in both ShareModel
            // slots, and any other flag does nothing on tap.
            if (currentType == ON_LINE) {
                if (orderBean.recordFlag) {
                    shareModel.setOrderProductId(orderBean.getOrderId());
                    requireNavigationFragment().pushFragment(OrderDetailEmptyCameraFragment.newInstance(true));
                } else if (orderBean.getProprietaryFlag() == 3 || orderBean.getProprietaryFlag() == 1) {
                    shareModel.setOrderProductId(orderBean.getOrderProductId());
                    shareModel.setOrderProductReal(orderBean.getOrderProductId());
                    requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance(true));
                }
            } else {
                // Offline items put orderProductId in the "real" slot but orderId in the id slot.
                shareModel.setOrderProductReal(orderBean.getOrderProductId());
                shareModel.setOrderProductId(orderBean.getOrderId());
                requireNavigationFragment().pushFragment(OrderOfflineDetailFragment.newInstance(true));
            }
        });
    }

    private void initData() {
        // The list view model is scoped to this fragment, while ShareModel is scoped to the
        // activity, so filters and counts are shared with sibling pages.
        mViewModel = ViewModelProviders.of(this).get(SubCompanyOrderViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // The query is picked before the first observer starts the seeded load, so an offline
        // page never gets the online orders when that answer comes last.
        mViewModel.setOnLine(currentType == ON_LINE);
    }

    private void registerData() {
        // On page 3 a failure sets currentPage back to 2, so the next load-more asks for page 3
        // again; on page 1 only the refresh animation is ended.
        mViewModel.getErrorInfo().observe(this, s -> {
            hideLoading();
            if (currentPage > 1) {
                currentPage--;
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            showText(s);
        });
        // Only the per-status counts are pushed to ShareModel, keyed by this page's type.
        mViewModel.getOrderResult().observe(this, orderResult -> {
            if (orderResult != null) {
                if (orderResult.data != null && orderResult.data.getOrderStatusNum() != null) {
                    if (currentType == ON_LINE) {
                        shareModel.setOnLineOrderCount(orderResult.data.getOrderStatusNum());
                    } else {
                        shareModel.setOffLineOrderCount(orderResult.data.getOrderStatusNum());
                    }
                }
            }
        });
        // The lambda parameter hides the field, so this.orderList is the adapter's list and
        // orderList is the new page.
        mViewModel.getSubCompanyOrders().observe(this, orderList -> {
            hideLoading();
            if (currentPage == 1) {
                if (orderList != null && orderList.size() != 0) {
                    loading.showContent();
                    this.orderList.clear();
                    this.orderList.addAll(orderList);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setLwFlag(mViewModel.getLwFlag());
                } else {
                    loading.showEmpty();
                }
                // The refresh indicator is closed after 500 ms whether the first page is empty or
                // not.
                refreshLayout.finishRefresh(500);
            } else {
                if (orderList != null && orderList.size() != 0) {
                    loading.showContent();
                    this.orderList.addAll(orderList);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setLwFlag(mViewModel.getLwFlag());
                    // A short page ends paging: 7 items mark no more data, while exactly 10 leave
                    // load-more enabled.
                    if (orderList.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty later page also ends paging.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void loadData() {
        // Online requests pass buyerUserName and offline requests pass searchKey in its place; the
        // remaining filters go to both.
        initRequestParameter();
        if (currentType == ON_LINE) {
            mViewModel.getSubOrderListOnLine(currentPage, startDate,
                    endDate, orderStatus, sizeX, sizeY, quantity,
                    lineSizeInfo, branchFactoryId, buyerUserName, corrugatedTypes);
        } else {
            mViewModel.getSubOrderListOffLine(currentPage, startDate,
                    endDate, searchKey, orderStatus, sizeX, sizeY, quantity,
                    lineSizeInfo, branchFactoryId, corrugatedTypes);
        }
    }

    /**
     * Public entry that shows the loading state and reloads page 1 with the current ShareModel
     * filters.
     */
    public void setRefresh() {
        showLoading(getString(R.string.loading));
        currentPage = 1;
        initRequestParameter();
        if (currentType == ON_LINE) {
            mViewModel.getSubOrderListOnLine(currentPage, startDate,
                    endDate, orderStatus, sizeX, sizeY, quantity,
                    lineSizeInfo, branchFactoryId, buyerUserName, corrugatedTypes);
        } else {
            mViewModel.getSubOrderListOffLine(currentPage, startDate,
                    endDate, searchKey, orderStatus, sizeX, sizeY, quantity,
                    lineSizeInfo, branchFactoryId, corrugatedTypes);
        }
    }

    private void initRequestParameter() {
        // Each filter uses the online or offline ShareModel getter according to currentType,
        // except proprietaryFlag and buyerUserName, which always read the online getters.
        startDate = currentType == ON_LINE ? shareModel.getSubStartTimeOnLine() : shareModel.getSubStartTimeOffLine();
        endDate = currentType == ON_LINE ? shareModel.getSubEndTimeOnLine() : shareModel.getSubEndTimeOffLine();
        sizeX = currentType == ON_LINE ? shareModel.getSubWidthOnLine() : shareModel.getSubWidthOffLine();
        sizeY = currentType == ON_LINE ? shareModel.getSubHeightOnLine() : shareModel.getSubHeightOffLine();
        proprietaryFlag = shareModel.getProprietaryFlagSubOnLine();
        quantity = currentType == ON_LINE ? shareModel.getSubQuantityOnLine() : shareModel.getSubQuantityOffLine();
        lineSizeInfo = currentType == ON_LINE ? shareModel.getSubCutInfoOnLine() : shareModel.getSubCutInfoOffLine();
        branchFactoryId = currentType == ON_LINE ? shareModel.getSubBranchFactoryIdOnLine() :
                shareModel.getSubBranchFactoryIdOffLine();
        // The selected corrugation set is passed through LenConvertUtils.convertLen2Key before it
        // is sent.
        corrugatedTypes = LenConvertUtils.convertLen2Key(currentType == ON_LINE ? shareModel.getSubOnLineSelected()
                : shareModel.getSubOffLineSelected());
        buyerUserName = shareModel.getSubBuyerNameOnLine();
    }
}
