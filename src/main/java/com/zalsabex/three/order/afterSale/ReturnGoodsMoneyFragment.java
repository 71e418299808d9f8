/*
 * Shows a paged list of refund records with pull-to-refresh, load-more, a keyword search box and
 * an empty-state view, and opens a detail screen when a row is tapped. Paging and search state
 * live in a fragment-scoped ReturnGoodsViewModel. Its raw page result drives the refresh and
 * load-more controls, and its merged list drives the adapter and the empty view. Status and type
 * filters come from an activity-scoped ShareAfterSaleModel, so other screens in the same activity
 * can change them and trigger a reload. Every reload goes through the view model's page counter,
 * which is reset to 1 so the query is re-run with the current filters.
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
import com.zalsabex.three.adapter.ReturnGoodsMoneyAdapter;
import com.zalsabex.three.order.afterSale.searchfilter.AfterSaleSearchFilterFragment;
import com.zalsabex.three.repo.api.ReturnGoodsBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.SpaceItemNotLeftDecoration;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;

public class ReturnGoodsMoneyFragment extends BaseFragment implements ReturnGoodsMoneyAdapter.IOnClick{
    public static ReturnGoodsMoneyFragment newInstance() {
        return new ReturnGoodsMoneyFragment();
    }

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
    /**
     * Scoped to the host activity rather than this fragment, so filter values written by other
     * fragments in that activity are visible here.
     */
    ShareAfterSaleModel shareModel;

    private ReturnGoodsViewModel mViewModel;
    private ReturnGoodsMoneyAdapter adapter;
    @BindView(R.id.search_input)
    EditText mEitSearchKey;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_after_sale_layout, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEitSearchKey.setHint("材质/楞型/售后单号/订单号/订单数量/压线信息");
        // The adapter starts empty and is filled only from listAll; passing this fragment as the
        // click callback routes row taps to onItemClick.
        adapter = new ReturnGoodsMoneyAdapter(new ArrayList<>(), requireActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemNotLeftDecoration(AppUtils.dp2px(requireActivity(), 12)));

        // Fragment-scoped, so paging state and the accumulated list survive configuration changes
        // but are not shared with other screens.
        mViewModel = ViewModelProviders.of(this).get(ReturnGoodsViewModel.class);

        shareModel = ViewModelProviders.of(requireActivity()).get(ShareAfterSaleModel.class);

        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.refresh());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mViewModel.loadMore();
            }

        });
        // Observes each raw page response to manage the spinner and the refresh and load-more
        // indicators; the list content itself is handled by the listAll observer.
        mViewModel.result.observe(this, new Observer<Resource<ReturnGoodsBean>>() {
            @Override
            public void onChanged(Resource<ReturnGoodsBean> listResource) {
                switch (listResource.status) {
                    case LOADING:
                        // Returns early so the hideLoading call after the switch does not
                        // immediately dismiss the spinner just shown.
                        showLoading("正在加载");
                        return;
                    case SUCCESS: {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // hasMore compares the page count derived from the accumulated list with
                        // the page count derived from totalCount, so load-more is switched off
                        // once the last page has arrived.
                        if (mViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    break;
                    case ERROR:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
                hideLoading();
            }
        });

        // Receives the merged list of all pages loaded so far and chooses between the list and the
        // empty-state view.
        mViewModel.listAll.observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // An empty merged list hides the whole refresh layout and shows the empty view
                    // in its place.
                    if (listResource.data.getList().size() > 0) {
                        adapter.setData(listResource.data.getList());
                        adapter.isLwReversion(listResource.data.getMeta().lwReversion);
                        viewInclude.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewInclude.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    break;
                case ERROR:
                default:
                    showError(listResource.message);
                    break;
            }
        });
        // Any emission on the shared trigger re-reads the current refund status and type from the
        // shared model, maps them to query codes and reloads from page 1.
        shareModel.mutableLiveDatarefresh2.observe(this, s -> mViewModel.refreshStatus(shareModel.refundStatusLiveData.getValue(), shareModel.refundTypeLiveData.getValue()));
        // The box cannot take focus, so touching it opens the search filter screen instead of
        // letting the user type here.
        mEitSearchKey.setFocusable(false);
        mEitSearchKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    requireNavigationFragment().pushFragment(AfterSaleSearchFilterFragment.getInstance(1));
                }
                // Returning true consumes every touch event on the box, including the ACTION_DOWN
                // that starts the gesture.
                return true;
            }
        });
        mEitSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other editor actions return
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strKeyWord = mEitSearchKey.getText().toString();
                    UmengUtils.setUmeng(requireActivity(), "2011");
                    hideKeyboard(mEitSearchKey);
                    mViewModel.searchKey.setValue(strKeyWord);
                    mViewModel.refresh();
                    return true;
                }
                return false;
            }
        });
        mEitSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.setUmeng(requireActivity(), "2010");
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
                // Keeps searchKey in step with the box so that a later refresh, from the button, a
                // pull or a filter change, queries with the current text.
                mViewModel.searchKey.setValue(s.toString());
            }
        });

        //为空替换
        mTxtEmpty.setText("暂无退款记录");
        emptyImage.setImageResource(R.mipmap.default_no_group_activity);
        // Initial load: sets the page to 1, which makes the view model run its first query.
        mViewModel.refresh();
    }

    /**
     * Wired to the search button through the generated view binding; it relies on searchKey
     * already holding the box text from the text watcher.
     */
    @OnClick(R.id.btn_search)
    public void search(){
        hideKeyboard(mEitSearchKey);
        UmengUtils.setUmeng(requireActivity(), "2011");
        mViewModel.refresh();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Override
    public void onItemClick(ReturnGoodsBean.ListBean data, int pos) {
        // The record id is turned into a string by concatenation because the detail screen takes
        // its id as a String argument.
        requireNavigationFragment().pushFragment(ReturnMoneyDetailsFragment.newInstance("" + data.getRecordId()));
        UmengUtils.setUmeng(requireActivity(), "2012");
    }
}
