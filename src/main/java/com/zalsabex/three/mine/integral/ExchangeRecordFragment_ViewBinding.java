/*
 * Finds the tablayout and viewpager views of ExchangeRecordFragment and stores them in its
 * tabLayout and viewpager fields, then clears both on unbind. Both ids are required, so a layout
 * missing either one makes the constructor throw at bind time.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (no annotation processor runs): binds
 * ExchangeRecordFragment's tab strip and pager.
 */
public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  @UiThread
  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    // Guards against a repeated unbind: target is nulled on the first call, so a second call stops
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
