/*
 * Binds the views of PaymentSureFragment's layout to its fields and routes clicks on four of them
 * to the fragment's onViewClick, then undoes this in unbind. Every id must exist in the layout and
 * have the expected type, or the constructor fails with the quoted field description. The four
 * clickable views are also held here so unbind can detach their listeners after the fragment's own
 * fields are set to null. Binding and unbinding have to be paired one to one, since a second
 * unbind throws.
 */
package com.zalsabex.three.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class PaymentSureFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private PaymentSureFragment target;

    /**
     * The clickable views are held separately because unbind nulls the fragment's copies before it
     * reaches these.
     */
    private View llPaymentWxView;
    private View rlPaymentMonthView;
    private View rlPaymentBillView;
    private View btnPaymentMoneyView;

    @UiThread
    public PaymentSureFragment_ViewBinding(final PaymentSureFragment target, View source) {
        this.target = target;

        View view;
        // Display-only views are found and type-checked in one call and get no listener.
        target.tvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_payment_money, "field 'tvPaymentMoney'", TextView.class);
        target.tvPaymentTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_payment_time_min, "field 'tvPaymentTimeMin'", TextView.class);
        target.tvPaymentTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_payment_time_second, "field 'tvPaymentTimeSecond'", TextView.class);
        target.ivPaymentWx = Utils.findRequiredViewAsType(source, R.id.iv_payment_wx, "field 'ivPaymentWx'", ImageView.class);
        // A clickable view is looked up once, stored both on the fragment and here, and then given
        // a listener.
        view = Utils.findRequiredView(source, R.id.ll_payment_wx, "field 'llPaymentWx' and method 'onViewClick'");
        target.llPaymentWx = Utils.castView(view, R.id.ll_payment_wx, "field 'llPaymentWx'", LinearLayout.class);
        llPaymentWxView = view;
        // The debouncing listener drops clicks that follow too closely on one it already handled,
        // so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        target.tvAccountBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_title, "field 'tvAccountBalanceTitle'", TextView.class);
        target.ivPaymentMonth = Utils.findRequiredViewAsType(source, R.id.iv_payment_month, "field 'ivPaymentMonth'", ImageView.class);
        // Same pattern as the first clickable view; onViewClick picks the action by view id.
        view = Utils.findRequiredView(source, R.id.rl_payment_month, "field 'rlPaymentMonth' and method 'onViewClick'");
        target.rlPaymentMonth = Utils.castView(view, R.id.rl_payment_month, "field 'rlPaymentMonth'", RelativeLayout.class);
        rlPaymentMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvBillBalance = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance, "field 'tvBillBalance'", TextView.class);
        target.tvBillBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance_title, "field 'tvBillBalanceTitle'", TextView.class);
        target.ivPaymentBill = Utils.findRequiredViewAsType(source, R.id.iv_payment_bill, "field 'ivPaymentBill'", ImageView.class);
        // Third clickable view, routed to the same onViewClick as the others.
        view = Utils.findRequiredView(source, R.id.rl_payment_bill, "field 'rlPaymentBill' and method 'onViewClick'");
        target.rlPaymentBill = Utils.castView(view, R.id.rl_payment_bill, "field 'rlPaymentBill'", RelativeLayout.class);
        rlPaymentBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Fourth clickable view; the description names both the field and onViewClick, so a
        // missing id reports both.
        view = Utils.findRequiredView(source, R.id.btn_payment_money, "field 'btnPaymentMoney' and method 'onViewClick'");
        // castView accepts any TextView, so a Button in the layout also passes this check.
        target.btnPaymentMoney = Utils.castView(view, R.id.btn_payment_money, "field 'btnPaymentMoney'", TextView.class);
        btnPaymentMoneyView = view;
        // Clicks on this view go through the same shared handler as the other three.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The remaining views are bound as fields only; the fragment sets their content or
        // visibility itself, and clicks on them are not routed here.
        target.tvAccountBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_hint, "field 'tvAccountBalanceHint'", TextView.class);
        target.tvBillBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance_hint, "field 'tvBillBalanceHint'", TextView.class);
        target.tvExpectedCredit = Utils.findRequiredViewAsType(source, R.id.tv_expected_credit, "field 'tvExpectedCredit'", TextView.class);
        target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
        target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_down_time, "field 'llDownTime'", LinearLayout.class);
        target.llPaymentMicProgram = Utils.findRequiredViewAsType(source, R.id.ll_payment_mic_program, "field 'llPaymentMicProgram'", LinearLayout.class);
        target.llPaymentAli = Utils.findRequiredViewAsType(source, R.id.ll_payment_ali, "field 'llPaymentAli'", LinearLayout.class);
        target.llPaymentUnionPay = Utils.findRequiredViewAsType(source, R.id.ll_payment_union_pay, "field 'llPaymentUnionPay'", LinearLayout.class);
        target.tvWxMicProgram = Utils.findRequiredViewAsType(source, R.id.tv_wx_mic_program, "field 'tvWxMicProgram'", TextView.class);
        target.ivPaymentWxMicProgram = Utils.findRequiredViewAsType(source, R.id.iv_payment_wx_mic_program, "field 'ivPaymentWxMicProgram'", ImageView.class);
        target.tvPaymentAli = Utils.findRequiredViewAsType(source, R.id.tv_payment_ali, "field 'tvPaymentAli'", TextView.class);
        target.ivPaymentAli = Utils.findRequiredViewAsType(source, R.id.iv_payment_ali, "field 'ivPaymentAli'", ImageView.class);
        target.tvPaymentUnionPay = Utils.findRequiredViewAsType(source, R.id.tv_payment_union_pay, "field 'tvPaymentUnionPay'", TextView.class);
        target.ivPaymentUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_payment_union_pay, "field 'ivPaymentUnionPay'", ImageView.class);
        // The list view is the last one bound; a failure on any earlier id stops before it is
        // reached.
        target.rcvPaymentType = Utils.findRequiredViewAsType(source, R.id.rcv_payment_type, "field 'rcvPaymentType'", RecyclerView.class);
    }

    /**
     * An overriding subclass must call this so the fragment's fields and the listeners are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentSureFragment target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that may belong to a
        // new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step fails a repeat call is rejected.
        this.target = null;

        // Nulling the fields lets the old views be collected and makes any later use of them after
        // unbind fail instead of touching a detached layout.
        target.tvPaymentMoney = null;
        target.tvPaymentTimeMin = null;
        target.tvPaymentTimeSecond = null;
        target.ivPaymentWx = null;
        target.llPaymentWx = null;
        target.tvWxPay = null;
        target.tvAccountBalance = null;
        target.tvAccountBalanceTitle = null;
        target.ivPaymentMonth = null;
        target.rlPaymentMonth = null;
        target.tvBillBalance = null;
        target.tvBillBalanceTitle = null;
        target.ivPaymentBill = null;
        target.rlPaymentBill = null;
        target.btnPaymentMoney = null;
        target.tvAccountBalanceHint = null;
        target.tvBillBalanceHint = null;
        target.tvExpectedCredit = null;
        target.tvPayTip = null;
        target.llDownTime = null;
        target.llPaymentMicProgram = null;
        target.llPaymentAli = null;
        target.llPaymentUnionPay = null;
        target.tvWxMicProgram = null;
        target.ivPaymentWxMicProgram = null;
        target.tvPaymentAli = null;
        target.ivPaymentAli = null;
        target.tvPaymentUnionPay = null;
        target.ivPaymentUnionPay = null;
        target.rcvPaymentType = null;

        // Detaching the listeners drops their captured reference to the fragment, so the views
        // stop keeping it reachable.
        llPaymentWxView.setOnClickListener(null);
        llPaymentWxView = null;
        rlPaymentMonthView.setOnClickListener(null);
        rlPaymentMonthView = null;
        rlPaymentBillView.setOnClickListener(null);
        rlPaymentBillView = null;
        // The fourth listener is removed last; each of the four stored views is released the same
        // way.
        btnPaymentMoneyView.setOnClickListener(null);
        btnPaymentMoneyView = null;
    }
}
