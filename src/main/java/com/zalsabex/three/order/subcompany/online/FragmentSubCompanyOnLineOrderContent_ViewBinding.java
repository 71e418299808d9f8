/*
 * Connects FragmentSubCompanyOnLineOrderContent to its inflated layout. The constructor looks up
 * the tab layout and the pager for the fragment's @BindView fields and wires the more-orders view
 * to the fragment's onClick. unbind reverses this, nulling the fields and removing the click
 * listener.
 */
package com.zalsabex.three.order.subcompany.online;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class FragmentSubCompanyOnLineOrderContent_ViewBinding implements Unbinder {
    private FragmentSubCompanyOnLineOrderContent target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View view7f0a090e;

    @UiThread
    public FragmentSubCompanyOnLineOrderContent_ViewBinding(final FragmentSubCompanyOnLineOrderContent target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, and the message names the
        // field.
        target.tLLayout = Utils.findRequiredViewAsType(source, R.id.tL_layout, "field 'tLLayout'", XTabLayout.class);
        target.vpNoScroll = Utils.findRequiredViewAsType(source, R.id.vp_no_scroll, "field 'vpNoScroll'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onClick'");
        view7f0a090e = view;
        // The debouncing listener drops rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSubCompanyOnLineOrderContent target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the fragment's view fields are null, which the tLLayout check in
        // initTabCountInfo and the pager check in the ShareModel observer tolerate.
        target.tLLayout = null;
        target.vpNoScroll = null;

        view7f0a090e.setOnClickListener(null);
        view7f0a090e = null;
    }
}
