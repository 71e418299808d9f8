package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.NotifyWalletAmountEvent;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.vo.Status;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包: the wallet's screen, pushed by MineFragment and by push type 14. Its content is
 * WalletBillFragment, held as its child (the wallet cards, this month's spending and the ranking);
 * recharging hands on this screen's scene id (ChargeFragment to BusinessChargeTipFragment). It posts
 * this month's paid and refunded amounts (PAYMENT_METHOD statistics) for the child's month line, as
 * WalletStatisticsModeFragment does.
 */
public class WalletNewFragment extends BaseFragment {

    public static WalletNewFragment newInstance() {
        return new WalletNewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_wallet_new_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的钱包");
        // A restored child comes back with the FragmentManager, so it is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.wallet_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.wallet_content, WalletBillFragment.newInstance())
                    .commit();
        }
        WalletViewModel viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        viewModel.setQueryMonth(TimeUtils.getDateYm());
        viewModel.setStatisticsType("PAYMENT_METHOD");
        viewModel.resWalletStatistics.observe(this, resource -> {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                EventBus.getDefault().post(NotifyWalletAmountEvent.of(resource.data));
            }
        });
    }
}
