/*
 * Shows the sub-companies as a paged list with an optional search. Several actions reset or
 * advance `currentPage` and pass it, with a search key, to `SubCompanyViewModel`: the view
 * appearing, pull-to-refresh, load-more, the keyboard search action, clearing the search box, and
 * returning from the modify screen. Observers on the view model's LiveData then fill or extend
 * `subCompanyList` and settle the refresh layout. `currentPage` is shared by requests and
 * observers, so an observer uses it to decide between replacing the list and appending to it.
 * Tapping a row opens `SubCompanyModifyFragment`, and the toolbar button opens
 * `SubCompanyCreateFragment`.
 */
package com.zalsabex.three.mine.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.SubCompanyAdapter;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.view.XEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类别描述：</p>
 * <p>公司信息</p>
 */
public class MineSubCompanyFragment extends BaseFragment {
    /**
     * These view fields are assigned by `MineSubCompanyFragment_ViewBinding`'s constructor from
     * the inflated layout and set back to null by its `unbind`.
     */
    @BindView(R.id.edt_input)
    XEditText edtInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.empty_text)
    TextView emptyText;
    private SubCompanyViewModel mViewModel;
    private SubCompanyAdapter mAdapter;
    /**
     * Handed to the adapter in `initView` and afterwards only changed in place (cleared, refilled
     * or appended), each change followed by `notifyDataSetChanged`.
     */
    private List<SubCompanyInfoBean> subCompanyList = new ArrayList<>();
    /**
     * One-based page number of the latest request; both list observers read it, and a page of 1
     * means the results replace the list rather than extend it.
     */
    private int currentPage = 1;

    public static MineSubCompanyFragment getInstance() {
        return new MineSubCompanyFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment host attaches the returned view
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_sub_company, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // `registerData` observes `mViewModel`, so it has to run after `initData` has assigned it;
        // `initView` creates the adapter that `bindEvent` registers its click listener on.
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        initData();
        registerData();
    }

    private void initView() {
        setTitle(getString(R.string.title_mine_sub_company));
        // The right toolbar button first calls the tracked method `createSubCompanyAspect` and
        // then pushes the create screen.
        ToolbarButtonItem.Builder builder=new ToolbarButtonItem.Builder();
        builder.title(getString(R.string.create_sub_company));
        builder.listener(v->{
            createSubCompanyAspect();
            requireNavigationFragment().pushFragment(SubCompanyCreateFragment.getInstance());
        });
        builder.tintColor(getResources().getColor(R.color.tink_color));
        setRightBarButtonItem(builder.build());
        emptyText.setText(getString(R.string.tip_empty_sub_company));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SubCompanyAdapter(R.layout.item_sub_company, subCompanyList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 埋点：点击新建子公司，由切面上报
     */
    @AppFuncTrack(buttonId = "46", module = 3)
    private void createSubCompanyAspect() {

    }

    /**
     * Each time the view appears, the search key is cleared and page 1 is requested again, so the
     * unfiltered first page is what gets shown.
     */
    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        showLoading(getString(R.string.loading));
        mViewModel.setSearchKey("");
        currentPage = 1;
        mViewModel.setCurrentPage(currentPage);
    }

    /**
     * `SubCompanyModifyFragment` returns RESULT_OK with "modify" set to true after a successful
     * save; only then is page 1 requested again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            boolean isModify = data.getBooleanExtra("modify", false);
            if (isModify) {
                currentPage = 1;
                mViewModel.setCurrentPage(currentPage);
            }
        }
    }

    private void bindEvent() {
        // A pull-to-refresh goes back to page 1 and, if the search box holds text, sends that text
        // again as the search key so the refreshed list stays filtered.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                mViewModel.setCurrentPage(currentPage);
                mViewModel.setSearchKey(edtInput.getText().toString());
            } else {
                mViewModel.setCurrentPage(currentPage);
            }
        });
        // Advances the page before requesting it; if the request fails, the error observer steps
        // `currentPage` back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage += 1;
            mViewModel.setCurrentPage(currentPage);
        });
        // Returning true consumes the search action, including when blank or whitespace-only input
        // is rejected without a request. Any other action returns false so its default handling
        // still runs. The search key is sent untrimmed.
        edtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(edtInput);
                if (TextUtils.isEmpty(edtInput.getText().toString().trim())) {
                    showError(getString(R.string.tip_input_search_key_first));
                    return true;
                }
                showLoading(getString(R.string.loading));
                currentPage = 1;
                mViewModel.setSearchKey(v.getText().toString());
                mViewModel.setCurrentPage(currentPage);
                return true;
            }
            return false;
        });
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only an emptied box triggers a load, bringing back the unfiltered page 1; other
            // edits wait for the search action.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    currentPage = 1;
                    mViewModel.setSearchKey("");
                    mViewModel.setCurrentPage(currentPage);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Converts the row's user id to a string, which is the argument
            // `SubCompanyModifyFragment` stores and later passes to `getSubCompanyDetailById`.
            requireNavigationFragment().pushFragment(SubCompanyModifyFragment.getInstance(subCompanyList.get(position).getUserId() + ""));
        });
    }

    private void initData() {
        // Scoped to this fragment, so this list screen gets its own `SubCompanyViewModel`.
        mViewModel = ViewModelProviders.of(this).get(SubCompanyViewModel.class);
    }

    private void registerData() {
        // Handles the unfiltered list. With `currentPage` 1, a null or empty result shows the
        // empty view, and otherwise the result replaces the list. With a later page, the result is
        // appended.
        mViewModel.getSubCompanyList().observe(this, subCompanyInfoBeans -> {
            hideLoading();
            if (currentPage == 1) {
                if (subCompanyInfoBeans == null || subCompanyInfoBeans.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // The first time a non-empty first page arrives, "main_has_sub_company" is
                    // stored as true through `KV`; it is never set back to false here.
                    boolean hasSub = KV.get("main_has_sub_company", false);
                    if (!hasSub) {
                        KV.put("main_has_sub_company", true);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    subCompanyList.clear();
                    subCompanyList.addAll(subCompanyInfoBeans);
                    mAdapter.notifyDataSetChanged();
                }
                // Ends the pull-to-refresh animation after a 500 ms delay, whether the page was
                // empty or not.
                refreshLayout.finishRefresh(500);
            } else {
                if (subCompanyInfoBeans == null || subCompanyInfoBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    subCompanyList.addAll(subCompanyInfoBeans);
                    mAdapter.notifyDataSetChanged();
                    // Pages are treated as holding 10 items: for example, 7 items on page 3 are
                    // appended and load-more is then disabled, while exactly 10 leaves it enabled.
                    if (subCompanyInfoBeans.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        // Same page logic as the unfiltered observer, but for search results, and it leaves the
        // "main_has_sub_company" flag untouched.
        mViewModel.getSearchCompanyList().observe(this, subCompanyInfoBeans -> {
            hideLoading();
            if (currentPage == 1) {
                if (subCompanyInfoBeans == null || subCompanyInfoBeans.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    subCompanyList.clear();
                    subCompanyList.addAll(subCompanyInfoBeans);
                    mAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(500);
            } else {
                if (subCompanyInfoBeans == null || subCompanyInfoBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    subCompanyList.addAll(subCompanyInfoBeans);
                    mAdapter.notifyDataSetChanged();
                    if (subCompanyInfoBeans.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        // Drives only the loading indicator and error text for the search request; the matching
        // rows arrive through `getSearchCompanyList`.
        mViewModel.getSearchCompanyResult().observe(this, listResource -> {
            if (listResource == null) {
                return;
            }
            switch (listResource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
                case ERROR:
                    hideLoading();
                    showError(listResource.message);
                    break;
            }
        });
        // Any error message also dismisses a loading indicator still showing, and ends the refresh
        // or load-more.
        mViewModel.getErrorInfo().observe(this, message -> {
            hideLoading();
            // A failed load-more undoes its page step: if page 3 fails, `currentPage` returns to
            // 2, so the next load-more asks for page 3 again.
            if (currentPage > 1) {
                currentPage--;
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            showError(message);
        });
    }
}
