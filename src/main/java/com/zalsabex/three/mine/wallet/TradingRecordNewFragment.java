/*
 * Shows one pay type's trade records as month headers, each followed by that month's entries, with
 * pull-to-refresh, paging, a search box and month picking. initView creates the backing list and
 * bindEvent wires the listeners. initData then reads the arguments, starts the first query and
 * observes the fragment-scoped TradingRecordViewModel, whose merged list replaces listBeanList on
 * every update. Every new query goes through setQueryInfo, which restarts at page 1; filter
 * changes arrive through onFragmentResult, including results forwarded by the parent list page.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.room.Room;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.repo.api.TradingRecordEntity;
import com.zalsabex.three.repo.api.TradingRecordItemBean;
import com.zalsabex.three.repo.data.AppDatabase;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.H5UrlUtil;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.ParamWebFragment;
import com.zalsabex.three.view.recyclerview.TradingRecordRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易流水列表
 **/

public class TradingRecordNewFragment extends BaseFragment {

    @BindView(R.id.comm_recyclerView)
    TradingRecordRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.emptyviews)
    View emptyViews;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private AppDatabase database;
    private TradingRecordViewModel mViewModel;
    /**
     * Rows as shown: for each month, a header entry followed by an entry holding that month's
     * records, or a single placeholder month when the query returns nothing. Row positions from
     * the recycler view index into this list.
     */
    private List<TradingRecordEntity> listBeanList;

    /**
     * Mirrors the search box text on every change, including the text set from the arguments in
     * initData.
     */
    private String searchKey;

    /**
     * Current filter used by the keyboard search and by the month dialog; payType comes from the
     * arguments and no filter result changes it.
     */
    private int type;
    private String payType;
    private int status;
    private String startTime ;
    private String endTime ;
    /**
     * Month picked in the month dialog; setEmptyDate also uses it to label the placeholder row.
     */
    private String selectTime;
    private ShareModel shareModel;
    private String token = null;
    private String enterpriseId = null;
    private static final int REQUEST_CODE = 1001;
    private static final int START_TIME = 1002;

    public static TradingRecordNewFragment newInstance(String payType, String corrugatedType, String startTime, String endTime) {
        TradingRecordNewFragment fragment = new TradingRecordNewFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("payType", payType);
        bundle.putString("corrugatedType", corrugatedType);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_trading_layout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        initData();
    }

    private void initData() {
        // The view model is scoped to this page, so each tab keeps its own query and paging;
        // ShareModel is scoped to the activity and shared with the pages pushed from here.
        mViewModel = ViewModelProviders.of(this).get(TradingRecordViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        Bundle bundle1 = FragmentHelper.getArguments(this);
        payType = bundle1.getString("payType");
        String corrugatedType = bundle1.getString("corrugatedType", "");
        startTime = bundle1.getString("startTime", "");
        endTime = bundle1.getString("endTime", "");

        // Setting the text fires the bound TextWatcher, so searchKey also becomes corrugatedType
        // before the first query.
        etSearch.setText(corrugatedType);

        // Starts at page 1 with type and status 0. The page value is set before the observers
        // below attach. The view model's switchMap fetches only once res has an active observer,
        // which happens when this fragment starts.
        mViewModel.setQueryInfo(0, payType, 0, startTime, endTime, corrugatedType);
        mViewModel.getResTotal().observe(this, tradingRecordEntities -> {
            listBeanList.clear();
            listBeanList.addAll(tradingRecordEntities);
            recyclerView.bindData(listBeanList);
            // resetNoMoreData re-enables loading more after an earlier end-of-data state.
            if (listBeanList.size() != 0) {
                if (mViewModel.hasMore()) {
                    refreshLayout.resetNoMoreData();
                }
                emptyViews.setVisibility(View.GONE);
            } else {
                // An empty result still shows one header with zero amounts for the picked or
                // current month, next to the empty view.
                setEmptyDate();
                emptyViews.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.res.observe(this, result -> {
            switch (result.status) {
                case SUCCESS:
                    hideLoading();
                    // The refresh animation ends after a 500 ms delay. Load-more ends in the
                    // no-more-data state once the current page reaches the last page of 10
                    // records.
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
                    showError(result.message);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
            }
        });

    }



    private void bindEvent() {

        recyclerView.setOnItemClickListener(new TradingRecordRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TradingRecordItemBean resultBean) {
                // The detail page is created without arguments; the chosen record is placed in
                // ShareModel just before the push.
                UmengUtils.setUmeng(requireActivity(), "2022");
                shareModel.setTradingBeanItem(resultBean);
                requireNavigationFragment().pushFragment(TradingDetailFragment.newInstance());
            }
        });


        recyclerView.setOnItemChildClickListener(new TradingRecordRecyclerView.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                        UmengUtils.setUmeng(requireActivity(), "2022");
                        getNavigationFragment().pushFragment(WalletStatisticsFragment.newInstance(TimeUtils.getDateYM(listBeanList.get(position).getMonthKey())));
                        break;
                    case R.id.tv_month:
                        // Only rows whose month key is longer than seven characters open the
                        // dialog. The view model sets a month key only on header rows, not on the
                        // record rows that follow them.
                        if (listBeanList.size() > 0 && !TextUtils.isEmpty(listBeanList.get(position).getMonthKey()) && listBeanList.get(position).getMonthKey().length() > 7) {
                            // The pick comes back under START_TIME to onFragmentResult, which
                            // turns the month into a start and end time.
                            showDialog(DatetimeFragment.newInstance(TimeUtils.getSupportBeginDayOfMonth(listBeanList.get(position).getMonthKey()), TimeUtils.getYesteryear(), TimeUtils.getDateYmm(), false), START_TIME);
                        }
                        break;
                }

            }

        });

        // When the content is shorter than the screen, load-more stays off, so a single short page
        // never asks for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(r -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(r -> mViewModel.loadMore());


        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.setQueryInfo(type, payType, status, startTime, endTime, searchKey);
                return true;
            }
            return false;
        });
    }


    private void initView() {
        emptyText.setText("暂无交易记录");
        listBeanList = new ArrayList<>();
    }

    private void setEmptyDate() {
        String dateYm;
        // selectTime is read as four year characters, one separator, then the month, giving a
        // year, 年, month, 月 label. Without a picked month, the current date from TimeUtils is cut
        // the same way.
        if (!TextUtils.isEmpty(selectTime) && selectTime.length() > 5) {
            dateYm = selectTime.substring(0, 4) + "年" + selectTime.substring(5) + "月";
        } else {
            dateYm = TimeUtils.getDate().substring(0, 4) + "年" + TimeUtils.getDate().substring(5, 7) + "月";
        }
        TradingRecordEntity tradingRecordEntity = new TradingRecordEntity();
        tradingRecordEntity.setMonthKey(dateYm);
        tradingRecordEntity.setPayAmount("0");
        tradingRecordEntity.setRefundAmount("0");
        listBeanList.add(tradingRecordEntity);
        recyclerView.bindData(listBeanList);
    }



    @OnTextChanged(R.id.et_search)
    public void onSearchKeyChanged(CharSequence key) {
        this.searchKey = key.toString();
    }

    @OnClick({
            R.id.tv_search,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                hideKeyboard(etSearch);
                // Searches the whole range: type, status and both dates are cleared in the view
                // model only. This fragment's own filter fields keep their values for the next
                // keyboard search or month pick.
                mViewModel.setQueryInfo(0, payType, 0, "", "", searchKey);
                break;
        }
    }



    private void toParamWeb() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("enterpriseId", enterpriseId + "");
        params.put("loginTag", KV.get("LOGIN_TAG", ""));
        params.put("appType", "8");
        params.put("domainUrlStr", H5UrlUtil.getBaseUrl());
        params.put("version", APKVersionCodeUtils.getVerName(requireActivity()));
        getNavigationFragment()
                .pushFragment(ParamWebFragment.newInstance("trade_summary", "收支统计", params));
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == START_TIME) {
                selectTime = TimeUtils.getDateYm(data.getString("start_time"));
                // The dates are replaced only when the converted month is longer than four
                // characters; otherwise the previous start and end are queried again.
                if (!TextUtils.isEmpty(selectTime) && selectTime.length() > 4) {
                    startTime = TimeUtils.getSupportBeginDayOfMonth(selectTime);
                    endTime = TimeUtils.getSupportEndDayofMonth(selectTime.substring(0, 4), selectTime.substring(5));
                }
                // type and status come from the result bundle, defaulting to 0 when absent, not
                // from this page's fields.
                mViewModel.setQueryInfo(data.getInt("type"), payType, data.getInt("status", 0), startTime, endTime, searchKey);

            }else {
                // Any other request code, including the 1001 forwarded by the parent list page.
                // The filter is stored here so later searches reuse it, while payType stays this
                // page's own.
                type = data.getInt("type", 0);
                status = data.getInt("status", 0);
                startTime = data.getString("startTradeTime");
                endTime = data.getString("endTradeTime");
                mViewModel.setQueryInfo(type, payType, status, startTime, endTime, searchKey);
            }
        }
    }

    private AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(MainApplication.getInstance().getApplicationContext(),
                    AppDatabase.class, "yunyingdb").build();
        }
        return database;
    }


}
