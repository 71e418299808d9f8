/*
 * Looks up the fragment's tab layout, view pager, text view and shade view under a given root view
 * and stores them in the fragment's fields. unbind then sets those fields to null so the fragment
 * no longer holds the views.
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

public class QuoationDetailContainFragment_ViewBinding implements Unbinder {
  private QuoationDetailContainFragment target;

  @UiThread
  public QuoationDetailContainFragment_ViewBinding(QuoationDetailContainFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has
    // another type, so the layout must contain all four ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_corrugated = Utils.findRequiredViewAsType(source, R.id.tv_corrugated, "field 'tv_corrugated'", TextView.class);
    target.shade = Utils.findRequiredView(source, R.id.shade, "field 'shade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoationDetailContainFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_corrugated = null;
    target.shade = null;
  }
}
