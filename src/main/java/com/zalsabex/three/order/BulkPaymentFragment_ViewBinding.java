/*
 * Binds BulkPaymentFragment's annotated fields to views found under the given root and sends
 * clicks on the pay and check-all views to onViewClicked. The constructor must run on an inflated
 * layout. unbind clears the fields and both listeners, and it can run only once.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class BulkPaymentFragment_ViewBinding implements Unbinder {
  private BulkPaymentFragment target;

  /**
   * Holds the pay view so that unbind can remove its listener.
   */
  private View view7f0a0470;

  /**
   * Holds the check-all view so that unbind can remove its listener.
   */
  private View view7f0a0101;

  @UiThread
  public BulkPaymentFragment_ViewBinding(final BulkPaymentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.tvAmomt = Utils.findRequiredViewAsType(source, R.id.tv_amomt, "field 'tvAmomt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f0a0470 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", CheckBox.class);
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupPurchaseTotal = Utils.findRequiredViewAsType(source, R.id.group_purchase_total, "field 'groupPurchaseTotal'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulkPaymentFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmomt = null;
    target.pay = null;
    target.checkAll = null;
    target.groupPurchaseTotal = null;
    target.llBottom = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;

    // Removing the listeners drops their references to the fragment held through the target.
    view7f0a0470.setOnClickListener(null);
    view7f0a0470 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
  }
}
