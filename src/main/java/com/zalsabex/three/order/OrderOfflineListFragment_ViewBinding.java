/*
 * ButterKnife binding for OrderOfflineListFragment. The constructor finds the tab layout and pager
 * in the inflated view, assigns them to the fragment's fields, and routes debounced clicks on the
 * "more" view to onClick. unbind reverses all of this.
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
import com.zalsabex.three.R;

public class OrderOfflineListFragment_ViewBinding implements Unbinder {
  private OrderOfflineListFragment target;

  private View tvOrderMoreView;

  @UiThread
  public OrderOfflineListFragment_ViewBinding(final OrderOfflineListFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onClick'");
    tvOrderMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one.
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
    OrderOfflineListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    tvOrderMoreView.setOnClickListener(null);
    tvOrderMoreView = null;
  }
}
