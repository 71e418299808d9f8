/*
 * Binds the fragment's tab layout and pager fields to their views by id and routes clicks on the
 * more view to onClick, with rapid repeat taps filtered out. unbind clears those fields and the
 * listener and throws if called a second time, so each binding must be unbound exactly once.
 */
package com.zalsabex.three.order.subcompany.offline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class FragmentSunCompanyOffLineOrderContent_ViewBinding implements Unbinder {
  private FragmentSunCompanyOffLineOrderContent target;

  private View tvOrderMoreView;

  @UiThread
  public FragmentSunCompanyOffLineOrderContent_ViewBinding(
      final FragmentSunCompanyOffLineOrderContent target, View source) {
    this.target = target;

    View view;
    target.tLLayout = Utils.findRequiredViewAsType(source, R.id.tL_layout, "field 'tLLayout'", XTabLayout.class);
    target.vpNoScroll = Utils.findRequiredViewAsType(source, R.id.vp_no_scroll, "field 'vpNoScroll'", ViewPager.class);
    // This is a required lookup: a missing view fails at bind time with the member's description
    // in the message.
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
    FragmentSunCompanyOffLineOrderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tLLayout = null;
    target.vpNoScroll = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    tvOrderMoreView.setOnClickListener(null);
    tvOrderMoreView = null;
  }
}
