/*
 * Shows the repayment screen for one bill. It reads the bill id from the arguments, asks the view
 * model for the bill details and the payment-password state, and lets the user edit the amount and
 * pick method "5" or method "9" (the advance account). The string fields paymentAmount and
 * subsistBalance are shared by setStatus, setPayMethod and the pay button, which compare them as
 * doubles to decide what is enabled. Method "5" commits at once and hands the returned pay bean to
 * PayUtils; method "9" goes through zdPay, the password dialog and onFragmentResult before
 * committing. Success posts NotifyBillEvent and pops the page.
 */
package com.zalsabex.three.order.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.PayPwdFragment;
import com.zalsabex.three.envent.NotifyBillEvent;
import com.zalsabex.three.envent.NotifyWxPaySuccess;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;
import com.zalsabex.three.repo.api.BillPayBean;
import com.zalsabex.three.repo.api.BillRepaymentInfoBean;
import com.zalsabex.three.repo.api.BillRepaymentRequestBean;
import com.zalsabex.three.utils.PayUtils;
import com.zalsabex.three.utils.SoftKeyBoardListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帐单还款
 */
public class BillRepaymentFragment extends BaseFragment {

    /**
     * Argument key for the bill id; newInstance writes it and onCreateView reads it back, falling
     * back to 0 when it is absent.
     */
    public static final String KEY_DETAILS_TYPE_PARMAS = "KEY_DETAILS_TYPE_PARMAS";


    private BillRepaymentViewModel mViewModel;
    /**
     * Bill id read in onCreateView; it is given to the view model and put into every repayment
     * request this page builds.
     */
    private int billId;

    @BindView(R.id.tv_gys)
    TextView mTxtGys;
    @BindView(R.id.algintext_date)
    TextView mTxtDate;
    @BindView(R.id.tv_money)
    EditText mEitMoney;
    @BindView(R.id.ll_payment_wx)
    LinearLayout mLinWx;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;//账户余额
    @BindView(R.id.rl_payment_month)
    RelativeLayout rlPaymentMonth;
    @BindView(R.id.tv_account_balance_hint)
    TextView tvAccountBalanceHint;//账户余额不足
    @BindView(R.id.btn_payment_money)
    TextView btnPaymentMoney;//确认还款
    @BindView(R.id.iv_payment_wx)
    ImageView ivPaymentWx;//微信图标
    @BindView(R.id.iv_payment_month)
    ImageView ivPaymentMonth;//账户支付图标
    @BindView(R.id.iv_payment_bill)
    ImageView ivPaymentBill;

    /**
     * Selected method, "5" or "9", or empty until the details load or the user picks a row; the
     * pay button acts on nothing else.
     */
    private String payMethod = "";//支付方式 5微信支付 9账户支付
    /**
     * Kept as a decimal string; leaving edit mode resets it to "0" when it is empty, because
     * setStatus and setPayMethod parse it with Double.parseDouble.
     */
    private String paymentAmount = "0";//还款金额
    private String subsistBalance = "0";//账户余额
    /**
     * Value sent to the server, separate from payMethod: the pay button sets it to "APP" for "5"
     * and "ADVANCE" for "9" just before paying.
     */
    private String payment;//支付方式参数
    private PayPwdFragment payPwdFragment;
    private boolean isWx;
    /**
     * Result of the password check: empty means not known yet, "0" means no payment password is
     * set, and any other value lets the password dialog open.
     */
    private String passwordText;//判断密码是否设置通过此参数


    /**
     * Puts the bill id into the arguments under KEY_DETAILS_TYPE_PARMAS, where onCreateView looks
     * for it.
     */
    public static BillRepaymentFragment newInstance(int id) {
        BillRepaymentFragment fragment = new BillRepaymentFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_DETAILS_TYPE_PARMAS, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = FragmentHelper.getArguments(this);
        billId = bundle.getInt(KEY_DETAILS_TYPE_PARMAS, 0);
        return inflater.inflate(R.layout.fragment_repayment_bill, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("还款");
        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.common_back_icon);
        builder.listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first dialog button does nothing and keeps the page; the second pops it,
                // matching onBackPressed.
                CommDialogUtils.showCommDialog(getActivity(),"提示","确认离开还款页面？"
                        ,"暂不还款","继续",view -> {},view -> requireNavigationFragment().popFragment()).show();
            }
        });
        setLeftBarButtonItem(builder.build());

        mViewModel = ViewModelProviders.of(this).get(BillRepaymentViewModel.class);
        // Seeded before refresh() and whetherPayPsd() are called at the end of this method.
        mViewModel.billIdLiveData.setValue(billId);
        // Only SUCCESS is handled, so after any other state passwordText stays empty and zdPay
        // asks again on the next tap.
        mViewModel.whetherPayPsdResult.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    passwordText = resource.data;
                    break;
            }
        });
        // Result of commit(). For "5" a successful reply must carry a pay bean; PayUtils takes it
        // over and the outcome comes back as NotifyWxPaySuccess. For "9" success finishes here. A
        // reply with success false shows its message, as does every state other than LOADING and
        // SUCCESS.
        mViewModel.resultCommits.observe(this, resourceData -> {
            switch (resourceData.status) {
                case LOADING:
                    this.showLoading("正在加载");
                    break;
                case SUCCESS:
                    this.hideLoading();
                    if (resourceData.data != null) {
                        if (resourceData.data.success) {
                            if ("5".equals(payMethod)) {
                                if (resourceData.data.getWXPayBean() != null) {
                                    PayUtils.pay(requireActivity(), resourceData.data.getWXPayBean());
                                } else {
                                    showError("支付失败");
                                }
                            } else {
                                showText("支付成功");
                                toAllOrder();
                            }
                        } else {
                            showError(resourceData.message);
                        }
                    }

                    break;
                default:
                    this.hideLoading();
                    showText(resourceData.message);
                    break;
            }
        });
        // Bill details fill the header and the amount field and record whether "5" is offered;
        // blank amount or balance values leave the previous defaults in place.
        mViewModel.result.observe(this, new Observer<Resource<BillRepaymentInfoBean>>() {
            @Override
            public void onChanged(Resource<BillRepaymentInfoBean> billDetailsResult) {
                switch (billDetailsResult.status) {
                    case LOADING:
                        BillRepaymentFragment.this.showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        mTxtGys.setText(billDetailsResult.data.getSellerEnterpriseName());
                        mTxtDate.setText(billDetailsResult.data.getRepaymentTime());
                        mEitMoney.setText(billDetailsResult.data.getWaitRepaymentAmount());
                        isWx = billDetailsResult.data.isSupportWeiXin();
                        if (isWx) {
                            mLinWx.setVisibility(View.VISIBLE);
                        } else {
                            mLinWx.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(billDetailsResult.data.getWaitRepaymentAmount())) {
                            paymentAmount = billDetailsResult.data.getWaitRepaymentAmount();
                        }
                        if (!TextUtils.isEmpty(billDetailsResult.data.getAdvanceBalance())) {
                            subsistBalance = billDetailsResult.data.getAdvanceBalance();
                            tvAccountBalance.setText("账户余额：¥" + StringUtils.getFormatFloatWithTwo(billDetailsResult.data.getAdvanceBalance()));
                        } else {
                            tvAccountBalance.setText("账户余额：¥" + 0);
                        }

                        // Must run before the default method is chosen, because "9" is preselected
                        // only when this leaves the account row enabled. Example: amount 120.00
                        // and balance 80.00 disable the row, so if "5" is not offered no method is
                        // selected.
                        setStatus();

                        if (isWx) {
                            payMethod = "5";
                            setPayMethod("5", true);
                        } else {
                            if (rlPaymentMonth.isEnabled()) {
                                payMethod = "9";
                                setPayMethod("9", true);
                            }
                        }
                        break;
                    default:
                        hideLoading();
                        break;
                }

            }
        });
        // true enters edit mode: focus the amount field, force the keyboard and put the cursor at
        // the end. false leaves it: recheck the balance, redraw the icons for the current method,
        // rewrite the field and hide the keyboard.
        mViewModel.styleUpdateColorLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                //获取焦点
                mEitMoney.requestFocus();
                // 设置控件可获取焦点
                mEitMoney.setFocusable(true);
                // 设置控件可聚焦（触摸）
                mEitMoney.setFocusableInTouchMode(true);
                // 请求获得焦点
                mEitMoney.requestFocus();
                // 调用系统输入法
                requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                if (!TextUtils.isEmpty(mEitMoney.getText().toString())) {
                    mEitMoney.setSelection(mEitMoney.getText().toString().length());
                }
            } else {
                if (TextUtils.isEmpty(paymentAmount)) {
                    paymentAmount = "0";
                }
                setStatus();

                // With false the argument is not used, so both calls redraw according to whatever
                // payMethod already holds.
                if (isWx) {
                    setPayMethod("5", false);
                }
                setPayMethod("9", false);
                // Rewriting the field fires the watcher below, which stores the amount again
                // through getFormatFloatWithTwo and reruns setStatus.
                mEitMoney.setText(paymentAmount);
                mEitMoney.setFocusable(false);
                requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

        });

        mEitMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." becomes "0." so the text can be parsed. The setText call re-enters
                // this watcher with "0.", which then takes the else branch.
                if (s.toString().equals(".")) {
                    mEitMoney.setText("0.");
                    mEitMoney.setSelection(mEitMoney.getText().length());
                } else {
                    // Empty text skips setStatus, so clearing the field keeps the last enabled
                    // state of the account row.
                    paymentAmount = StringUtils.getFormatFloatWithTwo(s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        setStatus();
                    }
                }

            }
        });
        // Started only after every observer above is attached, so the first results are not
        // missed.
        mViewModel.refresh();
        mViewModel.whetherPayPsd();

        //获取焦点时弹出键盘，失去焦点时收起键盘
        mEitMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard follows the focus of the amount field; the null checks cover the
                // case where the field has already been cleared.
                if (hasFocus) {
                    if (mEitMoney != null && mEitMoney.getContext() != null) {
                        InputMethodManager inputManager = (InputMethodManager) mEitMoney.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEitMoney, 0);
                    }
                } else {
                    if (mEitMoney != null && mEitMoney.getContext() != null) {
                        //软键盘失去焦点
                        InputMethodManager imm = (InputMethodManager) mEitMoney.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEitMoney.getWindowToken(), 0);
                    }

                }
            }
        });

        // 输入框输入时监听键盘操作
        new SoftKeyBoardListener(requireActivity())
                .setOnSoftKeyBoardChangeListener(height -> {
                    // Any keyboard height change while in edit mode leaves edit mode, which
                    // rewrites the amount and rechecks it against the balance.
                    if (mViewModel.styleUpdateColorLiveData.getValue()) {
                        mViewModel.styleUpdateColorLiveData.setValue(false);
                    }

                });
    }


    /**
     * 账户余额支付弹出密码
     */
    private void zdPay(){
        // If the answer is still missing, the check is only repeated and nothing opens, so the
        // user has to tap again. "0" offers to push the set-password page; any other value opens
        // the password dialog.
        if(TextUtils.isEmpty(passwordText)){
            mViewModel.whetherPayPsd();
        }else if("0".equals(passwordText)){
            CommDialogUtils.showCommDialog(getActivity(),"提示","您还未设置支付密码，请先设置支付密码！","关闭","去设置",view -> requireNavigationFragment().pushFragment(ForgetPasswordFragment.newInstance("设置支付密码"))).show();
        }else{
            toPayPop();
        }
    }


    /**
     * 微信支付
     */
    private void wxPay(){
        // No password is sent for this method; payment already holds "APP", set by the caller.
        BillRepaymentRequestBean bean = new BillRepaymentRequestBean(billId, paymentAmount, payment, "", "");
        mViewModel.requestbeanLiveData.setValue(bean);
        mViewModel.commit();
    }


    private void setStatus() {
        // The row is disabled and the hint shown only when the amount is strictly greater than the
        // balance. Example: 80.00 against 80.00 keeps the row enabled, while 80.01 disables it.
        if (Double.parseDouble(paymentAmount) > Double.parseDouble(subsistBalance)) {
            rlPaymentMonth.setEnabled(false);
            tvAccountBalanceHint.setVisibility(View.VISIBLE);
        } else {
            rlPaymentMonth.setEnabled(true);
            tvAccountBalanceHint.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler serves all five views; the amount field and algin_linevisible both enter
     * edit mode.
     */
    @OnClick({R.id.tv_money, R.id.ll_payment_wx, R.id.rl_payment_month,R.id.btn_payment_money, R.id.algin_linevisible})
    public void definalNumber(View view) {
        switch (view.getId()) {
            case R.id.tv_money:
                //输入金额
                mViewModel.switchStyle(true);
                break;
            case R.id.ll_payment_wx:
                //微信支付
                setPayMethod("5", true);
                break;
            case R.id.rl_payment_month:
                //账户支付
                setPayMethod("9", true);
                break;
            case R.id.btn_payment_money:
                // BigDecimal rejects zero and negative amounts, and empty text is rejected before
                // it is parsed; when no method has been chosen, the branches below do nothing.
                if (TextUtils.isEmpty(mEitMoney.getText().toString()) ||
                        (new BigDecimal(mEitMoney.getText().toString()).compareTo(BigDecimal.ZERO)) <= 0
                ) {
                    showText("还款金额必须大于0");
                } else {
                    payment = payMethod;
                    if(payMethod.equals("5")){
                        payment = "APP";
                        wxPay();
                    }else if (payMethod.equals("9")){
                        //确认还款
                        if (Double.parseDouble(paymentAmount) > Double.parseDouble(subsistBalance)) {
                            // The balance is checked again at pay time because the amount may have
                            // changed. When it is too low, the choice moves to "5" if that method
                            // is offered; nothing is paid in either case.
                            rlPaymentMonth.setEnabled(false);
                            tvAccountBalanceHint.setVisibility(View.VISIBLE);
                            if(isWx){
                                setPayMethod("5", true);
                            }

                        }else{
                            // Edit mode is left first, which rewrites the field from paymentAmount
                            // before the password dialog opens.
                            if (mViewModel.styleUpdateColorLiveData.getValue()) {
                                mViewModel.styleUpdateColorLiveData.setValue(false);
                            }
                            payment = "ADVANCE";
                            zdPay();
                        }
                    }
                }

                break;
            case R.id.algin_linevisible:
                mViewModel.switchStyle(true);
                break;
            default:
                break;
        }
    }

    /**
     * isScroll true stores the new method and leaves edit mode; false only redraws for the current
     * payMethod. For "9", an amount above the balance disables the row and the pay button and
     * shows the error icon, and the other icons are left unchanged.
     */
    private void setPayMethod(String paymethod, boolean isScroll) {

        if (isScroll) {
            payMethod = paymethod;
            mViewModel.switchStyle(false);
        }
        switch (payMethod){
            case "5":
                //微信支付
                btnPaymentMoney.setEnabled(true);
                ivPaymentWx.setImageResource(R.mipmap.comm_cut_selected);
                ivPaymentMonth.setImageResource(R.mipmap.comm_normal_page_cut);
                ivPaymentBill.setImageResource(R.mipmap.comm_normal_page_cut);
                if (isScroll) {
                    payMethod = paymethod;
                    btnPaymentMoney.setText("微信还款");
                }
                break;
            case "9":
                //账户支付
                if (Double.parseDouble(paymentAmount) > Double.parseDouble(subsistBalance)) {
                    btnPaymentMoney.setEnabled(false);
                    rlPaymentMonth.setEnabled(false);
                    ivPaymentMonth.setImageResource(R.mipmap.comm_error_selected);
                } else {
                    btnPaymentMoney.setEnabled(true);
                    rlPaymentMonth.setEnabled(true);
                    ivPaymentWx.setImageResource(R.mipmap.comm_normal_page_cut);
                    ivPaymentMonth.setImageResource(R.mipmap.comm_cut_selected);
                    ivPaymentBill.setImageResource(R.mipmap.comm_normal_page_cut);
                }


                if (isScroll) {
                    payMethod = paymethod;
                    btnPaymentMoney.setText("预付款账户还款");
                }
                break;
        }

    }


    /**
     * Shared by the direct success path and the event path: it posts NotifyBillEvent for
     * listeners, then pops this page.
     */
    private void toAllOrder() {
        EventBus.getDefault().post(new NotifyBillEvent());
        requireNavigationFragment().popFragment(false);
    }

    @Subscribe
    public void event(NotifyWxPaySuccess message) {//微信还款结果
        // Code 0 counts as success; any other code keeps the page open so the user can pay again.
        if (message.getCode() == 0) {
            showText("支付成功");
            toAllOrder();
        } else {
            showText("支付失败");
        }
    }


    @Override
    protected boolean onBackPressed() {
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确认离开还款页面吗", "暂不还款", "继续"
                , new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View view) {

                    }
                }, view -> requireNavigationFragment().popFragment()).show();

        // Returning true consumes the back press; the page is left only through the dialog's
        // second button.
        return true;
    }
    private void toPayPop() {
        //弹窗支付
        payPwdFragment = PayPwdFragment.newInstance(getNavigationFragment());
        Bundle bundle = new Bundle();
        bundle.putString("issueList", "");
        payPwdFragment.setArguments(bundle);
        showDialog(payPwdFragment, 1001);

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Commits only on an OK result carrying a non-empty password; payment still holds
        // "ADVANCE", set before zdPay ran.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {// 支付密码回调
                String pay_psd = data.getString("pay_psd");
                if (!TextUtils.isEmpty(pay_psd)) {
                    BillRepaymentRequestBean bean = new BillRepaymentRequestBean(billId, paymentAmount, payment, pay_psd, "");
                    mViewModel.requestbeanLiveData.setValue(bean);
                    mViewModel.commit();
                }

            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate, so no events reach the fragment after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideKeyboard(mEitMoney);
    }
}
