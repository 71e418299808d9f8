/*
 * Connects `StatisticsShareFragment.onViewClicked` to the finish button and the three share
 * buttons, and removes those listeners again on `unbind`.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class StatisticsShareFragment_ViewBinding implements Unbinder {

    private StatisticsShareFragment target;

    /**
     * Each bound view is kept so `unbind` can remove its listener.
     */
    private View tvFinishView;

    private View tvShareWxView;

    private View tvShareQqView;

    private View tvShareEmailView;

    @UiThread
    public StatisticsShareFragment_ViewBinding(final StatisticsShareFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All four buttons share the one handler, which uses the view id to tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
        tvShareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
        tvShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_email, "method 'onViewClicked'");
        tvShareEmailView = view;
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

        // Removes each listener so no tap reaches the fragment after unbinding.
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvShareWxView.setOnClickListener(null);
        tvShareWxView = null;
        tvShareQqView.setOnClickListener(null);
        tvShareQqView = null;
        tvShareEmailView.setOnClickListener(null);
        tvShareEmailView = null;
    }
}
