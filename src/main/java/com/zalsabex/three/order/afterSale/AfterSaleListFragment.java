/*
 * Shows a paged, searchable list of after-sale records. onActivityCreated builds an empty adapter,
 * takes a fragment-scoped AfterSaleViewModel and an activity-scoped ShareAfterSaleModel, wires
 * pull-to-refresh, load-more and the search field to the view model, and then requests page one.
 * The view model's result LiveData drives the loading indicator and the load-more switch. Its
 * listAll LiveData carries the accumulated records into the adapter, or swaps in the empty view
 * when there are none. Tapping an item pushes AfterSaleDetailsFragment.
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
import com.zalsabex.three.adapter.AfterSaleListAdapter;
import com.zalsabex.three.order.afterSale.searchfilter.AfterSaleSearchFilterFragment;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.SpaceItemDecoration;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;

public class AfterSaleListFragment extends BaseFragment implements AfterSaleListAdapter.IOnClick {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy_afteradapter)
    RecyclerView recyclerView;

    private AfterSaleListAdapter adapter;

    private AfterSaleViewModel mViewModel;
    /**
     * Obtained from the activity's ViewModelProviders, so its LiveData is shared with any other
     * fragment of the same activity that asks for ShareAfterSaleModel.
     */
    ShareAfterSaleModel shareModel;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.include_empty)
    View viewInclude;
    @BindView(R.id.search_input)
    EditText mEitSearchKey;

    public static AfterSaleListFragment newInstance() {
        return new AfterSaleListFragment();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_after_sale_layout, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEitSearchKey.setHint("材质/楞型/售后单号/订单号/订单数量/压线信息");
        // The adapter starts with an empty list; the listAll observer below fills it once a page
        // arrives.
        adapter = new AfterSaleListAdapter(new ArrayList<>(), requireActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(requireActivity(), 12)));
        mViewModel = ViewModelProviders.of(this)
                .get(AfterSaleViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareAfterSaleModel.class);
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.refresh());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });
        // Both finishRefresh and finishLoadMore run after every emission, whatever its status, so
        // the refresh layout's indicators stop no matter which gesture started the request.
        mViewModel.result.observe(this, new Observer<Resource<OrderAfterSaleListBean>>() {
            @Override
            public void onChanged(Resource<OrderAfterSaleListBean> orderAfterSaleListBeanResource) {
                switch (orderAfterSaleListBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    // Every status other than LOADING and SUCCESS lands here and shows the
                    // response message. Each case ends in break, so putting the default label
                    // before SUCCESS changes nothing.
                    default:
                        showError(orderAfterSaleListBeanResource.message);
                        break;
                    case SUCCESS:
                        hideLoading();
                        // Load-more stays on only while hasMore reports more pages. For example,
                        // with totalCount 25 and 20 records loaded, currentPage 2 is less than
                        // totalPage 3, so it stays enabled; once all 25 are loaded, 3 < 3 is false
                        // and it turns off.
                        if (mViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;

                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // Because the field is not focusable and the touch listener consumes every event by
        // returning true, typing here never opens the keyboard. On finger-up it calls
        // UmengUtils.setUmeng with "2004" and pushes AfterSaleSearchFilterFragment with argument
        // 0.
        mEitSearchKey.setFocusable(false);
        mEitSearchKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    UmengUtils.setUmeng(requireActivity(), "2004");
                    AfterSaleListFragment.this.requireNavigationFragment()
                            .pushFragment(AfterSaleSearchFilterFragment.getInstance(0));
                }
                return true;
            }
        });
        mEitSearchKey.setOnClickListener(v -> UmengUtils.setUmeng(requireActivity(), "2004"));
        mEitSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action it stores the typed text in searchKey before
                // calling refresh(). The order matters because the query reads searchKey only when
                // refresh resets the page to 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEitSearchKey.getText()
                            .toString();
                    hideKeyboard(mEitSearchKey);
                    UmengUtils.setUmeng(requireActivity(), "2005");
                    mViewModel.searchKey.setValue(key);
                    mViewModel.refresh();
                    return true;
                }
                return false;
            }
        });
        // ERROR and LOADING are ignored here, so the previous list stays visible when a request
        // fails.
        mViewModel.listAll.observe(this, orderListBeanResource -> {
            switch (orderListBeanResource.status) {
                case ERROR:
                    break;
                case LOADING:
                    break;
                case SUCCESS:
                    // On SUCCESS data is not null, because the view model only forwards successful
                    // responses that carry data. A non-empty list hides the empty view; an empty
                    // one hides the refresh layout instead.
                    if (orderListBeanResource.data.getList()
                            .size() > 0) {
                        adapter.setData(orderListBeanResource.data.getList());
                        adapter.isLwReversion(orderListBeanResource.data.getMeta().lwReversion);
                        viewInclude.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewInclude.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        });
        // The emitted value is ignored. The current aftersaleLiveData value goes to refreshStatus,
        // which switches on it, so that value must not be null when this fires.
        shareModel.mutableLiveDatarefresh.observe(this, status -> {
            mViewModel.refreshStatus(shareModel.aftersaleLiveData.getValue());
        });
        mEitSearchKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each edit only updates searchKey and starts no request; the new key is used by the
            // next refresh.
            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.searchKey.setValue(s.toString());
            }
        });
        mTxtEmpty.setText("暂无售后记录");
        emptyImage.setImageResource(R.mipmap.default_no_group_activity);
        // Initial load of page 1, made after all observers are attached.
        mViewModel.refresh();
    }

    /**
     * Bound to btn_search by the generated binding. It re-queries page 1 with whatever searchKey
     * already holds, which the text watcher keeps current.
     */
    @OnClick(R.id.btn_search)
    public void search() {
        UmengUtils.setUmeng(requireActivity(), "2005");
        hideKeyboard(mEitSearchKey);
        mViewModel.refresh();
    }

    /**
     * Opens the details screen with the tapped record's id and status, then calls
     * UmengUtils.setUmeng with "2006".
     */
    @Override
    public void onItemClick(OrderAfterSaleListBean.ListBean item, int position) {
        requireNavigationFragment().pushFragment(AfterSaleDetailsFragment.newInstance(item.getRecordId(), item.getStatus()));
        UmengUtils.setUmeng(requireActivity(), "2006");
    }

}
