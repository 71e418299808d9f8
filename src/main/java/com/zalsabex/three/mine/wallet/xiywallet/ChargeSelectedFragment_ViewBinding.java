/*
 * Connects a ChargeSelectedFragment to its inflated layout. The constructor assigns the payment
 * list field. It routes clicks on the close icon and on the confirm button to the fragment's
 * single onViewClicked handler, which tells them apart by view id. unbind must run once; it nulls
 * the fragment's view field and detaches both listeners.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ChargeSelectedFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call reaches the IllegalStateException.
     */
    private ChargeSelectedFragment target;

    /**
     * Kept only so unbind can remove the click listener it attached to that view.
     */
    private View view7f090425;
    private View view7f090095;

    @UiThread
    public ChargeSelectedFragment_ViewBinding(final ChargeSelectedFragment target, View source) {
        this.target = target;

        target.rcvPayment = Utils.findRequiredViewAsType(source, R.id.rcvPayment, "field 'rcvPayment'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090425 = view;
        // The debouncing listener filters out repeated clicks arriving in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f090095 = view;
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
        ChargeSelectedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPayment = null;

        view7f090425.setOnClickListener(null);
        view7f090425 = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
    }
}
