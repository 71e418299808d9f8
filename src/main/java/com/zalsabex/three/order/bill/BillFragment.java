/*
 * Shows the bill list with pull-to-refresh and paging from BillViewModel, along with the remaining
 * and total due amounts taken from the response meta. The filter button opens
 * BillFiltrateDialogFragment seeded with the current status code from the activity-scoped
 * ShareBillModel. When that model's refresh signal fires, the list reloads with the selected
 * status. EventBus is registered in onCreateView and unregistered in onDestroyView; in between,
 * bill notifications and a payment result with code 0 trigger a reload. Leaving the view resets
 * the shared status code to "0".
 */
package com.zalsabex.three.order.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.BillListAdapter;
import com.zalsabex.three.envent.NotifyBillEvent;
import com.zalsabex.three.envent.NotifyWxPaySuccess;
import com.zalsabex.three.repo.api.BillBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 账单列表
 */
public class BillFragment extends BaseFragment implements BillListAdapter.IOnClick {

    @BindView(R.id.recy_afteradapter)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty and is filled on each successful listAll emission that carries rows.
     */
    private BillListAdapter adapter;
    private BillViewModel mViewModel;

    @BindView(R.id.emptyviews)
    View viewInclude;

    @BindView(R.id.empty_text)
    TextView mTxtEmptyText;
    /**
     * Activity-scoped and shared with the filter dialog.
     */
    ShareBillModel shareModel;

    @BindView(R.id.tv_money)
    TextView mTxtMoney;

    @BindView(R.id.tv_residuemoney)
    TextView mTxtResidueMoney;

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded so that recreating the view while still registered does not register twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_billlist, container, false);
    }

    @Override
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter receives this fragment as its click callback, and taps arrive in
        // onItemClick.
        adapter = new BillListAdapter(new ArrayList<>(), requireActivity(), this);
        recyclerView.setAdapter(adapter);
        mViewModel = ViewModelProviders.of(this).get(BillViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareBillModel.class);

        // Pulling down calls refresh and pulling up calls loadMore; both spinners are stopped in
        // the result observer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });


        // LiveData hands its current value to a new observer, so a value left from an earlier
        // visit would trigger a reload as soon as the view exists; the flag swallows that first
        // replay. For example, after filtering once and coming back, mutableLiveDatarefresh is
        // non-null, the flag starts true, and only the next signal reloads. A one-element array is
        // used because the lambda can only capture effectively final locals.
        final boolean[] skipReplay = {shareModel.mutableLiveDatarefresh.getValue() != null};
        shareModel.mutableLiveDatarefresh.observe(getViewLifecycleOwner(), s -> {
            if (skipReplay[0]) {
                skipReplay[0] = false;
                return;
            }
            // Reads the status that the dialog's listener wrote into the shared model.
            mViewModel.refreshStatus(shareModel.billStatusLiveData.getValue());
        });


        mViewModel.result.observe(getViewLifecycleOwner(), new Observer<Resource<BillBean>>() {
            @Override
            public void onChanged(Resource<BillBean> billBeanResource) {
                switch (billBeanResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Load-more stays enabled only while the view model reports further pages.
                        if (mViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    case ERROR:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        hideLoading();
                        // Shows the error message carried by the resource.
                        ToastUtils.showShort(billBeanResource.message);
                        break;
                    default:
                        hideLoading();
                        break;
                }
            }
        });

        mViewModel.listAll.observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status) {
                case LOADING:
                    // Nothing happens here; the spinner is driven by the result observer.
                    break;
                case SUCCESS:
                    // An empty list shows the empty view and hides the refresh layout, leaving the
                    // previous adapter data in place underneath.
                    if (listResource.data.getList().size() > 0) {
                        adapter.setData(listResource.data.getList());
                        viewInclude.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewInclude.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                    // Without meta, the two amount texts keep whatever they last showed.
                    if (listResource.data.getMeta() != null) {
                        mTxtResidueMoney.setText("剩余额度：" + listResource.data.getMeta().getRemainingAmount());
                        mTxtMoney.setText(listResource.data.getMeta().getTotalWaitRepaymentAmount());
                    }
                    break;
                default:
                    // Every status other than LOADING and SUCCESS ends up here.
                    showError(listResource.message);
                    break;
            }
        });
        mTxtEmptyText.setText("目前没有要还账单");
        // Initial load, started after all observers are attached so they receive what it emits.
        mViewModel.refresh();
    }

    /**
     * 筛选
     */
    @OnClick(R.id.tvright)
    public void filters() {
        UmengUtils.setUmeng(requireActivity(), "2049");
        // Passes KEY_BILLSTATUS1 to open the status section, plus the current status code so the
        // dialog re-checks it. A null code before any pick opens on 全部.
        showDialog(BillFiltrateDialogFragment.newInstance(BillFiltrateDialogFragment.KEY_BILLSTATUS1,shareModel.billStatusLiveData.getValue()), 1000);
    }

    @OnClick(R.id.clickfinish)
    public void finishs() {
        getNavigationFragment().popFragment(false);
    }


    @Override
    public void onItemClick(BillBean.ListBean data, int index) {
        UmengUtils.setUmeng(requireActivity(), "2050");
        // Opens the details screen keyed by the statement code of the tapped row.
        requireNavigationFragment().pushFragment(BillDetailsFragment.newInstance(data.getAccountStatementCode()));
    }


    /***
     * 通知刷新账单
     */
    @Subscribe
    public void eventbus(NotifyBillEvent notifyBillEvent) {
        mViewModel.refresh();
    }

    /***
     * 支付成功后刷新
     */
    @Subscribe
    public void event(NotifyWxPaySuccess notifyWxPaySuccess) {
        // Only code 0 reloads; any other payment result is ignored.
        if (notifyWxPaySuccess.getCode() == 0) {
            mViewModel.refresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the registration in onCreateView, so no events reach this fragment once its view
        // is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // shareModel belongs to the activity and outlives this view. Resetting the status to "0",
        // which the dialog echo shows as 全部, makes the next filter dialog open on 全部.
        shareModel.billStatusLiveData.setValue("0");
    }
}
