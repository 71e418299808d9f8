/*
 * Connects the fragment's annotated view fields and click handler to an inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type, and routes clicks
 * on the select-all, apply and tip views through debouncing listeners to onViewClicked. unbind
 * nulls the fields and removes those listeners. It can run only once, because a second call finds
 * target already null and throws.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.LoadingLayoutV2;

public class ApplyInvoiceOrdersFragment_ViewBinding implements Unbinder {
  private ApplyInvoiceOrdersFragment target;

  /**
   * Views that got click listeners are kept so that unbind can detach them; tv_tip has no field of
   * its own, so this is its only reference.
   */
  private View view7f0a0997;

  private View view7f0a0796;

  private View view7f0a09ef;

  @UiThread
  public ApplyInvoiceOrdersFragment_ViewBinding(final ApplyInvoiceOrdersFragment target,
      View source) {
    this.target = target;

    View view;
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayoutV2.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_selected_all, "field 'tvSelectedAll' and method 'onViewClicked'");
    target.tvSelectedAll = Utils.castView(view, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
    view7f0a0997 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap does
    // not, for example, push the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view7f0a0796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
    view7f0a09ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeated unbind fails at the check above rather
    // than partway through.
    this.target = null;

    target.rcvOrder = null;
    target.smartRefresh = null;
    target.loadingLayout = null;
    target.tvSelectedAll = null;
    target.tvAmount = null;
    target.tvApply = null;

    view7f0a0997.setOnClickListener(null);
    view7f0a0997 = null;
    view7f0a0796.setOnClickListener(null);
    view7f0a0796 = null;
    view7f0a09ef.setOnClickListener(null);
    view7f0a09ef = null;
  }
}
