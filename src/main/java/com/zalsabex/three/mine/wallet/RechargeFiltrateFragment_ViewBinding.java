/*
 * Binds RechargeFiltrateFragment to its layout. The constructor assigns both radio groups and
 * sends clicks on the confirm button to onViewClicked along with the clicked view. unbind clears
 * the fields and the listener kept in view7f0a00da.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class RechargeFiltrateFragment_ViewBinding implements Unbinder {
    private RechargeFiltrateFragment target;

    private View view7f0a00da;

    @UiThread
    public RechargeFiltrateFragment_ViewBinding(final RechargeFiltrateFragment target, View source) {
        this.target = target;

        View view;
        // Fails if either group id is missing from source or is not a RadioGroup. The quoted text
        // names the field in the error.
        target.styleRg = Utils.findRequiredViewAsType(source, R.id.style_rg, "field 'styleRg'", RadioGroup.class);
        target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f0a00da = view;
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
        RechargeFiltrateFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.styleRg = null;
        target.typeRg = null;

        view7f0a00da.setOnClickListener(null);
        view7f0a00da = null;
    }
}
