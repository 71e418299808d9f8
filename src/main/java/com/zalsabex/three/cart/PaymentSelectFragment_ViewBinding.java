/*
 * Binds the views of PaymentSelectFragment's layout to its fields and routes clicks on three of
 * them to onViewClick, then undoes this in unbind. The constructor looks every id up under the
 * given root view and fails at once, quoting the field description, if an id is missing or its
 * view has the wrong type. The three clickable views are also kept in this object's own fields so
 * unbind can still remove their listeners after the fragment's fields are nulled.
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

public class PaymentSelectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live; unbind clears it, which is how a second unbind is
     * detected.
     */
    private PaymentSelectFragment target;

    /**
     * Kept here because unbind nulls the fragment's fields before it removes these listeners.
     */
    private View llPaymentWxView;
    private View rlPaymentMonthView;
    private View rlPaymentBillView;

    @UiThread
    public PaymentSelectFragment_ViewBinding(final PaymentSelectFragment target, View source) {
        this.target = target;

        View view;
        target.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
        target.ivPaymentWx = Utils.findRequiredViewAsType(source, R.id.iv_payment_wx, "field 'ivPaymentWx'", ImageView.class);
        // Views that also get a listener are looked up once and then cast, so one lookup serves
        // both the field and the listener; the description names both, so a missing id says which
        // field and method needed it.
        view = Utils.findRequiredView(source, R.id.ll_payment_wx, "field 'llPaymentWx' and method 'onViewClick'");
        target.llPaymentWx = Utils.castView(view, R.id.ll_payment_wx, "field 'llPaymentWx'", LinearLayout.class);
        llPaymentWxView = view;
        // A debouncing listener ignores further clicks until the main thread has moved on, so a
        // quick double tap calls onViewClick once instead of popping the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvAccountBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_title, "field 'tvAccountBalanceTitle'", TextView.class);
        target.tvAccountBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_hint, "field 'tvAccountBalanceHint'", TextView.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        target.ivPaymentMonth = Utils.findRequiredViewAsType(source, R.id.iv_payment_month, "field 'ivPaymentMonth'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_payment_month, "field 'rlPaymentMonth' and method 'onViewClick'");
        target.rlPaymentMonth = Utils.castView(view, R.id.rl_payment_month, "field 'rlPaymentMonth'", RelativeLayout.class);
        rlPaymentMonthView = view;
        // Same routing as the first clickable view; onViewClick tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvBillBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance_title, "field 'tvBillBalanceTitle'", TextView.class);
        target.tvBillBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance_hint, "field 'tvBillBalanceHint'", TextView.class);
        target.tvBillBalance = Utils.findRequiredViewAsType(source, R.id.tv_bill_balance, "field 'tvBillBalance'", TextView.class);
        target.ivPaymentBill = Utils.findRequiredViewAsType(source, R.id.iv_payment_bill, "field 'ivPaymentBill'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_payment_bill, "field 'rlPaymentBill' and method 'onViewClick'");
        target.rlPaymentBill = Utils.castView(view, R.id.rl_payment_bill, "field 'rlPaymentBill'", RelativeLayout.class);
        rlPaymentBillView = view;
        // Third and last clickable view; all three share the single onViewClick handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
        target.rcvPayment = Utils.findRequiredViewAsType(source, R.id.rcv_payment, "field 'rcvPayment'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this version so every field and listener is still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentSelectFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWxPay = null;
        target.ivPaymentWx = null;
        target.llPaymentWx = null;
        target.tvAccountBalanceTitle = null;
        target.tvAccountBalanceHint = null;
        target.tvAccountBalance = null;
        target.ivPaymentMonth = null;
        target.rlPaymentMonth = null;
        target.tvBillBalanceTitle = null;
        target.tvBillBalanceHint = null;
        target.tvBillBalance = null;
        target.ivPaymentBill = null;
        target.rlPaymentBill = null;
        target.tvPayTip = null;
        target.rcvPayment = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment, so the
        // views no longer keep it reachable.
        llPaymentWxView.setOnClickListener(null);
        llPaymentWxView = null;
        rlPaymentMonthView.setOnClickListener(null);
        rlPaymentMonthView = null;
        rlPaymentBillView.setOnClickListener(null);
        rlPaymentBillView = null;
    }
}
