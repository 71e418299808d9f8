/*
 * Binds the fragment's four annotated view fields from its root view and then clears them again.
 * The constructor fills them, and unbind nulls them and may run only once per binding.
 */
package com.zalsabex.three.home.quotation_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;

public class QuotationDetailContainNewFragment_ViewBinding implements Unbinder {
  private QuotationDetailContainNewFragment target;

  @UiThread
  public QuotationDetailContainNewFragment_ViewBinding(QuotationDetailContainNewFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or has a different type, so a layout change fails
    // here rather than later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_corrugated = Utils.findRequiredViewAsType(source, R.id.tv_corrugated, "field 'tv_corrugated'", TextView.class);
    target.shade = Utils.findRequiredView(source, R.id.shade, "field 'shade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDetailContainNewFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_corrugated = null;
    target.shade = null;
  }
}
