/*
 * Connects SophixTestFragment's fields to the views of its inflated layout and sends clicks on its
 * two buttons to onViewClicked, using ButterKnife's helper classes. The constructor finds each
 * view by id and casts it to the field's declared type; for the two buttons it also keeps a
 * private reference and installs a click listener. unbind nulls every field in the fragment, then
 * detaches both listeners and clears the kept references. Binding must happen before the fragment
 * reads these fields, and unbind may be called only once.
 */
package com.zalsabex.three.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class SophixTestFragment_ViewBinding implements Unbinder {
    private SophixTestFragment target;

    /**
     * Each of these two fields holds one button view so that unbind can remove its listener after
     * the fragment's fields have been cleared.
     */
    private View view2131362021;

    private View view2131362018;

    /**
     * Every lookup is required, so a layout without one of these ids throws here instead of
     * leaving a field null.
     */
    @UiThread
    public SophixTestFragment_ViewBinding(final SophixTestFragment target, View source) {
        this.target = target;

        View view;
        // The twelve display views are only assigned; none of them takes a listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBeforeTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_before_text_title,
                "field 'tvBeforeTextTitle'", TextView.class);
        target.tvBeforeText = Utils.findRequiredViewAsType(source, R.id.tv_before_text, "field 'tvBeforeText'",
                TextView.class);
        target.tvAfterTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_after_text_title,
                "field 'tvAfterTextTitle'", TextView.class);
        target.tvAfterTextLabel = Utils.findRequiredViewAsType(source, R.id.tv_after_text_label,
                "field 'tvAfterTextLabel'", TextView.class);
        target.tvAfterText = Utils.findRequiredViewAsType(source, R.id.tv_after_text, "field 'tvAfterText'",
                TextView.class);
        target.tvImageChange = Utils.findRequiredViewAsType(source, R.id.tv_image_change, "field 'tvImageChange'",
                TextView.class);
        target.tvBeforeImage = Utils.findRequiredViewAsType(source, R.id.tv_before_image, "field 'tvBeforeImage'",
                TextView.class);
        target.ivBefore = Utils.findRequiredViewAsType(source, R.id.iv_before, "field 'ivBefore'", ImageView.class);
        target.tvAfterImage = Utils.findRequiredViewAsType(source, R.id.tv_after_image, "field 'tvAfterImage'",
                TextView.class);
        target.ivAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'ivAfter'", ImageView.class);
        target.tvBtnAction = Utils.findRequiredViewAsType(source, R.id.tv_btn_action, "field 'tvBtnAction'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_before, "field 'btnBefore' and method 'onViewClicked'");
        target.btnBefore = Utils.castView(view, R.id.btn_before, "field 'btnBefore'", Button.class);
        view2131362021 = view;
        // DebouncingOnClickListener drops clicks until its posted reset runs on the main thread,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_after, "field 'btnAfter' and method 'onViewClicked'");
        target.btnAfter = Utils.castView(view, R.id.btn_after, "field 'btnAfter'", Button.class);
        view2131362018 = view;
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
        SophixTestFragment target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBeforeTextTitle = null;
        target.tvBeforeText = null;
        target.tvAfterTextTitle = null;
        target.tvAfterTextLabel = null;
        target.tvAfterText = null;
        target.tvImageChange = null;
        target.tvBeforeImage = null;
        target.ivBefore = null;
        target.tvAfterImage = null;
        target.ivAfter = null;
        target.tvBtnAction = null;
        target.btnBefore = null;
        target.btnAfter = null;

        // Detaching the listeners removes the anonymous classes that refer to the fragment, so the
        // buttons stop keeping it reachable.
        view2131362021.setOnClickListener(null);
        view2131362021 = null;
        view2131362018.setOnClickListener(null);
        view2131362018 = null;
    }
}
