/*
 * Connects `RepaymentFragment`'s two text fields and its `btn` click handler to the layout, and
 * clears them again on `unbind`.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class RepaymentFragment_ViewBinding implements Unbinder {

    private RepaymentFragment target;

    private View btnView;

    @UiThread
    public RepaymentFragment_ViewBinding(final RepaymentFragment target, View source) {
        this.target = target;

        // Fails at bind time if a view is missing or is not a `TextView`.
        target.repaymentSellerEnterpriseName = Utils.findRequiredViewAsType(source, R.id.repayment_sellerEnterpriseName, "field 'repaymentSellerEnterpriseName'", TextView.class);
        target.repaymentAmount = Utils.findRequiredViewAsType(source, R.id.repayment_amount, "field 'repaymentAmount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        btnView = view;
        // The debouncing listener drops rapid repeat taps, which keeps one tap from sending more
        // than one payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy so the fields can still be cleared after `this.target` is set to
        // null.
        RepaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repaymentSellerEnterpriseName = null;
        target.repaymentAmount = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
