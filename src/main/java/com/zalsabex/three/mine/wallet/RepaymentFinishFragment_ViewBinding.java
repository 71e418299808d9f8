/*
 * Connects the layout's `btn` view to `RepaymentFinishFragment.onViewClicked` and disconnects it
 * on `unbind`.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class RepaymentFinishFragment_ViewBinding implements Unbinder {

    private RepaymentFinishFragment target;

    private View btnView;

    @UiThread
    public RepaymentFinishFragment_ViewBinding(final RepaymentFinishFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout has no `btn` view.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        btnView = view;
        // The debouncing listener ignores taps that follow too quickly after an accepted one.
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
        // Calling `unbind` a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
