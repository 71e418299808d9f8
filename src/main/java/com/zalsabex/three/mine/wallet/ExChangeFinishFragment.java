/*
 * Shows the result screen after an exchange. The four values passed to getInstance travel in the
 * argument bundle. Once the activity exists, initView reads them back under the same keys and
 * writes each into a text view through a format string resource. The finish button pops this
 * screen off the navigation stack.
 */
package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class ExChangeFinishFragment extends BaseFragment {

    @BindView(R.id.tvExchangeDate)
    TextView tvExchangeDate;
    @BindView(R.id.tvExchangeAmountValue)
    TextView tvExchangeAmountValue;
    @BindView(R.id.tvBankCardNumberValue)
    TextView tvBankCardNumberValue;
    @BindView(R.id.tvServiceFeeValue)
    TextView tvServiceFeeValue;

    /**
     * Builds the screen with its arguments. The four key strings here must match the ones initView
     * reads, otherwise getString returns null for the unmatched key.
     */
    public static ExChangeFinishFragment getInstance(String receiveDate, String exchangeAmount, String cardNumber, String serverFee) {
        ExChangeFinishFragment fragment = new ExChangeFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiveDate", receiveDate);
        bundle.putString("exchangeAmount", exchangeAmount);
        bundle.putString("cardNumber", cardNumber);
        bundle.putString("serverFee", serverFee);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_finish, container, false);
    }

    /**
     * Fills the views once the activity is created, after onCreateView has produced the view
     * hierarchy.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        iniData();

    }

    private void initView() {
        Bundle arguments = getArguments();
        // Without arguments, the text views keep whatever text the layout sets.
        if (arguments != null) {
            String receiveDate = arguments.getString("receiveDate");
            String exchangeAmount = arguments.getString("exchangeAmount");
            String cardNumber = arguments.getString("cardNumber");
            String serverFee = arguments.getString("serverFee");

            tvExchangeDate.setText(String.format(getString(R.string.string_receive_date), receiveDate));
            // Amount and fee share the same money template, so both render in the same currency
            // format.
            tvExchangeAmountValue.setText(String.format(getString(R.string.string_yuan_money), exchangeAmount));
            tvBankCardNumberValue.setText(String.format(getString(R.string.string_company_account_end), cardNumber));
            tvServiceFeeValue.setText(String.format(getString(R.string.string_yuan_money), serverFee));
        }
    }

    private void iniData() {

    }


    @OnClick(R.id.btnFinish)
    public void onViewClicked() {
        // Leaves the result screen by asking the navigation fragment to pop it.
        requireNavigationFragment().popFragment();
    }
}
