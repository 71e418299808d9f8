/*
 * Filter dialog for trading records. newInstance stores the current filter in the arguments, and
 * onActivityCreated copies it into a fragment-scoped TradingRecordFiltrateViewModel and checks the
 * matching radio buttons. Listeners then update the view model as the user changes choices, and
 * start and end dates come back from DatetimeFragment dialogs through onFragmentResult. The
 * confirm button returns all five values as a result bundle under the same keys newInstance uses,
 * then dismisses the dialog.
 */
package com.zalsabex.three.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.view.MyRadioGroup;

public class TradingRecordFiltrateFragment extends BaseFragment {

    /**
     * Request codes passed to showDialog so that onFragmentResult can tell whether the start or
     * the end date picker replied.
     */
    private static final int START_TIME = 1001;
    private static final int END_TIME = 1002;
    @BindView(R.id.trading_startTime)
    TextView tradingStartTime;
    @BindView(R.id.trading_endTime)
    TextView tradingEndTime;
    @BindView(R.id.type_rg)
    MyRadioGroup typeRg;
    @BindView(R.id.payType_rg)
    MyRadioGroup payTypeRg;
    @BindView(R.id.payStatus_rg)
    MyRadioGroup payStatusRg;
    private TradingRecordFiltrateViewModel mViewModel;


    /**
     * The keys written here are the ones onActivityCreated reads and the confirm button writes
     * back, so a returned bundle carries the same five values a new instance takes.
     */
    public static TradingRecordFiltrateFragment newInstance(int type, String payType, int status, String startTradeTime, String endTradeTime) {
        TradingRecordFiltrateFragment fragment = new TradingRecordFiltrateFragment();
        Bundle mArguments = FragmentHelper.getArguments(fragment);
        mArguments.putInt("type", type);
        mArguments.putString("payType", payType);
        mArguments.putInt("status", status);
        mArguments.putString("startTradeTime", startTradeTime);
        mArguments.putString("endTradeTime", endTradeTime);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_trading_record_filtrate_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each instance starts from its own arguments instead of
        // sharing state with the activity.
        mViewModel = ViewModelProviders.of(this).get(TradingRecordFiltrateViewModel.class);
        Bundle mArguments = FragmentHelper.getArguments(this);
        int type = mArguments.getInt("type", 0);
        // Bundle.getString with a default also returns "" when null was stored; this matters
        // because checkPayType switches on the string, a switch on null throws, and "" selects the
        // all-payments button.
        String payType = mArguments.getString("payType", "");
        int status = mArguments.getInt("status", 0);
        String startTradeTime = mArguments.getString("startTradeTime");
        String endTradeTime = mArguments.getString("endTradeTime");

        mViewModel.setType(type);
        mViewModel.setPayType(payType);
        mViewModel.setStatus(status);
        mViewModel.setStartTime(startTradeTime);
        mViewModel.setEndTime(endTradeTime);
        // A null date is shown as empty text.
        tradingStartTime.setText(TextUtils.isEmpty(startTradeTime) ? "" : startTradeTime);
        tradingEndTime.setText(TextUtils.isEmpty(endTradeTime) ? "" : endTradeTime);
        // The groups are checked before their listeners are attached, so restoring the selection
        // does not write back into the view model; payType stays "" until the user taps the
        // all-payments button, which stores null instead.
        checkType(type);
        checkPayType(payType);
        checkStatus(status);
        // Each button maps to a numeric type code, and checkType holds the reverse mapping, so a
        // new button needs a case in both switches.
        typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.type_all:
                    mViewModel.setType(0);
                    break;
                case R.id.type_order:
                    mViewModel.setType(1);
                    break;
                case R.id.type_overdraw:
                    mViewModel.setType(2);
                    break;
                case R.id.type_refund:
                    mViewModel.setType(3);
                    break;
                case R.id.type_bcjsk:
                    mViewModel.setType(13);
                    break;
                case R.id.type_bcjtk:
                    mViewModel.setType(14);
                    break;
                case R.id.type_bcjzf:
                    mViewModel.setType(26);
                    break;
                case R.id.type_bcjsr:
                    mViewModel.setType(27);
                    break;
                case R.id.type_dzhk:
                    mViewModel.setType(22);
                    break;
                case R.id.type_znjzc:
                    mViewModel.setType(23);
                    break;
                case R.id.type_kcznj:
                    mViewModel.setType(24);
                    break;
                case R.id.type_tzdk:
                    mViewModel.setType(25);
                    break;
                case R.id.dztz:
                    mViewModel.setType(21);
                    break;
            }
        });
        // The stored strings must match the cases in checkPayType for the selection to be restored
        // when the dialog is opened again with them.
        payTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.all_payment:
                    mViewModel.setPayType(null);
                    break;
                case R.id.advance_payment:
                    mViewModel.setPayType("ADVANCE");
                    break;
                case R.id.wx_payment:
                    mViewModel.setPayType("WX_PAY");
                    break;
                case R.id.period_payment:
                    mViewModel.setPayType("SUPPLIER_PERIOD");
                    break;
                case R.id.xxzf:
                    mViewModel.setPayType("OFFLINE_PAY");
                    break;
            }
        });
        // Status codes are 0, 1, 2 and 4; code 3 has no button, and checkStatus leaves the group
        // unchanged for it.
        payStatusRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.all_status:
                    mViewModel.setStatus(0);
                    break;
                case R.id.dealing:
                    mViewModel.setStatus(1);
                    break;
                case R.id.deal_complete:
                    mViewModel.setStatus(2);
                    break;
                case R.id.deal_close:
                    mViewModel.setStatus(4);
                    break;
            }
        });

    }

    /**
     * A code with no case leaves the group as the layout set it, while the view model still holds
     * that code.
     */
    private void checkType(int type) {
        switch (type) {
            case 0:
                typeRg.check(R.id.type_all);
                break;
            case 1:
                typeRg.check(R.id.type_order);
                break;
            case 2:
                typeRg.check(R.id.type_overdraw);
                break;
            case 3:
                typeRg.check(R.id.type_refund);
                break;
            case 13:
                typeRg.check(R.id.type_bcjsk);
                break;
            case 14:
                typeRg.check(R.id.type_bcjtk);
                break;
            case 26:
                typeRg.check(R.id.type_bcjzf);
                break;
            case 27:
                typeRg.check(R.id.type_bcjsr);
                break;
            case 22:
                typeRg.check(R.id.type_dzhk);
                break;
            case 23:
                typeRg.check(R.id.type_znjzc);
                break;
            case 24:
                typeRg.check(R.id.type_kcznj);
                break;
            case 25:
                typeRg.check(R.id.type_tzdk);
                break;
            case 21:
                typeRg.check(R.id.dztz);
                break;
        }
    }


    /**
     * Needs a non-null string; onActivityCreated ensures this through the "" default.
     */
    private void checkPayType(String payType) {
        switch (payType) {
            case "":
                payTypeRg.check(R.id.all_payment);
                break;
            case "ADVANCE":
                payTypeRg.check(R.id.advance_payment);
                break;
            case "WX_PAY":
                payTypeRg.check(R.id.wx_payment);
                break;
            case "SUPPLIER_PERIOD":
                payTypeRg.check(R.id.period_payment);
                break;
            case "OFFLINE_PAY":
                payTypeRg.check(R.id.xxzf);
                break;
        }
    }


    private void checkStatus(int status) {
        switch (status) {
            case 0:
                payStatusRg.check(R.id.all_status);
                break;
            case 1:
                payStatusRg.check(R.id.dealing);
                break;
            case 2:
                payStatusRg.check(R.id.deal_complete);
                break;
            case 4:
                payStatusRg.check(R.id.deal_close);
                break;
        }

    }

    @OnClick({R.id.btn, R.id.trading_endTime, R.id.trading_startTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trading_startTime:
                // Each picker gets the other field's current text, the start picker in the second
                // argument and the end picker in the first, plus the request code that routes its
                // reply.
                showDialog(DatetimeFragment.newInstance("", tradingEndTime.getText().toString()), START_TIME);
                break;
            case R.id.trading_endTime:
                showDialog(DatetimeFragment.newInstance(tradingStartTime.getText().toString(), ""), END_TIME);
                break;
            case R.id.btn:

                // putInt unboxes type and status; they are never null because the view model
                // starts them at 0 and every setter call passes an int. payType can be null or "",
                // and the dates stay null when unset.
                Bundle bundle = new Bundle();
                bundle.putInt("type", mViewModel.getType());
                bundle.putString("payType", mViewModel.getPayType());
                bundle.putInt("status", mViewModel.getStatus());
                bundle.putString("startTradeTime", mViewModel.getStartTime());
                bundle.putString("endTradeTime", mViewModel.getEndTime());
                setResult(Activity.RESULT_OK,bundle);

                dismissDialog();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Both pickers return the chosen time under "start_time", and the request code
                // decides which field it updates; a cancelled picker or missing data changes
                // nothing.
                String time = data.getString("start_time");
                switch (requestCode) {
                    case START_TIME:
                        mViewModel.setStartTime(time);
                        tradingStartTime.setText(time);
                        break;
                    case END_TIME:
                        mViewModel.setEndTime(time);
                        tradingEndTime.setText(time);
                        break;
                }
            }
        }
    }
}
