/*
 * Connects ExChangeFinishFragment to its inflated layout. The constructor looks up the four text
 * views and the finish button in the source view, stores them into the fragment's fields, and
 * routes button clicks to onViewClicked. unbind undoes all of it. The button is kept in
 * view7f0a00df so that unbind can later detach its listener.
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

public class ExChangeFinishFragment_ViewBinding implements Unbinder {
    private ExChangeFinishFragment target;

    private View view7f0a00df;

    @UiThread
    public ExChangeFinishFragment_ViewBinding(final ExChangeFinishFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not a TextView. The
        // quoted text names the field in that error.
        target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tvExchangeDate, "field 'tvExchangeDate'", TextView.class);
        target.tvExchangeAmountValue = Utils.findRequiredViewAsType(source, R.id.tvExchangeAmountValue, "field 'tvExchangeAmountValue'", TextView.class);
        target.tvBankCardNumberValue = Utils.findRequiredViewAsType(source, R.id.tvBankCardNumberValue, "field 'tvBankCardNumberValue'", TextView.class);
        target.tvServiceFeeValue = Utils.findRequiredViewAsType(source, R.id.tvServiceFeeValue, "field 'tvServiceFeeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
        view7f0a00df = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExChangeFinishFragment target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExchangeDate = null;
        target.tvExchangeAmountValue = null;
        target.tvBankCardNumberValue = null;
        target.tvServiceFeeValue = null;

        // Detaching the listener keeps the button from calling back into a fragment whose fields
        // are now null.
        view7f0a00df.setOnClickListener(null);
        view7f0a00df = null;
    }
}
