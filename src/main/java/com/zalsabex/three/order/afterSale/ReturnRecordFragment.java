/*
 * Shows a paged, searchable list of return records with pull-to-refresh, load-more and an empty
 * state. onActivityCreated sets up the list, then ties it to a fragment-scoped ReturnRecordModel:
 * the model's result stream drives the loading spinner and the refresh indicators, and its listAll
 * stream fills the adapter or shows the empty view. An activity-scoped ShareAfterSaleModel sends a
 * signal when filters change, and the list then reloads with the shared filter values. Text typed
 * in the search field goes into the model's searchKey, but the server is only asked again when
 * refresh runs, from the keyboard search action or the search button.
 */
package com.zalsabex.three.order.afterSale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AppUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.ReturnRecordAdapter;
import com.zalsabex.three.order.afterSale.searchfilter.AfterSaleSearchFilterFragment;
import com.zalsabex.three.repo.api.ReturnRecordBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.SpaceItemNotLeftDecoration;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;

public class ReturnRecordFragment extends BaseFragment implements ReturnRecordAdapter.IOnClick {
    @BindView(R.id.recy_afteradapter)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.include_empty)
    View viewInclude;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.search_input)
    EditText mEitSearchKey;
    private ReturnRecordModel mViewModel;
    private ReturnRecordAdapter adapter;
    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * see the same filter values and refresh signals.
     */
    ShareAfterSaleModel shareModel;


    public static ReturnRecordFragment newInstance() {
        return new ReturnRecordFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_after_sale_layout, container, false);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEitSearchKey.setHint("售后单号/订单号");
        adapter = new ReturnRecordAdapter(new ArrayList<>(), requireActivity(), this);
        recyclerView.setAdapter(adapter);
        // Gap between items is 12dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemNotLeftDecoration(AppUtils.dp2px(requireActivity(), 12.0F)));
        // The list model is scoped to this fragment, while the shared model just below is looked
        // up from the activity.
        mViewModel = ViewModelProviders.of(this).get(ReturnRecordModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareAfterSaleModel.class);
        // Pull-down goes back to page 1. Load-more asks for the next page, which the model works
        // out from how many records it already holds.
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.refresh());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });
        // LOADING returns early and keeps the spinner up. SUCCESS and ERROR end both refresh
        // indicators.
        mViewModel.result.observe(this, new Observer<Resource<ReturnRecordBean>>() {
            @Override
            public void onChanged(Resource<ReturnRecordBean> returnRecordBeanResource) {
                switch (returnRecordBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        return;
                    case SUCCESS:
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // hasMore compares pages already held with total pages; for example, 20 of
                        // 23 records gives 2 < 3, so load-more stays on, while 23 of 23 gives 3 <
                        // 3 and turns it off.
                        if (mViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    case ERROR:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                }
                hideLoading();
            }
        });
        // listAll carries every record loaded so far, not only the latest page, so setData
        // replaces the adapter contents with the full accumulated list.
        mViewModel.listAll.observe(this, new Observer<Resource<ReturnRecordBean>>() {
            @Override
            public void onChanged(Resource<ReturnRecordBean> returnRecordBeanResource) {
                switch (returnRecordBeanResource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        // For values that listAll posts, data and its list are not null: the model
                        // only posts successful responses with data, and it swaps in its own
                        // accumulated list first.
                        if (returnRecordBeanResource.data.getList().size() > 0) {
                            adapter.setData(returnRecordBeanResource.data.getList());
                            viewInclude.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            // An empty result shows the empty-state view in place of the whole
                            // refresh layout.
                            viewInclude.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        showError(returnRecordBeanResource.message);
                        break;
                }
            }
        });
        // Runs each time the shared model fires mutableLiveDatarefresh3. It reads the current
        // exitsales and refundType filters at that moment, and refreshStatus turns them into a
        // search status and reloads from page 1.
        shareModel.mutableLiveDatarefresh3.observe(this, value -> {
            mViewModel.refreshStatus(shareModel.exitsalesLiveData.getValue(), shareModel.refundTypeLiveData.getValue());
        });
        // The field cannot take focus, so tapping it never opens the keyboard here.
        mEitSearchKey.setFocusable(false);
        mEitSearchKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The argument 2 is the same index that
                    // ShareAfterSaleModel.refreshAftersaleFilterData maps to
                    // mutableLiveDatarefresh3, the signal observed above.
                    requireNavigationFragment().pushFragment(AfterSaleSearchFilterFragment.getInstance(2));
                }
                // Returning true consumes every touch event, so the field's own touch handling,
                // such as focus, cursor and click, does not run. Only ACTION_UP opens the search
                // filter page.
                return true;
            }
        });
        mEitSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchKey in step with the text without starting a request; the next
                // refresh sends whatever is stored here.
                mViewModel.searchKey.setValue(s.toString());
            }
        });
        mEitSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索框点击
                UmengUtils.setUmeng(requireActivity(), "2013");
            }
        });
        mEitSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action returns false so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //主要是监听的search
                    //执行搜索操作
                    String search_key = mEitSearchKey.getText().toString();
                    UmengUtils.setUmeng(requireActivity(), "2014");//搜索点击
                    hideKeyboard(mEitSearchKey);
                    mViewModel.searchKey.setValue(search_key);
                    mViewModel.refresh();
                    return true;
                }
                return false;
            }
        });
        mTxtEmpty.setText("暂无退货记录");
        emptyImage.setImageResource(R.mipmap.default_no_group_activity);
        // Starts the first page load after all observers are attached, so its loading and result
        // states reach them.
        mViewModel.refresh();
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // The button sends no text itself; refresh uses the searchKey that the text watcher last
        // stored.
        hideKeyboard(mEitSearchKey);
        UmengUtils.setUmeng(requireActivity(), "2014");
        mViewModel.refresh();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Override
    public void onItemClick(ReturnRecordBean.ListBean itemBean, int position) {

    }
}
