/*
 * Wires the confirm view of a ChangePhoneResFragment to that fragment's onViewClicked, and later
 * detaches it. The constructor finds the view in the given root, keeps it in a field and attaches
 * a debouncing click listener. unbind clears the target and the listener, and a second call
 * throws.
 */
package com.zalsabex.three.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ChangePhoneResFragment_ViewBinding implements Unbinder {
    private ChangePhoneResFragment target;

    private View view2131363797;

    @UiThread
    public ChangePhoneResFragment_ViewBinding(final ChangePhoneResFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view2131363797 = view;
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
        // Nulling target first makes it the once-only flag, so a repeated unbind stops here before
        // it reaches the already-cleared view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363797.setOnClickListener(null);
        view2131363797 = null;
    }
}
