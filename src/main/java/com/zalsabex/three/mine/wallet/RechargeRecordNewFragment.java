/*
 * Shows a list of recharge records grouped by month, for one of two wallet kinds chosen by the id
 * passed to newInstance. initView reads the arguments, creates RechargeRecordNewViewModel and sets
 * up the toolbar. bindEvent wires the month header and pull-to-refresh to the view model. initData
 * observes the list and load status, then hands over the query. Results of the filter dialog and
 * the month picker return through onFragmentResult, which sends the combined style, type and month
 * to the view model again.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.repo.api.RechargeRecordEntity;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.view.recyclerview.RechargeRecordRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordNewFragment extends BaseFragment {

    /**
     * These request codes tell the filter dialog result apart from the month picker result in
     * onFragmentResult.
     */
    private static final int REQUEST_CODE = 1001;//回调
    private static final int START_TIME = 1002;//回调


    /**
     * 钱包类型
     */
    public static final int WALLET_CACHE = 0;
    public static final int WALLET_XYT = 1;


    /**
     * 充值的类型 默认全部
     */
    private int style;
    /**
     * 充值的来源 默认全部
     */
    private int type;

    private static final String STYLE = "style";
    private static final String TYPE = "type";

    private static final String ADVANCE_Id = "id";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyviews)
    View emptyViews;

    @BindView(R.id.comm_recyclerView)
    RechargeRecordRecyclerView recyclerView;
    private RechargeRecordNewViewModel mViewModel;
    private List<RechargeRecordEntity> listBeanList;
    /**
     * 时间
     */
    private String selectTime;

    private int walletType = WALLET_CACHE;
    private String citicUserId;

    /**
     * An id of -1 selects WALLET_XYT. Any other id selects WALLET_CACHE and is later passed to the
     * view model as the advance id.
     */
    public static RechargeRecordNewFragment newInstance(int id, String citicUserId) {
        RechargeRecordNewFragment fragment = new RechargeRecordNewFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt(ADVANCE_Id, id);
        arguments.putString("citicUserId", citicUserId);
        arguments.putInt("walletType", id == -1 ? RechargeRecordNewFragment.WALLET_XYT : RechargeRecordNewFragment.WALLET_CACHE);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_record, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first, because it creates mViewModel and listBeanList and sets
        // walletType, all of which bindEvent and initData use.
        initView();
        bindEvent();

        initData();
    }

    private void initView() {
        setTitle("充值记录");

        Bundle arguments = FragmentHelper.getArguments(this);
        int id = arguments.getInt(ADVANCE_Id);
        walletType = arguments.getInt("walletType", WALLET_CACHE);

        mViewModel = ViewModelProviders.of(this).get(RechargeRecordNewViewModel.class);
        mViewModel.setWalletType(walletType);
        // Only the cache wallet gets the filter button and the advance id. The other kind gets its
        // own title and reads the user id instead.
        if (walletType == WALLET_CACHE) {
            ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
            builder.title("筛选");
            builder.listener(view -> {
                // The dialog opens with the current style and type, which are both 0 until a
                // filter result arrives.
                showDialog(RechargeFiltrateFragment.newInstance(type, style), REQUEST_CODE);
            });
            builder.tintColor(getResources().getColor(R.color.theme_blue_color));//按钮颜色
            setRightBarButtonItem(builder.build());

            mViewModel.setAdvanceId(id);
        } else {
            setTitle("交易明细");
            citicUserId = arguments.getString("citicUserId");
        }

        listBeanList = new ArrayList<>();
    }

    private void bindEvent() {
        recyclerView.setOnItemChildClickListener(new RechargeRecordRecyclerView.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_month:
                        // Opens the month picker only for a row whose month key is longer than
                        // seven characters. The picker's begin date is derived from that key.
                        if (listBeanList.size() > 0
                                && !TextUtils.isEmpty(listBeanList.get(position).getMonthKey())
                                && listBeanList.get(position).getMonthKey().length() > 7
                        ) {
                            showDialog(DatetimeFragment.newInstance(
                                    TimeUtils.getSupportBeginDayOfMonth(listBeanList.get(position).getMonthKey()),
                                    TimeUtils.getYesteryear(),
                                    TimeUtils.getDateYmm(),
                                    false
                            ), START_TIME);
                        }
                        break;
                }
            }
        });

        // The XYT list has load more turned off, so it only refreshes.
        if (walletType == WALLET_XYT) {
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mViewModel.onLoadMore());
    }

    private void initData() {
        // Each update replaces the whole list rather than appending to it, so every value from
        // getResTotal must be the full list to show.
        mViewModel.getResTotal().observe(this, all -> {
            listBeanList.clear();
            listBeanList.addAll(all);

            recyclerView.bindData(listBeanList);
            if (listBeanList.size() != 0) {
                //还有更多数据则重置无更多数据状态
                if (mViewModel.hasMore()) refreshLayout.resetNoMoreData();
                //隐藏无数据视图
                emptyViews.setVisibility(View.GONE);
            } else {
                // An empty result still shows one placeholder row with zero amounts for the month,
                // alongside the empty view.
                setEmptyDate();
                emptyViews.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    // finishRefresh ends the pull-refresh animation after a 500 ms delay. Load
                    // more ends in the no-more-data state when hasMore is false.
                    refreshLayout.finishRefresh(500);
                    if (mViewModel.hasMore()) refreshLayout.finishLoadMore();
                    else refreshLayout.finishLoadMoreWithNoMoreData();
                    break;
                case ERROR:
                    showError(resource.message);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
            }
        });

        // The cache wallet queries by filter and month. The XYT wallet queries by user id,
        // starting at page 1.
        if (walletType == WALLET_CACHE) {
            mViewModel.setQueryInfo(style, type, selectTime);
        } else {
            mViewModel.setCiticUserId(citicUserId);
            mViewModel.setPage(1);
        }
    }

    private void setEmptyDate() {
        String date = "";
        // A selected month string gives the year from its first four characters and the month from
        // the sixth character on, skipping the separator at index 4. Without one, the same cut is
        // made on the current date, taking characters 5 and 6 as the month.
        if (!TextUtils.isEmpty(selectTime) && selectTime.length() > 5) {
            date = selectTime.substring(0, 4) + "年" + selectTime.substring(5) + "月";
        } else {
            date = TimeUtils.getDate().substring(0, 4) + "年" + TimeUtils.getDate().substring(5, 7) + "月";
        }

        RechargeRecordEntity rechargeRecordEntity = new RechargeRecordEntity();
        rechargeRecordEntity.setMonthKey(date);
        rechargeRecordEntity.setRechargeAmount("0");
        rechargeRecordEntity.setServiceAmount("0");
        // Adds to listBeanList, which the observer has just cleared, so the placeholder is the
        // only row.
        listBeanList.add(rechargeRecordEntity);
        recyclerView.bindData(listBeanList);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Any result other than START_TIME is treated as the filter dialog's, so only these
            // two request codes should be used.
            if (requestCode == START_TIME) {
                selectTime = TimeUtils.getDateYm(data.getString("start_time"));
            } else {
                style = data.getInt("style");
                type = data.getInt("type");

            }
            // Either change re-queries with all three values, keeping the ones that were not just
            // changed.
            mViewModel.setQueryInfo(style, type, selectTime);
        }
    }
}
