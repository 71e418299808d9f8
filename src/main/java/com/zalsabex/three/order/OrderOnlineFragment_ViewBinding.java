/*
 * Binds an OrderOnlineFragment's tab layout, view pager and multi-pay shadow layout from its root
 * view, and sends debounced taps on the order-more view to the fragment's onClick. The binder
 * keeps the fragment and that tapped view until unbind, which clears the fields and the listener
 * and may run only once.
 */
package com.zalsabex.three.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lihang.ShadowLayout;
import com.zalsabex.three.R;

public class OrderOnlineFragment_ViewBinding implements Unbinder {
  private OrderOnlineFragment target;

  private View tvOrderMoreView;

  @UiThread
  public OrderOnlineFragment_ViewBinding(final OrderOnlineFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.cvMultiPay = Utils.findRequiredViewAsType(source, R.id.cv_multi_pay, "field 'cvMultiPay'", ShadowLayout.class);
    // The order-more view has no field on the fragment; it is kept here only so that unbind can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onClick'");
    tvOrderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOnlineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.cvMultiPay = null;

    tvOrderMoreView.setOnClickListener(null);
    tvOrderMoreView = null;
  }
}
