/*
 * Shows wallet-flow statistics grouped by payment method as a vertical list, and reloads them when
 * a new month is posted on the event bus. On creation it reads the month from its arguments and
 * binds an adapter over a list the fragment owns. It then asks its own WalletViewModel for
 * "PAYMENT_METHOD" statistics and observes the result. Each success replaces the list contents in
 * place, and the first non-null result is also rebroadcast as a NotifyWalletAmountEvent. Bus
 * registration lasts from onActivityCreated to onDestroy.
 */
package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.WalletStatisticsAdapter;
import com.zalsabex.three.envent.NotifyWalletAmountEvent;
import com.zalsabex.three.envent.NotifyWalletDateEvent;
import com.zalsabex.three.repo.api.WalletStatisticsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包流水 统计 按方式
 */
public class WalletStatisticsModeFragment extends BaseFragment {

    @BindView(R.id.comm_recyclerView)
    RecyclerView commRecyclerView;

    private WalletViewModel mViewModel;
    private WalletStatisticsAdapter adapter;
    private List<WalletStatisticsBean> list;
    private String queryMonth;

    /**
     * Limits the amount event to one post per fragment instance, although later month changes
     * deliver more successes.
     */
    private boolean isFirst = true;

    /**
     * Stores the month under the "date" key, which initView reads back into queryMonth.
     */
    public static WalletStatisticsModeFragment newInstance(String queryMonth) {
        WalletStatisticsModeFragment fragment = new WalletStatisticsModeFragment();
        FragmentHelper.getArguments(fragment).putString("date", queryMonth);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_recyclerview, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        // The isRegistered check avoids registering twice if onActivityCreated runs again for the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because it sets queryMonth and creates list and adapter, which
        // initData and its observer use.
        initView();
        initData();
    }

    private void initData() {
        // The month is a plain field in the view model, so it must be set before
        // setStatisticsType, whose value change starts the request that reads it.
        mViewModel.setQueryMonth(queryMonth);
        // 钱包流水统计 支付方式 PAYMENT_METHOD
        mViewModel.setStatisticsType("PAYMENT_METHOD");
        mViewModel.resWalletStatistics.observe(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    hideLoading();
                    if (listResource.data != null) {
                        // Clearing and refilling the same list keeps the adapter's reference to it
                        // valid.
                        list.clear();
                        list.addAll(listResource.data);
                        adapter.notifyDataSetChanged();

                        if (isFirst) {
                            isFirst = false;
                            EventBus.getDefault().post(NotifyWalletAmountEvent.of(list));
                        }
                    }

                    break;
                case ERROR:
                    showError(listResource.message);
                    break;
            }
        });
    }

    private void initView() {

        // If there is no "date" argument, the month falls back to an empty string.
        queryMonth = FragmentHelper.getArguments(this).getString("date", "");
        list = new ArrayList<>();
        commRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new WalletStatisticsAdapter(list);
        commRecyclerView.setAdapter(adapter);
    }


    @Subscribe
    public void event(NotifyWalletDateEvent event) {
        if (event != null) {
            // Only the month changes here; initData pushes it to the view model and sets the type
            // again, which starts a new statistics request.
            queryMonth = event.getDate();
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
