/*
 * Lists coupons that can be exchanged, with pull-to-refresh and paging through
 * ExchangeCouponViewModel. The view model's getResTotal feeds the adapter, and res drives the
 * loading, refresh and load-more state. After an exchange is confirmed in a dialog, exchangeResult
 * is observed. On success it shows a toast, posts ChangeCouponEvent(200) so open
 * CouponItemFragment tabs refetch, and resets the view model's page to 1.
 */
package com.zalsabex.three.home.order.coupon;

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

import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.ChangeCouponEvent;
import com.zalsabex.three.home.order.coupon.adapter.ExchangeCouponAdapter;
import com.zalsabex.three.home.order.coupon.vm.ExchangeCouponViewModel;
import com.zalsabex.three.repo.api.ExchangeCouponBean;
import com.zalsabex.three.view.CommDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换优惠券fragment
 */
public class ExchangeCouponFragment extends BaseFragment {
    private ExchangeCouponViewModel mViewModel;
    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyviews)
    View mViewEmpty;
    private List<ExchangeCouponBean.ListBean> mData;
    private boolean isExpanded;
    private ExchangeCouponAdapter mAdapter;

    public static ExchangeCouponFragment newInstance() {
        return new ExchangeCouponFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_recyclerview_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("兑换优惠券");
        mViewModel = ViewModelProviders.of(this).get(ExchangeCouponViewModel.class);
        initRecyclerView();
        // The first fetch is requested before the observers are attached. LiveData hands them the
        // latest value once they are registered and the fragment is active.
        mViewModel.onRefresh();
        initRefreshListener();
        initInternetData();
        getResult();
    }

    private void getResult() {
        // Handles only LOADING, SUCCESS and ERROR. Any other status is ignored.
        mViewModel.exchangeResult.observe(this, incomeResource -> {
            switch (incomeResource.status) {
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    ToastUtils.s(Objects.requireNonNull(getActivity()), "优惠券兑换成功");
                    EventBus.getDefault().post(new ChangeCouponEvent(200));
                    mViewModel.setPage(1);
                    break;
                case ERROR:
                    showError(incomeResource.message);
                    break;
            }
        });
    }

    private void initRefreshListener() {
        // Stops load-more from triggering when the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false); //内容不满一页不可以上拉加载
        refreshLayout.setOnRefreshListener((refreshLayout) -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> mViewModel.loadMore());

    }

    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each item tap reads the expand flag, sets the row's visibility directly and flips the
        // flag.
        mAdapter = new ExchangeCouponAdapter(R.layout.item_mine_coupon, mData, 2);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExchangeCouponBean.ListBean item = (ExchangeCouponBean.ListBean) adapter.getItem(position);
            TextView categoryContent = view.findViewById(R.id.category_content);
            View unusedView = view.findViewById(R.id.view_unused);
            if (item.isExpand()) {
                categoryContent.setVisibility(View.VISIBLE);
                unusedView.setVisibility(View.VISIBLE);
                item.setExpand(false);
            } else {
                categoryContent.setVisibility(View.GONE);
                unusedView.setVisibility(View.INVISIBLE);
                item.setExpand(true);
            }
        });
        // The item is read from the adapter by position. A null item, such as one outside the
        // data, opens no dialog.
        mAdapter.setOnExchangeClick(position -> {
            ExchangeCouponBean.ListBean item = mAdapter.getItem(position);
            if (item != null) {
                showSureDialog(item);
            }
        });
    }

    /**
     * 是否确认兑换优惠券
     */
    private void showSureDialog(ExchangeCouponBean.ListBean item) {
        CommDialogUtils.showCommDialog(getActivity(), "提示", "是否确认兑换优惠券？", "取消",
                "确定",
                (v) -> {
                    // Only the confirm button triggers the exchange, passing the item's coupon
                    // code. The outcome arrives through exchangeResult.
                    mViewModel.setClickedUpdate(item.getCouponCode());
                }).show();
    }

    /**
     * 获取网络数据
     */
    private void initInternetData() {
        // Receives the full data set each time, not a page delta, so setNewData replaces the list.
        // An empty result hides the refresh layout and shows the empty view.
        mViewModel.getResTotal().observe(this, data -> {
            if (data.size() != 0) {
                mViewEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mAdapter.setNewData(data);
                mAdapter.notifyDataSetChanged();
                if (mViewModel.hasMore()) {
                    // This clears an earlier no-more-data state, so load-more works again after a
                    // refresh that found further pages.
                    refreshLayout.resetNoMoreData();
                }
            } else {
                refreshLayout.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.VISIBLE);
            }
        });

        //根据请求状态更新加载提示和刷新控件
        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // The refresh animation ends after a 500 ms delay. If hasMore is false,
                    // load-more is marked finished with no more data, and it stays that way until
                    // resetNoMoreData.
                    refreshLayout.finishRefresh(500);
                    if (mViewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case ERROR:
                    showError(resource.message);
                    // On error, both the load-more and refresh animations are stopped, so the user
                    // can retry.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
            }
        });
    }

}
