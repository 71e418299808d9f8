/*
 * Runs the confirm-payment screen for one or more orders, or for a difference payment record when
 * orderType is 2: it shows the amount, balances and a countdown, lets the user pick one of the
 * payment codes in the PaymentInfoBean, and submits the payment. onActivityCreated reads the
 * arguments, fills the screen through setData, then observes the ViewModel LiveData that answer
 * each request. The chosen code in payMethod drives the whole flow: setPayMethod asks for a new
 * amount when orderType is 1, prePay and payReal choose the request path, and paymentResult passes
 * the reply to PayUtils.pay, a WebView built in code, an ACTION_VIEW intent, or a success
 * redirect. Codes other than 5, 11, 12 and 13 first go through the password check, the
 * PayPwdFragment dialog and onFragmentResult before anything is sent. The static CountDownTimer
 * and toAllOrder end the flow by resetting navigation to the order tab.
 */
package com.zalsabex.three.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.PaymentSureTypeAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.ChangeAllOrderEvent;
import com.zalsabex.three.envent.NotifyWxPaySuccess;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;
import com.zalsabex.three.mine.wallet.RepaymentFragment;
import com.zalsabex.three.mine.wallet.WalletViewModel;
import com.zalsabex.three.order.batch.GroupBuyingOrderPaymentFragment;
import com.zalsabex.three.repo.api.PaymentAmountRequest;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentRequestBean;
import com.zalsabex.three.repo.api.PaymentResultBean;
import com.zalsabex.three.utils.PayUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.AppOrderTipDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaymentSureFragment extends BaseFragment {
    /**
     * Passed to showDialog with the password dialog; onFragmentResult matches it to read "pay_psd"
     * from the result bundle.
     */
    public static final int REQUEST_CODE_PAY_PSD = 1001;
    private static final String KEY_PAYMENT_INFO_BEAN = "paymentInfoBean";
    private static final String KEY_PAYMENT_ORDER_TYPE = "orderType";

    /**
     * Only the three-argument newInstance stores this key, so with the other factories payMethod
     * starts out null and no row is pre-selected.
     */
    private static final String KEY_PAYMENT_TYPE = "payType";

    /**
     * Only the merged-payment factory stores this key; onActivityCreated reads it with false as
     * the default.
     */
    private static final String MULTI_PAY_KEY = "multi_pay";

    /**
     * Compared in prePay against payAmount for codes 11 and 12; an amount above 20000.0 shows a
     * warning dialog before payReal runs.
     */
    private static final double payTipAmount = 20000.0;
    @BindView(R.id.tv_payment_money)
    TextView tvPaymentMoney;
    @BindView(R.id.tv_bill_balance_title)
    TextView tvBillBalanceTitle;
    @BindView(R.id.tv_bill_balance)
    TextView tvBillBalance;
    @BindView(R.id.tv_bill_balance_hint)
    TextView tvBillBalanceHint;
    @BindView(R.id.tv_account_balance_title)
    TextView tvAccountBalanceTitle;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_account_balance_hint)
    TextView tvAccountBalanceHint;
    @BindView(R.id.iv_payment_wx)
    ImageView ivPaymentWx;
    @BindView(R.id.ll_payment_wx)
    LinearLayout llPaymentWx;
    @BindView(R.id.iv_payment_month)
    ImageView ivPaymentMonth;
    @BindView(R.id.rl_payment_month)
    RelativeLayout rlPaymentMonth;
    @BindView(R.id.iv_payment_bill)
    ImageView ivPaymentBill;
    @BindView(R.id.rl_payment_bill)
    RelativeLayout rlPaymentBill;
    @BindView(R.id.btn_payment_money)
    TextView btnPaymentMoney;
    @BindView(R.id.tv_payment_time_min)
    TextView tvPaymentTimeMin;
    @BindView(R.id.ll_down_time)
    LinearLayout llDownTime;
    @BindView(R.id.tv_expected_credit)
    TextView tvExpectedCredit;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.tv_payment_time_second)
    TextView tvPaymentTimeSecond;
    @BindView(R.id.iv_payment_ali)
    ImageView ivPaymentAli;
    @BindView(R.id.ll_payment_ali)
    LinearLayout llPaymentAli;
    @BindView(R.id.tv_payment_ali)
    TextView tvPaymentAli;
    @BindView(R.id.ll_payment_mic_program)
    LinearLayout llPaymentMicProgram;
    @BindView(R.id.iv_payment_wx_mic_program)
    ImageView ivPaymentWxMicProgram;
    @BindView(R.id.tv_wx_mic_program)
    TextView tvWxMicProgram;
    @BindView(R.id.iv_payment_union_pay)
    ImageView ivPaymentUnionPay;
    @BindView(R.id.ll_payment_union_pay)
    LinearLayout llPaymentUnionPay;
    @BindView(R.id.tv_payment_union_pay)
    TextView tvPaymentUnionPay;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.rcv_payment_type)
    RecyclerView rcvPaymentType;

    /**
     * Image resources put back on the icons that are not selected in setPayMethod; of these three,
     * only ivPaymentMonthImg is assigned, in onActivityCreated, so the other two hold 0.
     */
    int ivPaymentWxImg;
    int ivPaymentMonthImg;
    int ivPaymentBillImg;

    private PaymentSureViewModel mViewModel;

    private PaymentInfoBean paymentInfoBean;

    /**
     * Value 1 makes setPayMethod request a recalculated amount; value 2 routes requests through
     * the difference path keyed by recordId; the merged-payment factory leaves it at 0.
     */
    private int orderType;

    /**
     * String form of the integer payment code; written from the arguments, by notifyPaymentType
     * and by setPayMethod, and read by every branch that picks a request or label.
     */
    private String payMethod;

    /**
     * amount holds the overdraft amount from the wallet result and is passed to RepaymentFragment;
     * payAmount holds the last amount text given to setPaymentMoney and is read by prePay.
     */
    private String amount;
    private String payAmount;

    /**
     * These four fields come from the wallet cash account and are only used to open
     * RepaymentFragment when a payment returns code 7202.
     */
    private String enterpriseId;

    private String enterpriseName;

    private String sellerEnterpriseId;

    private String sellerEnterpriseName;

    private AppOrderTipDialog appOrderTipDialog;

    /**
     * Copy of the bean's order IDs; never null after onActivityCreated, and read by
     * getOrderIdsString and by the status check, which uses the first entry.
     */
    private List<String> orderListId;

    private boolean multiPay = false;
    /**
     * The same list instance is handed to the adapter in initView, so it is refilled in place with
     * clear and addAll and then notified, never replaced.
     */
    private List<PaymentInfoBean.PayMent> mResource = new ArrayList<>();
    private PaymentSureTypeAdapter paymentSureTypeAdapter;
    /**
     * Static, so one countdown is shared by every instance; getCountDownTimeUnit cancels any
     * running timer before starting a new one.
     */
    private static CountDownTimer timer;
    private String needCheckBalanceFlag;
    private PayPwdFragment payPwdFragment;
    /**
     * Written by each countdown tick and read by showSureDialog to build the leave-page message;
     * both stay 0 until the first tick.
     */
    private int minutes;

    private int hours;
    /**
     * Lets onViewAppear skip the first appearance, so the status-check dialog only shows when the
     * user comes back to the page.
     */
    private boolean firstIn = true;
    /**
     * Built lazily on the first code 12 payment, reused after that, and destroyed in onDestroy.
     */
    private WebView mWebView;
    private ShareModel shareModel;

    /**
     * No pay type is stored, so payMethod stays null and fixPaymentTypeInfo selects nothing until
     * the user taps a row.
     */
    public static PaymentSureFragment newInstance(PaymentInfoBean paymentInfoBean, int orderType) {
        PaymentSureFragment paymentSureFragment = new PaymentSureFragment();
        Bundle args = FragmentHelper.getArguments(paymentSureFragment);
        args.putParcelable(KEY_PAYMENT_INFO_BEAN, paymentInfoBean);
        args.putInt(KEY_PAYMENT_ORDER_TYPE, orderType);
        return paymentSureFragment;
    }

    /**
     * payType pre-selects a code: fixPaymentTypeInfo applies it with setPayMethod and highlights
     * the matching row.
     */
    public static PaymentSureFragment newInstance(PaymentInfoBean paymentInfoBean, int orderType,
                                                  String payType) {
        PaymentSureFragment paymentSureFragment = new PaymentSureFragment();
        Bundle args = FragmentHelper.getArguments(paymentSureFragment);
        args.putParcelable(KEY_PAYMENT_INFO_BEAN, paymentInfoBean);
        args.putInt(KEY_PAYMENT_ORDER_TYPE, orderType);
        args.putString(KEY_PAYMENT_TYPE, payType);
        return paymentSureFragment;
    }

    /**
     * 多订单合并支付
     */
    public static PaymentSureFragment newInstance(PaymentInfoBean paymentInfoBean,
                                                  boolean multiPay) {
        // Neither orderType nor payType is stored here, so orderType reads 0 (the non-difference
        // path) and payMethod starts null.
        PaymentSureFragment paymentSureFragment = new PaymentSureFragment();
        Bundle args = FragmentHelper.getArguments(paymentSureFragment);
        args.putParcelable(KEY_PAYMENT_INFO_BEAN, paymentInfoBean);
        args.putBoolean(MULTI_PAY_KEY, multiPay);
        return paymentSureFragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // With swipe-back off, a gesture can't leave the page without the confirmation dialog that
        // the back button and the toolbar icon open.
        style.setSwipeBackEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_payment_sure_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("确认支付");
        // Only the month icon gets an unselected image; setPayMethod restores it when another code
        // is chosen.
        ivPaymentMonthImg = R.mipmap.comm_normal_page_no_money;

        // Needed for event(NotifyWxPaySuccess) to receive results; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        ToolbarButtonItem leftButtonItem =
                new ToolbarButtonItem.Builder().icon(R.mipmap.common_back_icon).listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSureDialog();
                    }
                }).build();
        setLeftBarButtonItem(leftButtonItem);

        // Scoped to the activity, so the order-list dirty flag and the set-password status are
        // shared with other fragments; the two ViewModels below are scoped to this fragment.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mViewModel = ViewModelProviders.of(this).get(PaymentSureViewModel.class);
        WalletViewModel walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);

        Bundle arguments = FragmentHelper.getArguments(this);

        // setData and showSureDialog use paymentInfoBean without a null check, so the arguments
        // must carry it.
        paymentInfoBean = arguments.getParcelable(KEY_PAYMENT_INFO_BEAN);
        orderType = arguments.getInt(KEY_PAYMENT_ORDER_TYPE);
        payMethod = arguments.getString(KEY_PAYMENT_TYPE);

        multiPay = arguments.getBoolean(MULTI_PAY_KEY, false);

        orderListId = new ArrayList<>();
        // Copying into a new list keeps orderListId non-null even when the bean has no ID list.
        if (paymentInfoBean.getOrderIdList() != null && paymentInfoBean.getOrderIdList().size() > 0) {
            orderListId.addAll(paymentInfoBean.getOrderIdList());
        }

        // initView has to run before setData, because setData ends in fixPaymentTypeInfo, which
        // notifies the adapter that initView creates.
        setExpectedCredit();

        initView();

        setData();

        // Answers the password-exists check started by payReal: "0" opens a dialog that pushes the
        // set-password page, and any other value opens the password dialog; on the "0" branch the
        // button stays disabled until the set-password status observer re-enables it.
        mViewModel.whetherPayPsdResult.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    hideLoading();
                    String exits = resource.data;
                    if ("0".equals(exits)) {
                        CommDialogUtils.showCommDialog(getActivity(), "提示",
                                "您还未设置支付密码，请先设置支付密码！", "关闭", "去设置",
                                view -> requireNavigationFragment().pushFragment(ForgetPasswordFragment.newInstance("设置支付密码")))
                                .show();
                    } else {
                        toPayPop();
                    }
                    break;
                // Covers ERROR and every other status; the button is re-enabled so the user can
                // try again.
                default:
                    btnPaymentMoney.setEnabled(true);
                    showError(resource.message);
                    break;
            }
        });

        // Normal and difference payments share one handler, because the reply type and the
        // handling are the same.
        mViewModel.paymentResult.observe(this, this::paymentResult);

        mViewModel.paymentDifferenceResult.observe(this, this::paymentResult);

        // Only fires after setPayMethod asks for an amount when orderType is 1; the current
        // payMethod picks the label prefix, so code "9" with amount "120.00" gives the button
        // "预付款支付 ¥ 120.00", while code 4 and unknown codes leave the text as it is.
        mViewModel.paymentAmountResult.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        String amount = resource.data.getPaymentAmountText();
                        switch (payMethod) {
                            case "4":
                                break;
                            case "5":
                                setPaymentMoney("微信支付 ¥ ", amount);
                                break;
                            case "9":
                                setPaymentMoney("预付款支付 ¥ ", amount);
                                break;
                            case "10":
                                setPaymentMoney("账期支付 ¥ ", amount);
                                break;
                            case "11":
                                setPaymentMoney("微信支付（小程序） ¥ ", amount);
                                break;
                            case "12":
                                setPaymentMoney("支付宝支付 ¥ ", amount);
                                break;
                            case "13":
                                setPaymentMoney("云闪付 ¥ ", amount);
                                break;
                            case "14":
                                setPaymentMoney("箱易通支付 ¥ ", amount);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
                default:
                    break;
            }
        });

        // Keeps the cash-account fields needed for the repayment dialog, then shows the bean's
        // pay-method text after a 3000 ms delay when it is not empty.
        walletViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        enterpriseId = resource.data.getCashAccount().getEnterpriseId();
                        enterpriseName = resource.data.getCashAccount().getEnterpriseName();
                        sellerEnterpriseId =
                                resource.data.getCashAccount().getSellerEnterpriseId();
                        sellerEnterpriseName =
                                resource.data.getCashAccount().getSellerEnterpriseName();
                        amount = resource.data.getCashAccount().getOverdraftAmount();

                        if (paymentInfoBean != null &&
                                !TextUtils.isEmpty(paymentInfoBean.getPayMethodText())) {
                            showTextDelay(3000, paymentInfoBean.getPayMethodText());
                        }
                    }
                    break;
                case LOADING:
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        // Answers the status query sent from the check dialog: true reports success and goes to
        // the order tab, while false or a null result reports failure and keeps the user on this
        // page.
        mViewModel.orderPayStatus().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("查询支付结果中");
                    break;
                case SUCCESS:
                    hideLoading();
                    btnPaymentMoney.setEnabled(true);

                    if (resource.data != null) {
                        showError(resource.data ? "支付成功" : "支付失败");
                        if (resource.data) {
                            toAllOrder();
                        }

                    } else {
                        showError("支付失败");
                    }
                    break;
                case ERROR:
                    hideLoading();
                    btnPaymentMoney.setEnabled(true);
                    showError(resource.message);
                    break;
            }
        });
        // Re-enables the button whatever the boolean value is, covering the case where the user
        // left to set a password.
        shareModel.getSetPasswordStatus().observe(this, aBoolean -> {
            btnPaymentMoney.setEnabled(true);
        });
    }

    /**
     * Handles the reply to a payment request from either path. Code 7202 opens the repayment
     * dialog. Any other non-null reply is passed on by payMethod: code 5 goes to PayUtils.pay, 12
     * to the WebView, 13 to an ACTION_VIEW intent, and other codes count as already paid, so "9"
     * shows 支付成功 and returns to the order tab after 2000 ms.
     */
    private void paymentResult(Resource<PaymentResultBean> resource) {
        switch (resource.status) {
            case LOADING:
                showLoading("正在加载");
                break;
            case SUCCESS:
                hideLoading();
                btnPaymentMoney.setEnabled(true);
                // A null body or result code 7202 falls through to the else branch below.
                if (resource.data != null && !"7202".equals(resource.data.getPaymentResultCode())) {
                    if ("5".equals(payMethod)) {
                        if (resource.data.getWXPayBean() != null) {
                            PayUtils.pay(requireActivity(), resource.data.getWXPayBean());
                        } else {
                            showError("支付失败");
                        }
                    } else if ("12".equals(payMethod)) {
                        aliPay(resource.data.getHandleResult());
                    } else if ("13".equals(payMethod)) {
                        unionPay(resource.data.getHandleResult());
                    } else {
                        showText("支付成功");
                        // The 2000 ms delay keeps the success message visible before toAllOrder
                        // pops the navigation stack.
                        tvPaymentMoney.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Static flags on GroupBuyingOrderPaymentFragment: when the
                                // payment came from group buying, that page is marked for refresh.
                                if (GroupBuyingOrderPaymentFragment.fromGroupBuying) {
                                    GroupBuyingOrderPaymentFragment.refresh = true;
                                }
                                toAllOrder();
                            }
                        }, 2000);
                    }
                } else {
                    // The repayment page gets the wallet fields stored earlier; if the wallet
                    // result has not arrived yet, they are still null.
                    if (resource.data != null && "7202".equals(resource.data.getPaymentResultCode())) {
                        CommDialogUtils.showCommDialog(getActivity(), "提示",
                                "您有一笔透支金额未结清，请结清后再购买！", "关闭", "去还款",
                                view -> requireNavigationFragment().pushFragment(RepaymentFragment.newInstance(getSceneId(), enterpriseId, enterpriseName, sellerEnterpriseId, sellerEnterpriseName, amount))).show();
                    } else {
                        // Shows the server's message when a body exists; a null body falls back to
                        // the generic failure text.
                        showError(resource.data != null ? resource.data.getPaymentResultMsg() : "支付失败");
                    }
                }
                break;
            default:
                hideLoading();
                btnPaymentMoney.setEnabled(true);
                showError(resource.message);
                break;
        }
    }

    /**
     * Stores the amount for prePay's threshold check and writes the labelled amount on the button.
     * It enables the button only when payMethodInvalidate finds the code in mResource and it is
     * not disabled, and it redraws the large amount with an 18sp "¥" and 30sp digits.
     */
    private void setPaymentMoney(String s, String amount) {
        payAmount = amount;
        String paymentMoneyStr = s + amount;
        btnPaymentMoney.setText(paymentMoneyStr);
        boolean enable = payMethodInvalidate(payMethod, mResource);
        btnPaymentMoney.setEnabled(enable);
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("¥")
                .setFontSize(ConvertUtils.sp2px(18))
                .append(amount)
                .setFontSize(ConvertUtils.sp2px(30))
                .create();
        tvPaymentMoney.setText(spannableStringBuilder);
    }

    /**
     * A credit of 0 or less hides the view, but its text is still set, so it is correct if a later
     * call shows it.
     */
    private void setExpectedCredit() {
        if (paymentInfoBean != null) {
            if (paymentInfoBean.getExpectedCredit() > 0) {
                tvExpectedCredit.setVisibility(View.VISIBLE);
            } else {
                tvExpectedCredit.setVisibility(View.GONE);
            }
            tvExpectedCredit.setText("预计获得积分+" + paymentInfoBean.getExpectedCredit());
        }
    }

    /**
     * A row click only acts when that row is neither selected nor disabled. notifyPaymentType
     * updates the field payMethod, so the following setPayMethod call receives the new code.
     */
    private void initView() {
        rcvPaymentType.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentSureTypeAdapter = new PaymentSureTypeAdapter(R.layout.item_selected_payment_type, mResource);
        rcvPaymentType.setAdapter(paymentSureTypeAdapter);
        paymentSureTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mResource.get(position).isSelected() && !mResource.get(position).isDisable()) {
                //切换支付方式
                notifyPaymentType(mResource.get(position).getPayment() + "");
                setPayMethod(payMethod);
            }
        });
    }

    /**
     * A null or empty list only shows an error and leaves the old rows. Otherwise the rows are
     * replaced in place, and a pre-selected code is applied: setPayMethod sets the icons and asks
     * for the amount, then the button's enabled state is recomputed from the list (overriding the
     * true set by setPayMethod), and the row is highlighted.
     */
    private void fixPaymentTypeInfo(List<PaymentInfoBean.PayMent> payments) {
        if (payments == null || payments.size() == 0) {
            showError("获取支付类型失败");
            return;
        }
        mResource.clear();
        mResource.addAll(payments);
        paymentSureTypeAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(payMethod)) {
            setPayMethod(payMethod);
            boolean enable = payMethodInvalidate(payMethod, payments);
            btnPaymentMoney.setEnabled(enable);
            notifyPaymentType(payMethod);
        }
    }

    /**
     * 通知支付方式，高亮指定支持方式
     */
    private void notifyPaymentType(String payMethod) {
        if (TextUtils.isEmpty(payMethod)) {
            return;
        }
        for (PaymentInfoBean.PayMent pay : mResource) {
            pay.setSelected(("" + pay.getPayment()).equals(payMethod));
        }
        this.payMethod = payMethod;
        paymentSureTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the header amount and the balances, starts the countdown, and applies the payment
     * rows. The balances start from the bean's own fields and are then replaced by the amount of
     * any Payments entry with code 9 (account balance) or code 10 (billing-period balance).
     */
    private void setData() {
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("¥")
                .setFontSize(ConvertUtils.sp2px(18))
                .append(StringUtils.getFormatFloatWithTwo(paymentInfoBean.getNeedPaymentAmount()))
                .setFontSize(ConvertUtils.sp2px(30))
                .create();
        tvPaymentMoney.setText(spannableStringBuilder);

        paymentInfoBean.getNeedCheckBalanceFlag();
        String subsistBalance = paymentInfoBean.getSubsistBalance();
        String billingPeriodBalance = paymentInfoBean.getBillingPeriodBalance();
        paymentInfoBean.getNeedCheckBalanceFlag();

        /**
         * payments不为null，才需要展示账期预付款等信息，
         */
        if (paymentInfoBean.getPayments() != null) {
            for (PaymentInfoBean.PayMent payMent : paymentInfoBean.getPayments()) {
                // Integer.parseInt("9") is simply 9, so this compares against the integer code 9.
                if (payMent.getPayment() == Integer.parseInt("9")) {
                    subsistBalance = String.valueOf(payMent.getAmount());
                } else if (payMent.getPayment() == Integer.parseInt("10")) {
                    billingPeriodBalance = String.valueOf(payMent.getAmount());
                }
            }
        }

        tvAccountBalance.setText("账户余额：¥" + StringUtils.getFormatFloatWithTwo(subsistBalance));
        tvBillBalance.setText("账期余额：¥" + StringUtils.getFormatFloatWithTwo(billingPeriodBalance));

        // Initial button text; for orderType 1, setPaymentMoney replaces it once the amount reply
        // arrives.
        btnPaymentMoney.setText("支付¥" + StringUtils.getFormatFloatWithTwo(paymentInfoBean.getNeedPaymentAmount()));
        // The remaining time is a millisecond string; without it the countdown row is hidden and
        // no timer starts.
        if (!TextUtils.isEmpty(paymentInfoBean.getOrderRemainTime())) {
            getCountDownTimeUnit(paymentInfoBean.getOrderRemainTime());
        } else {
            llDownTime.setVisibility(View.GONE);
        }

        //第一次进入页面传入支付方式
        fixPaymentTypeInfo(paymentInfoBean.getPayments());
    }

    /**
     * 当前选中的支付方式是否可用
     */
    private boolean payMethodInvalidate(String payMethod, List<PaymentInfoBean.PayMent> paymentList) {
        if (paymentList == null || paymentList.size() == 0) {
            return false;
        }
        for (PaymentInfoBean.PayMent payMent : paymentList) {
            if (payMethod.equals(String.valueOf(payMent.getPayment()))) {
                return !payMent.isDisable();
            }
        }
        return false;
    }

    /**
     * Records an analytics event, stores the code, then for each known code enables the button,
     * swaps the selected icon and, when orderType is 1, asks for the amount with this code and
     * orderListId. The reply reaches setPaymentMoney, which checks again whether the button should
     * be enabled. Code 4 and unknown codes change nothing else.
     */
    private void setPayMethod(String payMethod) {
        UmengUtils.setUmeng(requireActivity(), "2032");
        this.payMethod = payMethod;

        switch (this.payMethod) {
            case "4":
                break;
            case "5":
                btnPaymentMoney.setEnabled(true);
                ivPaymentWx.setImageResource(R.mipmap.comm_cut_selected);
                ivPaymentMonth.setImageResource(ivPaymentMonthImg);
                ivPaymentBill.setImageResource(ivPaymentBillImg);
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("5", orderListId));
                }
                break;
            case "9":
                btnPaymentMoney.setEnabled(true);
                ivPaymentWx.setImageResource(ivPaymentWxImg);
                ivPaymentMonth.setImageResource(R.mipmap.comm_cut_selected);
                ivPaymentBill.setImageResource(ivPaymentBillImg);
                setExpectedCredit();
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("9", orderListId));
                }
                break;
            // Visibility follows getExpectedCredit, but the text shown is getExpectedPeriodCredit,
            // so code 10 can show a different figure from the other codes.
            case "10":
                btnPaymentMoney.setEnabled(true);
                ivPaymentWx.setImageResource(ivPaymentWxImg);
                ivPaymentMonth.setImageResource(ivPaymentMonthImg);
                ivPaymentBill.setImageResource(R.mipmap.comm_cut_selected);
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("10", orderListId));
                }
                if (paymentInfoBean != null) {
                    if (paymentInfoBean.getExpectedCredit() > 0) {
                        tvExpectedCredit.setVisibility(View.VISIBLE);
                    } else {
                        tvExpectedCredit.setVisibility(View.GONE);
                    }
                    tvExpectedCredit.setText("预计获得积分+" + paymentInfoBean.getExpectedPeriodCredit());
                }
                break;
            case "12":
                btnPaymentMoney.setEnabled(true);
                setExpectedCredit();
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("12", orderListId));
                }
                break;
            case "13":
                btnPaymentMoney.setEnabled(true);
                setExpectedCredit();
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("13", orderListId));
                }
                break;
            // Code 14 marks the same bill icon as code 10.
            case "14":
                btnPaymentMoney.setEnabled(true);
                ivPaymentWx.setImageResource(ivPaymentWxImg);
                ivPaymentMonth.setImageResource(ivPaymentMonthImg);
                ivPaymentBill.setImageResource(R.mipmap.comm_cut_selected);
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("14", orderListId));
                }
                break;
            case "11":
                btnPaymentMoney.setEnabled(true);
                setExpectedCredit();
                if (orderType == 1) {
                    mViewModel.setPaymentAmountRequest(new PaymentAmountRequest("11", orderListId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the pay button and the three rows named in the annotation; the pay button goes
     * through prePay and each row sets a fixed code.
     */
    @OnClick({R.id.btn_payment_money, R.id.ll_payment_wx, R.id.rl_payment_month, R.id.rl_payment_bill})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payment_money:
                prePay();
                break;
            case R.id.ll_payment_ali:
                setPayMethod("12");
                break;
            case R.id.ll_payment_mic_program:
                setPayMethod("11");
                break;
            case R.id.ll_payment_union_pay:
                setPayMethod("13");
                break;
            case R.id.ll_payment_wx:
                setPayMethod("5");
                break;
            case R.id.rl_payment_bill:
                setPayMethod("10");
                break;
            case R.id.rl_payment_month:
                setPayMethod("9");
                break;
            default:
                break;
        }
    }


    /**
     * Joins the IDs with commas and drops the last comma: ["A1","B2"] builds "A1,B2," and returns
     * "A1,B2"; an empty or null list returns "".
     */
    private String getOrderIdsString() {
        if (orderListId == null || orderListId.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < orderListId.size(); i++) {
            builder.append(orderListId.get(i)).append(",");
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * Sends the order or record, the routing values, the client details and the session values
     * read from KV to PayUtils.go2WxMicroProgramPay with the page path. The ID check runs even for
     * orderType 2, which sends recordId instead.
     */
    private void wxMicProgramPay() {
        Map<String, Object> data = new HashMap<>();
        String orderIdsString = getOrderIdsString();
        if (TextUtils.isEmpty(orderIdsString)) {
            showError("未成功获取订单id");
            return;
        }

        if (orderType == 2) {
            data.put("recordId", paymentInfoBean.getRecordId());
        } else {
            data.put("orderIds", orderIdsString);
        }
        // "2" marks a difference payment and "1" a normal one, matching the recordId or orderIds
        // key chosen above.
        data.put("isDifference", orderType == 2 ? "2" : "1");
        data.put("host", KV.get("base_url", "https://api.example"));
        data.put("domainName", KV.get("https://zhiban.ininin.com", "https://web.example"));
        data.put("accountModel", "2");
        data.put("requestSource", "Android");
        data.put("systemVersion", Constant.HEAD_SYSTEM_VERSION);
        data.put("clientVersion", KV.get("ver_name", "3.10.6"));
        data.put("systemFrom", "8");
        data.put("loginTag", KV.get("LOGIN_TAG", ""));
        data.put("enterpriseId", KV.get("supplier_id", ""));
        data.put("token", KV.get("current_user_token", ""));

        PayUtils.go2WxMicroProgramPay(getContext(), "/pages/index/index", data);
    }

    private void aliPay(String url) {
        aliPayByWebView(url);
    }

    /**
     * The WebView is configured and given its client only once; later calls just load the new URL.
     */
    private void aliPayByWebView(String url) {
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            mWebView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // 设置允许JS弹窗
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);// 设置允许访问文件数据
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(true);
            settings.setLoadWithOverviewMode(true);
            //设置缓存
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);// 启用地理定位
            //设置缓存大小
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            //提高渲染优先级
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            //设置缓存模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);

            mWebView.setBackgroundResource(R.color.white);

            // URLs without an http prefix (which also excludes https) are opened with ACTION_VIEW
            // so an installed app can handle the scheme; returning true stops the WebView from
            // loading them itself. http and https URLs load inside the WebView.
            WebViewClient mWebViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                            return true;
                        }
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            };
            mWebView.setWebViewClient(mWebViewClient);
        }
        mWebView.loadUrl(url);

    }

    /**
     * Opens the returned URL with ACTION_VIEW; if startActivity throws, for example when nothing
     * can handle the URL, a message is shown instead.
     */
    private void unionPay(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            showError("请先安装浏览器！");
        }
    }

    /**
     * The dialog is kept in payPwdFragment so the countdown's onFinish can close it; the entered
     * password comes back through onFragmentResult with REQUEST_CODE_PAY_PSD.
     */
    private void toPayPop() {
        payPwdFragment = PayPwdFragment.newInstance(getNavigationFragment());
        Bundle arguments = new Bundle();
        arguments.putString("issueList", "");
        payPwdFragment.setArguments(arguments);
        showDialog(payPwdFragment, REQUEST_CODE_PAY_PSD);
    }


    /**
     * @param remainTime 未付款，倒计时时间
     */
    public void getCountDownTimeUnit(String remainTime) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(Long.valueOf(remainTime), 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int second = seconds % 60;
                minutes = (seconds / 60) % 60;
                // hours and minutes go into fields because showSureDialog builds its message from
                // the most recent tick.
                hours = seconds / 60 / 60;
                int day = hours / 24;

                String hourStr = hours < 10 ? "0" + hours : hours + "";
                String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";
                String secondStr = second < 10 ? "0" + second : second + "";
                // An empty hour string makes the branch below write a fixed "00" in the hour slot.
                if (hours == 0) {
                    hourStr = "";
                }
                try {
                    if (TextUtils.isEmpty(hourStr)) {
                        tvPaymentTimeMin.setText("00" + ":" + minuteStr + ":" +
                                secondStr);
                    } else {
                        tvPaymentTimeMin.setText(hourStr + ":" + minuteStr + ":" +
                                secondStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                CommDialogUtils.showCommDialog(getActivity(), "支付超时",
                        "您的订单支付时间超时已被自动取消，\n请重新提交订单。",
                        "确认", view -> {
                            if (GroupBuyingOrderPaymentFragment.fromGroupBuying) {
                                GroupBuyingOrderPaymentFragment.refresh = true;
                            }
                            toAllOrder();
                        }).show();
                if (payPwdFragment != null) {
                    payPwdFragment.hideDialog();
                }
            }
        };
        timer.start();
    }

    /**
     * Cancels the timer without clearing the field, marks the shared order list dirty, posts
     * ChangeAllOrderEvent, pops to the root and selects tab index 2.
     */
    private void toAllOrder() {
        if (timer != null) {
            timer.cancel();
        }
        shareModel.setOrderListDirty(true);
        EventBus.getDefault().post(new ChangeAllOrderEvent());
        requireNavigationFragment().popToRootFragment(false);
        requireTabBarFragment().setSelectedIndex(2);
    }

    /**
     * Only an OK result with a non-empty "pay_psd" sends a request; orderType 2 uses the
     * difference request keyed by recordId, and other types use the ID list with "APP". An empty
     * password sends nothing, and result code 1003 only re-enables the button.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle result) {
        super.onFragmentResult(requestCode, resultCode, result);
        if (resultCode == Activity.RESULT_OK && result != null) {
            if (requestCode == REQUEST_CODE_PAY_PSD) {
                String passWord = result.getString("pay_psd");
                if (!TextUtils.isEmpty(passWord)) {
                    if (orderType == 2) {
                        mViewModel.setPaymentDifferenceRequest(new PaymentRequestBean(payMethod, passWord, paymentInfoBean.getRecordId()));
                    } else {
                        mViewModel.setPaymentRequest(new PaymentRequestBean(payMethod, passWord,
                                paymentInfoBean.getOrderIdList(), "APP"));
                    }
                }
            }
        } else if (resultCode == 1003) {
            btnPaymentMoney.setEnabled(true);
        }
    }


    @Subscribe
    public void event(NotifyWxPaySuccess notify) {
        if (notify.getCode() == 0) {
            if (GroupBuyingOrderPaymentFragment.fromGroupBuying) {
                GroupBuyingOrderPaymentFragment.refresh = true;
            }
            toAllOrder();
            showText("支付成功");
        } else {
            showText("支付失败");
        }
    }


    /**
     * Returning true consumes the back press; leaving the page is decided by the dialog.
     */
    @Override
    protected boolean onBackPressed() {
        showSureDialog();
        return true;
    }

    /**
     * With a remaining time, the message uses the last tick's values: hours 1 and minutes 2 read
     * "1小时2分钟", and hours 0 drops the hour part. In both dialogs the first listener only records
     * an event; the second listener leaves the page. With a countdown it goes through toAllOrder;
     * without one it only pops to the root, with no tab switch and no timer cancel.
     */
    private void showSureDialog() {
        if (!TextUtils.isEmpty(paymentInfoBean.getOrderRemainTime())) {
            CommDialogUtils.showCommDialog(getActivity(), "确认离开支付页面？", "您的订单在" + (hours > 0 ? (hours + "小时") : "") + minutes + "分钟内未支付将被取消，请尽快完成支付。", "暂不支付", "继续支付", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClickListener(View v) {
                    if (getActivity() == null) return;
                    UmengUtils.setUmeng(requireActivity(), "2031");
                }
            }, view -> {
                if (getActivity() == null) return;
                UmengUtils.setUmeng(requireActivity(), "2030");
                toAllOrder();
            }).show();
        } else {
            CommDialogUtils.showCommDialog(getActivity(), "确认离开支付页面？", "", "暂不支付", "继续支付", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClickListener(View v) {
                    if (getActivity() == null) return;
                    UmengUtils.setUmeng(requireActivity(), "2031");
                }
            }, view -> requireNavigationFragment().popToRootFragment(false)).show();
        }
    }

    /**
     * Codes 11, 12 and 13 finish payment outside this page, so returning to it asks the user to
     * check the order's pay status.
     */
    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        if (firstIn) {
            firstIn = false;
            return;
        }
        if ("11".equals(payMethod) || "12".equals(payMethod) || "13".equals(payMethod)) {
            showCheckPayValidateDialog();
        }
    }

    /**
     * Built once and reused, and it can't be dismissed by back or an outside touch. The click
     * checks the first order ID, with true passed for orderType 2, so at least one ID must be
     * present.
     */
    private void showCheckPayValidateDialog() {
        if (appOrderTipDialog == null) {
            appOrderTipDialog = new AppOrderTipDialog(getActivity(),
                    "查询订单支付状态！",
                    AppOrderTipDialog.TYPE_SINGLE,
                    new AppOrderTipDialog.OnOrderTipDialogEventListener() {
                        @Override
                        public void onEventClick(int event) {
                            // 查询状态
                            mViewModel.checkOrderPayStatus(orderListId.get(0), orderType == 2);
                        }
                    });
        }
        appOrderTipDialog.show();
        appOrderTipDialog.setCancelable(false);
        appOrderTipDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The timer is static, so it is cancelled here to stop ticks reaching this destroyed page; the
     * WebView is cleared and destroyed, and the EventBus registration from onActivityCreated is
     * undone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }

        EventBus.getDefault().unregister(this);
        // The analytics event is skipped once the fragment is detached, since requireActivity
        // would throw.
        if (getActivity() == null) return;
        UmengUtils.setUmeng(requireActivity(), "2029");
    }

    /**
     * The positive listener pops this page and the negative listener goes on to payReal.
     */
    private void showMayPayFailureDialog() {
        CommDialogUtils.showCommDialog(getContext(), "提示",
                getString(R.string.tip_may_pay_failure), "继续支付", "取消",
                new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View v) {
                        requireNavigationFragment().popFragment();
                    }
                }, new CommDialogUtils.CommDialog.OnNegativeClickListener() {
                    @Override
                    public void onNegativeClickListener(View v) {
                        payReal();
                    }
                }).show();
    }

    /**
     * Only codes 11 and 12 are checked against the threshold: payAmount "25000.00" with code 12
     * opens the warning, while "19999" goes straight to payReal. payAmount is only set by
     * setPaymentMoney, after an amount request for orderType 1.
     */
    private void prePay() {
        if (("11".equals(payMethod) || "12".equals(payMethod))
                && StringUtils.parseDouble(payAmount) > payTipAmount) {
            showMayPayFailureDialog();
        } else {
            payReal();
        }
    }

    /**
     * The button is disabled before any request to stop double submission. It is re-enabled by
     * paymentResult, a failed password check, the order status query, the set-password status,
     * or password result 1003.
     * Codes 5, 12 and 13 are sent without a password and code 11 opens the mini program. Every
     * other code needs a password, checked first.
     */
    private void payReal() {
        UmengUtils.setUmeng(requireActivity(), "2033");
        btnPaymentMoney.setEnabled(false);
        if ("5".equals(payMethod)) {
            if (orderType == 2) {
                mViewModel.setPaymentDifferenceRequest(new PaymentRequestBean(payMethod, "", paymentInfoBean.getRecordId()));
            } else {
                mViewModel.setPaymentRequest(new PaymentRequestBean(payMethod, "",
                        paymentInfoBean.getOrderIdList(), "APP"));
            }
        } else if ("11".equals(payMethod)) {
            wxMicProgramPay();
        } else if ("12".equals(payMethod)) {
            if (orderType == 2) {
                mViewModel.setPaymentDifferenceRequest(new PaymentRequestBean(payMethod, "", paymentInfoBean.getRecordId()));
            } else {
                mViewModel.setPaymentRequest(new PaymentRequestBean(payMethod, "",
                        paymentInfoBean.getOrderIdList(), "APP"));
            }
        } else if ("13".equals(payMethod)) {
            if (orderType == 2) {
                mViewModel.setPaymentDifferenceRequest(new PaymentRequestBean(payMethod, "", paymentInfoBean.getRecordId()));
            } else {
                mViewModel.setPaymentRequest(new PaymentRequestBean(payMethod, "",
                        paymentInfoBean.getOrderIdList(), "APP"));
            }
        } else {
            // The reply comes to the whetherPayPsdResult observer, which opens the password dialog
            // or the set-password prompt.
            mViewModel.whetherPayPsd();
        }
    }

}
