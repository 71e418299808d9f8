/*
 * Binds DimensionFragment's pager and tab strip from its inflated view and clears them again on
 * unbind. The constructor must run on the UI thread before the fragment touches either field.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class DimensionFragment_ViewBinding implements Unbinder {
  private DimensionFragment target;

  @UiThread
  public DimensionFragment_ViewBinding(DimensionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DimensionFragment target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views after they are gone.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
