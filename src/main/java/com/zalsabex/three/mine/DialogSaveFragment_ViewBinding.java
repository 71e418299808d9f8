/*
 * Connects the save and cancel views of a DialogSaveFragment to its single onViewClicked, which
 * tells them apart by view id. The constructor finds each required view in the root, stores it in
 * its own field and attaches a debouncing click listener. unbind drops the target and both
 * listeners, and it throws if called twice.
 */
package com.zalsabex.three.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class DialogSaveFragment_ViewBinding implements Unbinder {
    private DialogSaveFragment target;

    private View view2131364240;
    private View view2131363797;

    @UiThread
    public DialogSaveFragment_ViewBinding(final DialogSaveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming onViewClicked if the layout has no view
        // with this id, so the layout must keep these ids.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131364240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local variable is reused, but each view keeps its own field so unbind can reach
        // both.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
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
        // Nulling target serves as the once-only flag, so a second unbind throws before it touches
        // the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131364240.setOnClickListener(null);
        view2131364240 = null;
        view2131363797.setOnClickListener(null);
        view2131363797 = null;
    }
}
