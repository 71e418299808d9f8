/*
 * Connects BatchPaymentFragment's two view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.zalsabex.three.order.batch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.NoScrollViewPager;

public class BatchPaymentFragment_ViewBinding implements Unbinder {
  private BatchPaymentFragment target;

  @UiThread
  public BatchPaymentFragment_ViewBinding(BatchPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view; the string names the
    // field in the error raised when the view is missing.
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'xTabLayout'", XTabLayout.class);
    target.vpNoScroll = Utils.findRequiredViewAsType(source, R.id.vp_no_scroll, "field 'vpNoScroll'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchPaymentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.vpNoScroll = null;
  }
}
