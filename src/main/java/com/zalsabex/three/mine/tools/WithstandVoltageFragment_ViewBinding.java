package com.zalsabex.three.mine.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (none was committed for this screen): binds the tab
 * strip and the pager of WithstandVoltageFragment and clears them on unbind.
 */
public class WithstandVoltageFragment_ViewBinding implements Unbinder {
  private WithstandVoltageFragment target;

  @UiThread
  public WithstandVoltageFragment_ViewBinding(WithstandVoltageFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithstandVoltageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
