/*
 * Binds TradingRecordListFragment's tab strip and view pager when constructed, and nulls both
 * fields in unbind. unbind may be called only once, because a second call finds target already
 * cleared.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

/**
 * Binds TradingRecordListFragment's views; written by hand like the committed bindings,
 * since none was committed for it.
 */
public class TradingRecordListFragment_ViewBinding implements Unbinder {
  private TradingRecordListFragment target;

  @UiThread
  public TradingRecordListFragment_ViewBinding(final TradingRecordListFragment target, View source) {
    this.target = target;

    // The tab strip is looked up under R.id.tab_layout; a missing view or a different type throws
    // here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingRecordListFragment target = this.target;
    // Clearing target before the fields makes any later unbind fail at once instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
    target.tabLayout = null;
    target.viewpager = null;
  }
}
