/*
 * Shows a dialog of payment types handed over by the caller, marks one as selected and returns a
 * pay_type result. initView reads the type and list from the arguments. setSelected flips each
 * entry's selected flag and refreshes the adapter. The click handlers in bindEvent and
 * onViewClicked either change the choice or send it back through setResult before hideDialog.
 * Closing the dialog returns no result, so ChargeFragment keeps its current type.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.ChargePaymentAdapter;
import com.zalsabex.three.repo.api.PaymentInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ChargeSelectedFragment extends BaseFragment {
    /**
     * Type codes shared with ChargeFragment. TYPE_ZX also marks the entry ChargeFragment appends
     * to the server list.
     */
    public static final int TYPE_WX = 11;
    public static final int TYPE_ALI = 12;
    public static final int TYPE_UNI_PAY = 13;
    public static final int TYPE_ZX = 100;

    @BindView(R.id.rcvPayment)
    RecyclerView rcvPayment;
    /**
     * Starts as the caller's type, changes with item taps and is returned by confirm.
     */
    private int currentPayType;

    private ChargePaymentAdapter mAdapter;
    private List<PaymentInfoBean.PayMent> payments = new ArrayList<>();

    public static ChargeSelectedFragment getInstance(int type, ArrayList<PaymentInfoBean.PayMent> payMents) {
        ChargeSelectedFragment fragment = new ChargeSelectedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", type);
        bundle.putParcelableArrayList("payMents", payMents);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charge_selected, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View contentView) {
        return null;
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                hideDialog();
                break;
            case R.id.btn_confirm:
                // Confirm returns the current choice even if it was never changed.
                Bundle bundle = new Bundle();
                bundle.putInt("pay_type", currentPayType);
                setResult(Activity.RESULT_OK, bundle);
                hideDialog();
                break;
        }
    }

    private void initView() {
        if (getArguments() != null) {
            currentPayType = getArguments().getInt("pay_type", TYPE_WX);
            // Replaces the default empty list. setSelected runs before the adapter exists, so it
            // only sets the flags and skips the refresh.
            payments = getArguments().getParcelableArrayList("payMents");
            setSelected(currentPayType);
        }
        mAdapter = new ChargePaymentAdapter(R.layout.item_charge_payment_layout, payments);
        rcvPayment.setAdapter(mAdapter);
    }

    public void bindEvent() {
        // Registers tvTip as a child-click view, so tapping it fires the child listener instead of
        // the item listener.
        mAdapter.addChildClickViewIds(R.id.tvTip);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the entry that is already selected does nothing.
            if (payments.get(position).getPayment() == currentPayType) return;
            currentPayType = payments.get(position).getPayment();
            setSelected(currentPayType);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvTip:
                    Bundle bundle = new Bundle();
                    // The tip returns TYPE_ZX straight away, skipping the selection, and
                    // ChargeFragment answers it by opening its tip page.
                    bundle.putInt("pay_type", ChargeSelectedFragment.TYPE_ZX);
                    setResult(Activity.RESULT_OK, bundle);
                    hideDialog();
                    break;
            }
        });
    }

    private void setSelected(int payType) {
        // Every entry whose type equals payType is flagged and all others are cleared. If none
        // match, nothing is shown as selected.
        for (int i = 0; i < payments.size(); i++) {
            PaymentInfoBean.PayMent payment = payments.get(i);
            payment.setSelected(payment.getPayment() == payType);
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
