/*
 * Binds OrderFragment's views from an inflated layout and sends clicks on the search and filter
 * icons to its onViewClicked handler. The constructor must run on the UI thread after the layout
 * exists, because each lookup fails when its view id is missing. unbind later clears the bound
 * fields and both click listeners, and it may succeed only once per binding.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.NoScrollViewPager;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Keeps the search icon view so that unbind can remove its click listener after the target's
   * field has been nulled.
   */
  private View view7f0a0913;

  private View view7f0a0873;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_order_search, "field 'ivOrderSearch' and method 'onViewClicked'");
    target.ivOrderSearch = Utils.castView(view, R.id.tv_order_search, "field 'ivOrderSearch'", ImageView.class);
    view7f0a0913 = view;
    // The debouncing listener ignores repeated clicks in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate2, "field 'tvFiltrate' and method 'onViewClicked'");
    target.tvFiltrate = Utils.castView(view, R.id.tv_filtrate2, "field 'tvFiltrate'", ImageView.class);
    view7f0a0873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivOrderSearch = null;
    target.tvFiltrate = null;
    target.tbLayout = null;

    view7f0a0913.setOnClickListener(null);
    view7f0a0913 = null;
    view7f0a0873.setOnClickListener(null);
    view7f0a0873 = null;
  }
}
