/*
 * Shows the user's bound bank cards in a list and lets the user unbind one after entering a
 * payment password. onActivityCreated wires the adapter to the shared cardList, subscribes to the
 * view model's card-list and unbind results, then passes the citicUserId argument to the view
 * model. Tapping the change-account text opens a password dialog. Its result comes back through
 * onFragmentResult, which sends the first card with the password to unbindCard, and a successful
 * unbind pops this fragment.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.CardListAdapter;
import com.zalsabex.three.repo.api.BindCardBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardListFragment extends BaseFragment {
    @BindView(R.id.rcv_bank_card)
    RecyclerView rcvBankCard;
    @BindView(R.id.tv_change_company_account)
    TextView tvChangeCompanyAccount;

    private CardListAdapter cardListAdapter;
    private String citicUserId;
    /**
     * Request code that ties the password dialog opened in showPayPwInputDialog to the check in
     * onFragmentResult.
     */
    private int requestCodePw = 1121;

    /**
     * Backing list owned by this fragment and shared by reference with cardListAdapter, so adding
     * to it and then calling notifyDataSetChanged is how new cards appear.
     */
    private List<BindCardBean> cardList = new ArrayList<>();
    private AddBankCardViewModel mViewModel;

    /**
     * Stores citicUserId in the arguments bundle under the key "citicUserId", which initData reads
     * back.
     */
    public static BankCardListFragment getInstance(String citicUserId) {
        BankCardListFragment fragment = new BankCardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("citicUserId", citicUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_card_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_add_bank_card));
        // The order matters: initView must create cardListAdapter before bindData's observers can
        // use it, and bindData must create mViewModel before initData calls setCiticUserId on it.
        initView();
        bindEvent();
        bindData();
        initData();
    }

    private void initView() {
        cardListAdapter = new CardListAdapter(R.layout.item_bank_card_layout, cardList);
        rcvBankCard.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvBankCard.setAdapter(cardListAdapter);
    }

    private void bindData() {
        mViewModel = ViewModelProviders.of(this).get(AddBankCardViewModel.class);
        mViewModel.getBandCardList().observe(this, (result) -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // Appends rather than replaces: each SUCCESS emission adds its data to
                    // whatever the list already holds.
                    cardList.addAll(result.data);
                    cardListAdapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;

            }

        });

        mViewModel.getUnbindResult().observe(this, (result) -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    showDone("解绑成功");
                    // After a successful unbind the fragment closes itself rather than reloading
                    // the list.
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;

            }

        });
    }

    /**
     * Without arguments citicUserId stays null and the view model is never given a user id.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            citicUserId = bundle.getString("citicUserId");
            mViewModel.setCiticUserId(citicUserId);
        }
    }

    private void showPayPwInputDialog() {
        showDialog(UnbindBankCardValidateFragment.getInstance("解除绑定"), requestCodePw);
    }


    @OnClick(R.id.tv_change_company_account)
    public void onViewClicked() {
        showPayPwInputDialog();
    }

    private void bindEvent() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The unbind runs only when the dialog returned RESULT_OK with data and at least one card
        // is loaded, so cancelling, or confirming before the list arrives, does nothing. The first
        // card in the list is the one unbound.
        if(requestCode==requestCodePw&&resultCode==Activity.RESULT_OK&&data!=null&&!cardList.isEmpty()){
            String pw = data.getString("pay_pw");
            BindCardBean bindCardBean = cardList.get(0);
            bindCardBean.setPayPassword(pw);
            mViewModel.unbindCard(bindCardBean);
        }
    }
}
