/*
 * Fills UnitConversionFragment's tabLayout and viewpager fields from its view and routes taps on
 * the reset button to onViewClicked. unbind clears the fields and the listener, and it throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class UnitConversionFragment_ViewBinding implements Unbinder {
  private UnitConversionFragment target;

  private View view7f0a07cb;

  @UiThread
  public UnitConversionFragment_ViewBinding(final UnitConversionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_resert, "method 'onViewClicked'");
    view7f0a07cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has been set to null.
    UnitConversionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer reference views of the layout.
    target.tabLayout = null;
    target.viewpager = null;

    view7f0a07cb.setOnClickListener(null);
    view7f0a07cb = null;
  }
}
