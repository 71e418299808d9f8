package com.zalsabex.three.order.afterSale;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

/**
 * Binds the tabs and the pager of the after-sale screen (written by hand like the committed
 * bindings, as none came with this screen).
 */
public class AfterSaleFragment_ViewBinding implements Unbinder {
  private AfterSaleFragment target;

  @UiThread
  public AfterSaleFragment_ViewBinding(AfterSaleFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
