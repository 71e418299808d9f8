/*
 * Searches sub-company orders by keyword, showing stored keywords while the input is empty and
 * paged results after a search. The tradingScene argument, parsed to an int, makes ALL and ON_LINE
 * use the online item layout and detail page and every other value use the offline ones. A search
 * starts from the keyboard search action, a history tap or load-more, each setting the page on
 * SubCompanyOrderSearchViewModel before the key. The results observer replaces the list on page 1
 * and appends on later pages. getAllKeys supplies the observed history and is also called again
 * after the input is cleared or the history is wiped.
 */
package com.zalsabex.three.order.subcompany;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.SubCompanyOrderAdapter;
import com.zalsabex.three.adapter.SubCompanyOrderSearchHistoryAdapter;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderOfflineDetailFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.XEditText;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SubCompanyOrderSearchFragment extends BaseFragment {
    private SubCompanyOrderSearchViewModel mViewModel;
    @BindView(R.id.clear_search_history)
    ImageView clearSearchHistory;
    @BindView(R.id.search_history)
    RecyclerView searchHistory;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    private List<String> historyList = new ArrayList<>();
    private SubCompanyOrderSearchHistoryAdapter historyAdapter;
    private List<OrderListBean.OrderBean> searchResultList = new ArrayList<>();
    private SubCompanyOrderAdapter resultAdapter;
    private int currentPage = 1;
    /**
     * Not bound by ButterKnife: it is found in the toolbar view inflated in initView, so it stays
     * null until initView has run.
     */
    XEditText searchInput;
    private ShareModel shareModel;

    public static SubCompanyOrderSearchFragment getInstance(String tradingScene) {
        SubCompanyOrderSearchFragment fragment = new SubCompanyOrderSearchFragment();
        // FragmentHelper supplies the fragment's own argument bundle, so the scene is written
        // straight into it.
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("tradingScene", tradingScene);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_sub_company_order_search, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first because initView reads the trading scene from mViewModel, and
        // initView must come before bindEvent, which uses the adapters created there.
        initData();
        initView();
        bindEvent();
        registerData();
    }

    private void initView() {
        View toolbarView = LayoutInflater.from(requireContext())
                .inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        // The search bar is inflated without attaching it and then added to the toolbar so that it
        // fills the toolbar and is centred.
        getAwesomeToolbar().addView(toolbarView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        searchInput = toolbarView.findViewById(R.id.search_input);
        searchInput.setHint("材质/楞型");
        searchInput.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the input switches back to the history panel, hides the results and
                // asks for the keys again.
                if (TextUtils.isEmpty(editable.toString())) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    mViewModel.getAllKeys();
                }
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(searchInput);
                // Blank or whitespace-only input shows an error and consumes the action; the check
                // trims, but the key sent is the raw text.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    showError(getString(R.string.tip_input_search_key_first));
                    return true;
                }
                showLoading(getString(R.string.loading));
                // A new search always starts at page 1 so the observer clears the previous
                // results.
                currentPage = 1;
                mViewModel.setCurrentPage(currentPage);
                mViewModel.setKeySearch(searchInput.getText().toString());
                return true;
            }
            return false;
        });
        //设置搜索记录
        historyAdapter = new SubCompanyOrderSearchHistoryAdapter(R.layout.order_search_history_item, historyList);
        searchHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistory.setAdapter(historyAdapter);

        //设置搜索结果
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // ALL and ON_LINE use the online item layout, and every other scene uses the offline one.
        if (mViewModel.getTradingScene().getValue() == SubCompanyOrderFragment.ALL ||
                mViewModel.getTradingScene().getValue() == SubCompanyOrderFragment.ON_LINE) {
            resultAdapter = new SubCompanyOrderAdapter(searchResultList, SubCompanyOrderFragment.ON_LINE);
        } else {
            resultAdapter = new SubCompanyOrderAdapter(searchResultList, SubCompanyOrderFragment.OFF_LINE);
        }
        recyclerView.setAdapter(resultAdapter);
    }

    private void bindEvent() {
        // Setting the text here also fires afterTextChanged, but the text is not empty, so the
        // history panel is not restored.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            showLoading(getString(R.string.loading));
            hideKeyboard(searchInput);
            currentPage = 1;
            mViewModel.setCurrentPage(currentPage);
            searchInput.setText(historyList.get(position));
            mViewModel.setKeySearch(searchInput.getText().toString());
        });
        // Load-more repeats the search with whatever text is in the input at that moment, on the
        // next page.
        refreshLayout.setOnLoadMoreListener(layout -> {
            currentPage++;
            mViewModel.setCurrentPage(currentPage);
            mViewModel.setKeySearch(searchInput.getText().toString());
        });

        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.OrderBean orderBean = searchResultList.get(position);
            // Unlike the list page, this handler does not check proprietaryFlag: items without
            // recordFlag always open a detail page.
            if (orderBean.recordFlag) {
                shareModel.setOrderProductId(orderBean.getOrderId());
                requireNavigationFragment().pushFragment(OrderDetailEmptyCameraFragment.newInstance(true));
            } else {
                shareModel.setOrderProductReal(orderBean.getOrderProductId());
                if (mViewModel.getTradingScene().getValue() == SubCompanyOrderFragment.ALL ||
                        mViewModel.getTradingScene().getValue() == SubCompanyOrderFragment.ON_LINE) {
                    //页面跳转详情
                    shareModel.setOrderProductId(orderBean.getOrderProductId());
                    requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance(true));
                } else {
                    shareModel.setOrderProductId(orderBean.getOrderId());
                    requireNavigationFragment().pushFragment(OrderOfflineDetailFragment.newInstance(true));
                }
            }
        });
    }

    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(SubCompanyOrderSearchViewModel.class);
        shareModel = ViewModelProviders.of(getActivity()).get(ShareModel.class);
        // A missing scene defaults to "0" (ON_LINE); a value that is not a decimal integer makes
        // parseInt throw.
        String tradingScene = FragmentHelper.getArguments(this).getString("tradingScene", "0");
        mViewModel.setTradingScene(Integer.parseInt(tradingScene));
    }

    private void registerData() {
        mViewModel.getAllKeys().observe(this, strings -> {
            // A null history is ignored, so the list keeps its previous entries.
            if (strings != null) {
                historyList.clear();
                historyList.addAll(strings);
                historyAdapter.notifyDataSetChanged();
            }
        });
        mViewModel.searchResultOrderList().observe(this, orderList -> {
            hideLoading();
            searchHistoryLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            if (currentPage == 1) {
                // A new first page clears the no-more-data state left by an earlier search, so
                // load-more works again.
                refreshLayout.resetNoMoreData();
                if (orderList != null && orderList.size() != 0) {
                    llLoading.showContent();
                    searchResultList.clear();
                    searchResultList.addAll(orderList);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    llLoading.showEmpty();
                }
            } else {
                if (orderList != null && orderList.size() != 0) {
                    searchResultList.addAll(orderList);
                    resultAdapter.notifyDataSetChanged();
                    // Fewer than 10 items on a later page, for example 4, ends paging; exactly 10
                    // keeps it open.
                    if (orderList.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mViewModel.getErrorInfo().observe(this, s -> {
            hideLoading();
            // Only a failed load-more is rolled back, for example page 2 back to 1; refresh is
            // disabled here, so there is no refresh state to close.
            if (currentPage > 1) {
                currentPage--;
                refreshLayout.finishLoadMore();
            }
            showError(s);
        });
    }

    @OnClick(R.id.clear_search_history)
    public void onViewClicked() {
        CommDialogUtils.showCommDialog(getActivity(),
                "提示", "确定清空搜索历史?", "取消", "确定",
                view -> {
                    mViewModel.clearSearchHistory();
                    mViewModel.getAllKeys();
                }).show();
    }
}
