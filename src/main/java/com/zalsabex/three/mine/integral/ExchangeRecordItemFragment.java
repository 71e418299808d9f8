/*
 * Shows one list of exchange records for the status set through setFragmentType: 0 is unused, 1 is
 * used and any other value is expired. onActivityCreated gets an ExchangeRecordViewModel, gives it
 * the status and observes two LiveData streams. getResTotal decides between the list and the empty
 * view. res ends the refresh and load-more states and posts the total count through EventBus to
 * the tab host. Pull-to-refresh and load-more are forwarded to the view model, and only the
 * adapter that matches the type is created.
 */
package com.zalsabex.three.mine.integral;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.RecordTypeEvent;
import com.zalsabex.three.home.order.coupon.ExchangeCouponFragment;
import com.zalsabex.three.mine.integral.adapter.ExchangeRecordItemAdapter;
import com.zalsabex.three.mine.integral.viewmodel.ExchangeRecordViewModel;
import com.zalsabex.three.repo.api.ExchangeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券列表
 */
public class ExchangeRecordItemFragment extends BaseFragment {

    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the parent before attach. Left at its default of 0, the page acts as the unused list.
     */
    private int type;
    /**
     * Only the adapter's starting empty list; loaded data later arrives through setNewData.
     */
    private List<ExchangeBean.ListBean> mData;
    private ExchangeRecordViewModel mViewModel;
    /**
     * Only the one adapter that matches type is ever assigned, and the observer picks by the same
     * type, so the other two stay null.
     */
    private ExchangeRecordItemAdapter unUsedAdapter;
    private ExchangeRecordItemAdapter usedAdapter;
    private ExchangeRecordItemAdapter expiredAdapter;
    @BindView(R.id.emptyviews)
    View mViewEmpty;
    @BindView(R.id.empty_text)
    TextView tvEmpty;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_excahnge_record, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshListener();
        mViewModel = ViewModelProviders.of(this).get(ExchangeRecordViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRefreshListener();

        mData = new ArrayList<>();
        switch (type) {
            case 0:
                // The observers are registered before the adapter exists. LiveData delivers only
                // once the fragment is started, which is after this method has assigned the
                // adapter.
                initInternetData(0);
                unUsedAdapter = new ExchangeRecordItemAdapter(R.layout.item_unused_coupon, mData, 0);
                recyclerView.setAdapter(unUsedAdapter);
                // A click toggles category_content on the clicked row and flips the item's expand
                // flag. A true flag shows the view and clears the flag, while a false flag hides
                // it and sets the flag.
                unUsedAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ExchangeBean.ListBean couponItem = (ExchangeBean.ListBean) adapter.getItem(position);
                    TextView tvCategory = view.findViewById(R.id.category_content);
                    if (couponItem.isExpand()) {
                        tvCategory.setVisibility(View.VISIBLE);
                        couponItem.setExpand(false);
                    } else {
                        tvCategory.setVisibility(View.GONE);
                        couponItem.setExpand(true);
                    }
                });
                break;
            case 1:
                initInternetData(1);
                // The used and expired lists share item_used_coupon, and the third argument tells
                // the adapter which status it shows.
                usedAdapter = new ExchangeRecordItemAdapter(R.layout.item_used_coupon, mData, 1);
                recyclerView.setAdapter(usedAdapter);
                usedAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ExchangeBean.ListBean couponItem = (ExchangeBean.ListBean) adapter.getItem(position);
                    TextView tvCategory = view.findViewById(R.id.category_content);
                    if (couponItem.isExpand()) {
                        tvCategory.setVisibility(View.VISIBLE);
                        couponItem.setExpand(false);
                    } else {
                        tvCategory.setVisibility(View.GONE);
                        couponItem.setExpand(true);
                    }
                });
                break;
            default:
                initInternetData(2);
                expiredAdapter = new ExchangeRecordItemAdapter(R.layout.item_used_coupon, mData, 2);
                recyclerView.setAdapter(expiredAdapter);
                expiredAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ExchangeBean.ListBean couponItem = (ExchangeBean.ListBean) adapter.getItem(position);
                    TextView tvCategory = view.findViewById(R.id.category_content);
                    if (couponItem.isExpand()) {
                        tvCategory.setVisibility(View.VISIBLE);
                        couponItem.setExpand(false);
                    } else {
                        tvCategory.setVisibility(View.GONE);
                        couponItem.setExpand(true);
                    }
                });
                break;
        }
    }

    private void initRefreshListener() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The lambdas read mViewModel when a gesture fires, not when they are registered, so it
        // may still be null at this point.
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mViewModel.loadMore());
        // tvCoupon is visible only in the empty unused state, where it opens the coupon exchange
        // page.
        tvCoupon.setOnClickListener(view -> {
            requireNavigationFragment().pushFragment(ExchangeCouponFragment.newInstance());
        });
    }

    public void setFragmentType(int type) {
        this.type = type;
    }


    private void initInternetData(int type) {
        // The status tells the view model which record type to request.
        mViewModel.setStatus(type);
        // A non-empty list shows the refresh layout and hides the empty view. When more pages
        // remain, resetNoMoreData clears an earlier no-more-data state so load-more works again.
        mViewModel.getResTotal().observe(this, data -> {
            if (data.size() != 0) {
                mViewEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (type == 0) {
                    unUsedAdapter.setNewData(data);
                    unUsedAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    usedAdapter.setNewData(data);
                    usedAdapter.notifyDataSetChanged();
                } else {
                    expiredAdapter.setNewData(data);
                    expiredAdapter.notifyDataSetChanged();
                }
                if (mViewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
            } else {
                // Hiding the refresh layout also hides the list, and only the unused type offers
                // the link to get coupons.
                refreshLayout.setVisibility(View.GONE);
                if (type == 0) {
                    tvCoupon.setVisibility(View.VISIBLE);
                    tvEmpty.setText("目前还没有可用优惠券，点击");
                } else if (type == 1) {
                    tvCoupon.setVisibility(View.GONE);
                    tvEmpty.setText("目前还没有已使用优惠券");
                } else {
                    tvCoupon.setVisibility(View.GONE);
                    tvEmpty.setText("目前还没有已过期优惠券");
                }
                mViewEmpty.setVisibility(View.VISIBLE);
            }
        });
        // On SUCCESS the total count is posted with this page's type. For example, totalCount 3 on
        // type 2 turns the parent's tab into "已过期(3)". The header closes after 500 ms, and
        // load-more is marked as having no more data once hasMore is false.
        mViewModel.res.observe(this, res -> {
            switch (res.status) {
                case SUCCESS:
                    if (res.data != null) {
                        EventBus.getDefault().post(new RecordTypeEvent(type, res.data.getTotalCount()));
                    }
                    refreshLayout.finishRefresh(500);
                    if (mViewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                // On failure the message is shown and both indicators are stopped so neither
                // spinner keeps running.
                case ERROR:
                    showError(res.message);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
                // Any other status is ignored.
                default:
                    break;
            }
        });
    }
}
