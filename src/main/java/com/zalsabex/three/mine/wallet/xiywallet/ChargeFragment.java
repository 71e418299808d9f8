/*
 * Runs a top-up screen: the user types an amount on a custom keyboard, sees a service fee worked
 * out from a server rate, picks a payment type and confirms. registerData connects each
 * ChargeViewModel result to the UI and starts the fee-rate and payment-list requests. go2Charge
 * then branches on currentPayType: TYPE_WX checks a daily limit and opens an external pay flow,
 * TYPE_ALI fetches a URL and loads it in a WebView, and TYPE_ZX pushes a tip page. A transactionId
 * left by TYPE_WX or TYPE_ALI leads to a status-check dialog, and a successful check replaces this
 * page with the recharge record.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.NotifyWxCode;
import com.zalsabex.three.mine.wallet.RechargeRecordNewFragment;
import com.zalsabex.three.repo.api.ChargeBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.PayUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.AppOrderTipDialog;
import com.zalsabex.three.vo.Status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFragment extends BaseFragment {

    /**
     * Ties the selector dialog opened in showPaymentSelected to its result in onFragmentResult, so
     * both places must use this same code.
     */
    private static final int PAY_REQUEST_CODE = 1213;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.edt_amount_input)
    EditText edtAmountInput;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.keyboard_number)
    KeyboardNumCharge keyboardNumCharge;
    @BindView(R.id.tvConfirm)
    Button btnConfirm;
    @BindView(R.id.tv_fee_rate)
    TextView tvFeeRate;

    private AppOrderTipDialog appOrderTipDialog;
    /**
     * Starts as TYPE_WX. The first non-empty payment list replaces it with the first server entry,
     * and go2Charge branches on it.
     */
    private int currentPayType = ChargeSelectedFragment.TYPE_WX;
    private ChargeViewModel mViewModel;
    private String fragmentId;
    private String citicUserId;
    /**
     * Stays null until the fee-rate request succeeds. While it is null, onInputAmountChanged shows
     * only the 0.10 minimum.
     */
    private ChargeBean chargeFeeRate;
    /**
     * Holds the server payment types plus one appended TYPE_ZX entry, and is handed to
     * ChargeSelectedFragment. While it is empty, the selector refuses to open.
     */
    private ArrayList<PaymentInfoBean.PayMent> payMents = new ArrayList<>();
    /**
     * Built on the first TYPE_ALI payment, reused for later ones and destroyed in onDestroy.
     */
    private WebView mWebView;
    /**
     * A non-empty value means a payment is waiting for a status check. It is set by the TYPE_ALI
     * pay-info result or the TYPE_WX event, and cleared when the check dialog is confirmed.
     */
    private String transactionId;

    /**
     * The two arguments are read back into fields by initView.
     */
    public static ChargeFragment getInstance(String fragmentId, String citicUserId) {
        Bundle args = new Bundle();
        args.putString("fragmentId", fragmentId);
        args.putString("citicUserId", citicUserId);
        ChargeFragment fragment = new ChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charge_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_charge));
        initView();
        bindEvent();
        registerData();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.cls_pay_type})
    public void onViewClicked() {
        // Hides the system soft keyboard before the selector dialog appears over the screen.
        keyboardNumCharge.hideSystemSoftInput();
        showPaymentSelected();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a confirmed selector result is handled. A TYPE_ZX result is not stored as the
        // current type; it opens the tip page instead, so currentPayType keeps the last TYPE_WX or
        // TYPE_ALI choice.
        if (requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int payType = data.getInt("pay_type", ChargeSelectedFragment.TYPE_WX);
            if (ChargeSelectedFragment.TYPE_ZX == payType) {
                requireNavigationFragment().pushFragment(BusinessChargeTipFragment.getInstance(fragmentId));
            } else {
                currentPayType = payType;
                payTypeChanged();
            }
        }
    }

    private void initView() {
        // Without arguments, both ids stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentId = arguments.getString("fragmentId");
            citicUserId = arguments.getString("citicUserId");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEvent() {
        edtAmountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch attaches the custom keyboard to the field again. Returning false lets
                // the EditText still handle the touch itself.
                keyboardNumCharge.setAttach2Keyboard(edtAmountInput);
                return false;
            }
        });
        edtAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the displayed service fee.
                onInputAmountChanged(s.toString());
            }
        });

        // The confirm button is hidden while the custom keyboard is shown and comes back when it
        // hides.
        keyboardNumCharge.setOnKeyboardStatusListener(new KeyboardNumCharge.OnKeyboardStatusListener() {

            @Override
            public void onShow() {
                btnConfirm.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                btnConfirm.setVisibility(View.VISIBLE);
            }
        });

        btnConfirm.setOnClickListener(v -> {
            go2Charge();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxMicroPayEvent(NotifyWxCode wxCode) {
        String code = wxCode.getCode();
        if ("wechatRecharge".equals(code)) {
            transactionId = wxCode.getTransactionId();
            if (!"0".equals(transactionId) && !TextUtils.isEmpty(transactionId)) {
                showCheckPayValidateDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only TYPE_ALI is checked here: returning from the external app with transactionId still
        // set opens the check dialog. TYPE_WX relies on the event instead.
        if (currentPayType == ChargeSelectedFragment.TYPE_ALI && !TextUtils.isEmpty(transactionId)) {
            showCheckPayValidateDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView exists only if a TYPE_ALI payment was started.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void registerData() {
        mViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        mViewModel.getPaymentResult().observe(this, paymentInfoBeanResource -> {
            switch (paymentInfoBeanResource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    boolean isPay = paymentInfoBeanResource.data != null && paymentInfoBeanResource.data.getPayments() != null;
                    if (isPay) {
                        // An empty server list leaves the previous list and the current type
                        // untouched.
                        if (paymentInfoBeanResource.data.getPayments().size() != 0) {
                            payMents.clear();
                            payMents.addAll(paymentInfoBeanResource.data.getPayments());
                            // The TYPE_ZX entry is appended last, so index 0 is still the first
                            // server type, and that type becomes current.
                            PaymentInfoBean.PayMent payMent = new PaymentInfoBean.PayMent();
                            payMent.setPayment(ChargeSelectedFragment.TYPE_ZX);
                            payMent.setTitle("企业付款");
                            payMents.add(payMent);
                            currentPayType = payMents.get(0).getPayment();
                            payTypeChanged();
                        }
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(paymentInfoBeanResource.message);
                    break;
            }
        });
        mViewModel.getChargeFeeRate().observe(this, chargeBeanResource -> {
            if (chargeBeanResource.status == Status.SUCCESS) {
                if (chargeBeanResource.data != null) {
                    chargeFeeRate = chargeBeanResource.data;
                    // Resets the fee label to the minimum, even if an amount was already typed.
                    tvServiceFee.setText(String.format("¥%.2f", 0.10));
                    double val = chargeFeeRate.getRechargeFeeRate();
                    try {
                        // Turns the rate into a percentage, for example 0.006 × 100 = 0.6, shown
                        // as "0.6%". If this throws, the raw rate is shown.
                        BigDecimal decimal = BigDecimal.valueOf(val).multiply(BigDecimal.valueOf(100));
                        val = decimal.doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvFeeRate.setText(String.format("%s(最低¥0.10)", val + "%"));
                }
            }
        });

        mViewModel.getChargePayInfo().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // The id is stored before loading so that onResume, after the user returns
                    // from the pay page, finds it.
                    transactionId = resource.data.getTransactionId();
                    aliPayByWebView(resource.data.getHandleResult());
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.getPayResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        // A true result opens the recharge record. A false or null result shows
                        // the failure message.
                        if (resource.data) {
                            goRechargeRecord();
                        } else {
                            showError("充值失败");
                        }
                    } else {
                        showError("充值失败");
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.getAmountLimitInvalidateResult().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    // True means the amount is within the daily limit, so the external pay flow
                    // starts.
                    if (resource.data != null && resource.data) {
                        hideLoading();
                        goWXMicroPay();
                    } else {
                        showError("充值金额已超每日限额");
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        // Both requests fire once the observers are in place. Their results arrive through the
        // observers above.
        mViewModel.requestChargeFeeRate();
        mViewModel.getPayment();
    }

    private void payTypeChanged() {
        // Every type other than TYPE_WX, including TYPE_UNI_PAY, gets the TYPE_ALI label and icon.
        if (currentPayType == ChargeSelectedFragment.TYPE_WX) {
            tvPayType.setText(getString(R.string.string_wx_pay));
            tvPayType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.mine_wx), null, null, null);
        } else {
            tvPayType.setText(getString(R.string.string_ali_pay));
            tvPayType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ali_pay), null, null, null);
        }
    }

    private void showPaymentSelected() {
        // The list stays empty until a payment request succeeds with a non-empty list.
        if (payMents.size() == 0) {
            showError("未获取到支付方式");
            return;
        }
        showDialog(ChargeSelectedFragment.getInstance(currentPayType, payMents), PAY_REQUEST_CODE);
    }

    @SuppressLint("DefaultLocale")
    private void onInputAmountChanged(String input) {
        // The fee is amount × rate, rounded up to two decimals and floored at 0.10. For example,
        // 123.45 × 0.006 = 0.7407, shown as 0.75, while 10 × 0.006 = 0.06 is raised to 0.10.
        double val = 0.10;
        if (chargeFeeRate == null || TextUtils.isEmpty(input)) {
            tvServiceFee.setText(String.format("¥%.2f", 0.10));
            return;
        }
        try {
            double amount = Double.parseDouble(input);
            BigDecimal amountDecimal = BigDecimal.valueOf(amount);
            double rate = chargeFeeRate.getRechargeFeeRate();
            BigDecimal multiplyDecimal = BigDecimal.valueOf(rate);
            BigDecimal multiply = amountDecimal.multiply(multiplyDecimal);
            BigDecimal result = BigDecimal.valueOf(multiply.doubleValue());

            result = result.setScale(2, BigDecimal.ROUND_UP);//向上取整保留两位小数
            val = result.doubleValue();
            // Written as a negated comparison, so a NaN result also falls back to 0.10.
            if (!(val > 0.10)) {
                val = 0.10;
            }
            tvServiceFee.setText(String.format("¥%.2f", val));
        } catch (Exception e) {
            // Input that cannot be parsed shows the minimum fee.
            tvServiceFee.setText(String.format("¥%.2f", 0.10));
            e.printStackTrace();
        }
    }

    private void goWXMicroPay() {
        // The amount is sent as String.valueOf of a double, so typed "12" becomes "12.0".
        double amount = StringUtils.parseDouble(edtAmountInput.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("isDifference", "1");
        // Each value is read from KV, with a fallback used when nothing is stored under that key.
        params.put("host", KV.get("base_url", "https://api.host.example"));
        params.put("domainName", KV.get("https://zhiban.ininin.com", "https://web.host.example"));
        params.put("accountModel", "2");
        params.put("requestSource", "Android");
        params.put("systemVersion", Constant.HEAD_SYSTEM_VERSION);
        params.put("clientVersion", KV.get("ver_name", "3.10.6"));
        params.put("systemFrom", "8");
        params.put("loginTag", KV.get("LOGIN_TAG", ""));
        params.put("enterpriseId", KV.get("supplier_id", ""));
        params.put("token", KV.get("current_user_token", ""));
        params.put("totalAmount", String.valueOf(amount));
        params.put("isPay", String.valueOf(true));
        PayUtils.go2WxMicroProgramPay(getContext(), "/pages/index/index", params);
    }

    private void go2Charge() {
        // inputMoneyInvalidate returns true for a valid amount. An invalid amount stops TYPE_WX
        // and TYPE_ALI, but TYPE_ZX still proceeds after the error is shown; for example, "0" with
        // TYPE_ZX still pushes the tip page.
        if (!inputMoneyInvalidate()) {
            if (currentPayType != ChargeSelectedFragment.TYPE_ZX) {
                return;
            }
        }
        switch (currentPayType) {
            case ChargeSelectedFragment.TYPE_WX:
                // Sends the raw text to the daily-limit check. A true result continues to
                // goWXMicroPay through its observer.
                mViewModel.startAmountLimitInvalidate(edtAmountInput.getText().toString());
                break;
            case ChargeSelectedFragment.TYPE_ALI:
                ChargeBean bean = new ChargeBean();
                bean.setAddrCategory("APP");
                // The pay method is the numeric type as text, so TYPE_ALI is sent as "12".
                bean.setPayMethod(String.valueOf(currentPayType));
                bean.setTotalAmount(edtAmountInput.getText().toString());
                mViewModel.payInfoRequest(bean);
                break;
            case ChargeSelectedFragment.TYPE_ZX:
                requireNavigationFragment().pushFragment(BusinessChargeTipFragment.getInstance(fragmentId));
                break;
        }
    }

    /**
     * The settings are applied only when the WebView is first built. Each call loads the new URL
     * into the same instance.
     */
    private void aliPayByWebView(String url) {
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            mWebView.setWebChromeClient(new WebChromeClient());
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setAllowFileAccess(false);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDisplayZoomControls(false);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.setBackgroundResource(R.color.white);
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // http and https URLs load inside the WebView. Any other scheme goes out as a
                    // browsable ACTION_VIEW intent; if it cannot be opened, the error is swallowed
                    // and the URL is still consumed.
                    if (url.startsWith("http")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // Non-http schemes are handed to an external app
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
            };
            mWebView.setWebViewClient(webViewClient);
        }
        mWebView.loadUrl(url);
    }


    private void showCheckPayValidateDialog() {
        // The dialog is built once. Its listener reads the transactionId field at click time, so
        // it queries the latest id, and clearing the field afterwards keeps onResume from
        // reopening the dialog.
        if (appOrderTipDialog == null) {
            appOrderTipDialog = new AppOrderTipDialog(getActivity(), "查询订单支付状态！", AppOrderTipDialog.TYPE_SINGLE, new AppOrderTipDialog.OnOrderTipDialogEventListener() {

                @Override
                public void onEventClick(int event) {
                    mViewModel.checkPayStatus(transactionId);
                    transactionId = null;
                }
            });
        }
        appOrderTipDialog.show();
        // Back presses and touches outside cannot dismiss the dialog.
        appOrderTipDialog.setCancelable(false);
        appOrderTipDialog.setCanceledOnTouchOutside(false);
    }

    private boolean inputMoneyInvalidate() {
        double amount = StringUtils.parseDouble(edtAmountInput.getText().toString());
        // Any amount below 0.01 fails; for example, 0.005 shows the error and returns false.
        if (amount == 0 || amount < 0.01) {
            showError("请检查充值金额，金额不能小于0.01");
            return false;
        }
        return true;
    }

    private void goRechargeRecord() {
        // Removes this page, then pushes the record list for citicUserId with -1 as the first
        // argument.
        requireNavigationFragment().popFragment(false);
        requireNavigationFragment().pushFragment(RechargeRecordNewFragment.newInstance(-1, citicUserId));
    }
}
