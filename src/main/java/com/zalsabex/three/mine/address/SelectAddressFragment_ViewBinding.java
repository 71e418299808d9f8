/*
 * Connects SelectAddressFragment's annotated fields to the views found under source, and sends
 * taps on the close button and the four level tabs to its onViewClicked. The constructor must run
 * after the layout is inflated. unbind undoes this once, nulling the fields and removing the
 * listeners.
 */
package com.zalsabex.three.mine.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class SelectAddressFragment_ViewBinding implements Unbinder {
    private SelectAddressFragment target;

    /**
     * References to the five clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f0a028f;
    private View view7f0a0960;
    private View view7f0a0805;
    private View view7f0a07a1;
    private View view7f0a09de;

    @UiThread
    public SelectAddressFragment_ViewBinding(final SelectAddressFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
        view7f0a028f = view;
        // DebouncingOnClickListener ignores further taps until the current one has been handled on
        // the main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        view7f0a0960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view7f0a0805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        view7f0a07a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onViewClicked'");
        target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
        view7f0a09de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound without click handling.
        target.selcetType = Utils.findRequiredViewAsType(source, R.id.selcet_type, "field 'selcetType'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.finish = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvArea = null;
        target.tvStreet = null;
        target.selcetType = null;
        target.rv = null;
        target.rv1 = null;
        target.rv2 = null;
        target.rv3 = null;

        // Removing each listener drops that listener's reference to the fragment, so the views no
        // longer keep it reachable.
        view7f0a028f.setOnClickListener(null);
        view7f0a028f = null;
        view7f0a0960.setOnClickListener(null);
        view7f0a0960 = null;
        view7f0a0805.setOnClickListener(null);
        view7f0a0805 = null;
        view7f0a07a1.setOnClickListener(null);
        view7f0a07a1 = null;
        view7f0a09de.setOnClickListener(null);
        view7f0a09de = null;
    }
}
