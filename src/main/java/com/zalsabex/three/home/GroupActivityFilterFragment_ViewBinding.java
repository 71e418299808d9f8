/*
 * Connects a GroupActivityFilterFragment to views in its inflated layout. The constructor looks up
 * the length label, the select-all text and the LabelsView and stores them in the fragment's
 * fields. Clicks on select-all, reset, confirm and close all go to the one onViewClicked handler,
 * which receives the clicked view and can tell them apart by it. The clickable views are kept in
 * fields so that unbind can detach their listeners, and unbind works only once.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.zalsabex.three.R;

public class GroupActivityFilterFragment_ViewBinding implements Unbinder {
    private GroupActivityFilterFragment target;
    /**
     * Each of these four fields keeps one clicked view from the constructor so unbind can remove
     * its listener; all four are null after unbind.
     */
    private View view2131298749;
    private View view2131297000;
    private View view2131297008;
    private View view2131298744;

    @UiThread
    public GroupActivityFilterFragment_ViewBinding(final GroupActivityFilterFragment target, View source) {
        this.target = target;

        View view;
        target.tvLenTag = Utils.findRequiredViewAsType(source, R.id.tv_leng_tag, "field 'tvLenTag'", TextView.class);
        // This is a required lookup: if the layout has no such id the call throws, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_selected_all, "field 'tvSelectedAll' and method 'onViewClicked'");
        target.tvSelectedAll = Utils.castView(view, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
        view2131298749 = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.order_reset, "method 'onViewClicked'");
        view2131297000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
        view2131298744 = view;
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
        GroupActivityFilterFragment target = this.target;
        // A second unbind finds target already null and throws, rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLenTag = null;
        target.tvSelectedAll = null;
        target.label = null;

        // Each anonymous listener holds the fragment as target, so removing the listeners stops
        // the views from keeping the fragment reachable.
        view2131298749.setOnClickListener(null);
        view2131298749 = null;
        view2131297000.setOnClickListener(null);
        view2131297000 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131298744.setOnClickListener(null);
        view2131298744 = null;
    }
}
