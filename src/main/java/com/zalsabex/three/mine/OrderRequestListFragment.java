/*
 * Lists order-request configurations for one board layer count, with pull-to-refresh and paged
 * load-more, and opens an edit screen for a tapped row. newInstance stores the layer number in the
 * arguments. onActivityCreated reads it back, gets an OrderRequestViewModel and builds the
 * adapter. Then initData wires the refresh gestures to the view model, passes the layer number,
 * observes two LiveData streams and starts the first load. The result stream drives the loading
 * indicators and whether load-more stays enabled. listAll delivers the accumulated rows, which are
 * copied into the adapter's backing list.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.OrderRequestAdapter;
import com.zalsabex.three.repo.api.OrderRequestBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OrderRequestListFragment extends BaseFragment {
    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The layer number travels in the arguments Bundle, so it is still available when the fragment
     * is recreated.
     */
    public static OrderRequestListFragment newInstance(int layerNum) {
        OrderRequestListFragment fragment = new OrderRequestListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layerNum", layerNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int layerNum;//层级 请求参数
    private OrderRequestViewModel mViewModel;
    private OrderRequestAdapter adapter;
    /**
     * This same list instance is given to the adapter; it is refilled in place rather than
     * replaced, so the adapter keeps showing it.
     */
    private List<OrderRequestBean.ListBean> list = new ArrayList<>();

    @Override
    protected int preferredNavigationBarColor() {
        return getResources().getColor(R.color.color_f8);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_recyclerview_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, layerNum stays 0 and is still sent to the view model.
        if (getArguments() != null) {
            layerNum = getArguments().getInt("layerNum");
        }
        // The view model is scoped to this fragment, so each tab page keeps its own paging state.
        mViewModel = ViewModelProviders.of(this).get(OrderRequestViewModel.class);
        initAdapter();
        initData();
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.refresh();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });
        // Must be set before refresh() below, because the query reads the layer number when the
        // page value changes.
        mViewModel.setLayerNum(layerNum);
        mViewModel.result.observe(this, new Observer<Resource<OrderRequestBean>>() {
            @Override
            public void onChanged(Resource<OrderRequestBean> orderRequestBeanResource) {
                switch (orderRequestBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Load-more stays on only while fewer pages are held than exist; with 25
                        // rows in total and 20 loaded, 2 < 3, so it stays enabled.
                        if (mViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    // On error the spinners stop, but load-more keeps its previous setting.
                    default:
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
        // listAll carries every row accumulated across pages, so the local list is cleared and
        // refilled with the whole set rather than appended to.
        mViewModel.listAll.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        list.clear();
                        list.addAll(resource.data.getList());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
        // The first load requests page 1.
        mViewModel.refresh();
    }

    private void initAdapter() {
        adapter = new OrderRequestAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when the list has no rows.
        adapter.setEmptyView(R.layout.common_empty_layout);
        adapter.addChildClickViewIds(R.id.tv_corrugatedType_change);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_corrugatedType_change) {
                // position indexes the same list the adapter shows; the edit screen receives that
                // row and this tab's layer number.
                requireNavigationFragment().pushFragment(OrderRequestChangeFragment.newInstance(list.get(position), layerNum));
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.refresh();
        }
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // Returning null creates no toolbar for this page.
        return null;
    }
}
