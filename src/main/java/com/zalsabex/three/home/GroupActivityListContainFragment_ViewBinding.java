/*
 * Fills the four @BindView fields of GroupActivityListContainFragment from its inflated layout,
 * using required lookups that throw if an id is missing. unbind sets those fields back to null,
 * and it can be called only once.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class GroupActivityListContainFragment_ViewBinding implements Unbinder {
    private GroupActivityListContainFragment target;

    @UiThread
    public GroupActivityListContainFragment_ViewBinding(GroupActivityListContainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_corrugated = Utils.findRequiredViewAsType(source, R.id.tv_corrugated, "field 'tv_corrugated'", TextView.class);
        // No cast is made here: shade is a plain View field, and the fragment only changes its
        // visibility.
        target.shade = Utils.findRequiredView(source, R.id.shade, "field 'shade'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupActivityListContainFragment target = this.target;
        // The first call nulls target, so any later call throws rather than touching a fragment
        // that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.tv_corrugated = null;
        target.shade = null;
    }
}
