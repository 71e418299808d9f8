/*
 * Runs the wallet exchange screen, where the user enters an amount, checks it against the wallet
 * balance, confirms with a payment password, and submits it. Setup runs in a fixed order: views,
 * then listeners, then the view model observers, and last the wallet-info request. The wallet info
 * that comes back fills the balance and account fields, and every later check reads them. Confirm
 * opens a password dialog. Its result comes back through onFragmentResult, which sends the
 * exchange call. A successful exchange replaces this screen with the finish screen.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.wallet.ExChangeFinishFragment;
import com.zalsabex.three.mine.wallet.ExChangeViewModel;
import com.zalsabex.three.repo.api.BindCardBean;
import com.zalsabex.three.repo.api.WalletUserInfoBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;

public class ExChangeFragment extends BaseFragment {
    /**
     * Used both to open the password dialog and to match its result in onFragmentResult, so the
     * two must stay the same value.
     */
    private static final int REQUEST_CODE = 0x785;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.edt_amount_input)
    EditText edtAmountInput;
    @BindView(R.id.keyboard_number)
    KeyboardNumCharge keyboardNumber;
    @BindView(R.id.tvConfirm)
    Button tvConfirm;

    private WalletUserInfoBean walletInfo;
    @BindView(R.id.tv_exchange_type_title)
    TextView tvExchangeTypeTitle;
    @BindView(R.id.tv_company_account)
    TextView tvCompanyAccount;
    @BindView(R.id.tv_pay_amount_title)
    TextView tvPayAmountTitle;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    private ExChangeViewModel mViewModel;

    /**
     * Raw amount string from the wallet info. It stays null until the wallet request succeeds, so
     * both the exchange-all and submit paths treat empty as "no funds".
     */
    private String balance;
    /**
     * Default withdraw account, cut down to its last four characters once wallet info arrives.
     */
    private String account;

    public static ExChangeFragment getInstance() {
        return new ExChangeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xyt_wallet_exchange, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_exchange));

        initView();
        bindEvent();
        registerData();
        initData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // The amount is read from the input again at this point, not kept from when Confirm was
        // pressed, so edits made while the dialog is open are what get sent.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A dialog that reports OK without a bundle is ignored, and no exchange is sent.
            if (data == null) return;
            String payPw = data.getString("pay_pw", "");
            mViewModel.exchange(edtAmountInput.getText().toString(),payPw);
        }
    }

    private void initView() {
        ivEnter.setVisibility(View.GONE);
        edtAmountInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEvent() {
        // The custom keyboard is re-attached on every touch. Returning false lets the EditText
        // still handle the touch itself for focus and cursor placement.
        edtAmountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardNumber.setAttach2Keyboard(edtAmountInput);
                return false;
            }
        });
        edtAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes one leading zero. The edit runs this callback again, so "000" becomes
                // "00" and then "0", while "005" stops at "05".
                if (editable.toString().startsWith("00")) {
                    editable.delete(0, 1);
                }
            }
        });
        // Confirm is hidden while the custom keyboard is showing, so it can't be pressed while the
        // keyboard covers the form.
        keyboardNumber.setOnKeyboardStatusListener(new KeyboardNumCharge.OnKeyboardStatusListener() {
            @Override
            public void onShow() {
                tvConfirm.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                tvConfirm.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.cls_pay_type,R.id.tvConfirm,R.id.tvExchangeAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                submitExchange();
                break;
            case R.id.tvExchangeAll:
                // With no balance loaded, or a zero balance, exchange-all does nothing instead of
                // writing "0" or null into the input.
                if(TextUtils.isEmpty(balance) || StringUtils.parseDouble(balance) == 0){
                    return;
                }
                edtAmountInput.setText(balance);
                break;
            case R.id.cls_pay_type:
                break;
            default:
        }
    }

    private void submitExchange() {
        // An empty input is caught here before any number parsing happens.
        if(TextUtils.isEmpty(edtAmountInput.getText().toString())){
            showError(getString(R.string.error_pls_input_exchange_money));
            return;
        }

        // Rejects a missing or zero balance and any amount above it. For example, balance "100.50"
        // with input "200" shows the not-enough-money error.
        if(TextUtils.isEmpty(balance) || StringUtils.parseDouble(balance) == 0 || StringUtils.parseDouble(edtAmountInput.getText().toString())>StringUtils.parseDouble(balance)){
            showError(getString(R.string.error_no_enough_money));
            return;
        }

        showPasswordInputDialog();
    }

    private void showPasswordInputDialog() {
        showDialog(UnbindBankCardValidateFragment.getInstance(getString(R.string.string_exchange)), REQUEST_CODE);
    }

    private void registerData() {
        // mViewModel is assigned only here, so initData must run after this method or its request
        // would hit a null view model.
        mViewModel = ViewModelProviders.of(this).get(ExChangeViewModel.class);
        mViewModel.getXytWalletInfo().observe(this,resource -> {
            switch (resource.status){
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    walletInfo = resource.data;
                    fixWalletInfo();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        mViewModel.getExchangeResult().observe(this,resource -> {
            switch (resource.status){
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // The exchange screen is popped before the finish screen is pushed, so going
                    // back from the finish screen does not return to a submitted form.
                    requireNavigationFragment().popFragment(false);
                    // When the result carries no data, the screen is still popped and only an
                    // error is shown.
                    if(resource.data == null){
                        showError("提现出错，未获取提现信息");
                        return;
                    }
                    requireNavigationFragment().pushFragment(ExChangeFinishFragment.getInstance(resource.data.getArrivalTime(),resource.data.getAmount(),resource.data.getCardNumber(),resource.data.getFee()));
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
    }

    private void initData() {
        mViewModel.requestWalletInfo();
    }

    private void fixWalletInfo() {
        // Balance and account come from the same response. The balance label is formatted with the
        // full balance string.
        balance = walletInfo.getAmount();
        account = walletInfo.getDefaultWithdraw();

        tvBalanceTitle.setText(String.format(getString(R.string.label_balance),balance));
        if(!TextUtils.isEmpty(account)){
            try {
                // Keeps the last four characters, e.g. "6222021234" becomes "1234". An account
                // shorter than four characters makes substring throw, and the catch leaves it
                // unchanged.
                account = account.substring(account.length()-4);
            }catch (Exception e){}
        }

        // An account type of exactly "2" picks the icon_zx_card drawable. Any other value,
        // including null, picks icon_other_card.
        tvCompanyAccount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),"2".equals(walletInfo.getAcctType())?R.mipmap.icon_zx_card:R.mipmap.icon_other_card),null,null,null);
        tvCompanyAccount.setText(String.format(getString(R.string.label_company_account),account));
    }
}
