/*
 * Connects PurchaseOrderPaymentFragment to its layout. The constructor looks up each required view
 * by ID, assigns it to the fragment's fields, and routes taps on the select-all and pay buttons to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind undoes all of this and may
 * run only once.
 */
package com.zalsabex.three.order.batch;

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

import ezy.ui.layout.LoadingLayout;

public class PurchaseOrderPaymentFragment_ViewBinding implements Unbinder {
  private PurchaseOrderPaymentFragment target;

  /**
   * The views with listeners are kept so that unbind can remove those listeners.
   */
  private View selectedAllClickView;
  private View payMultiClickView;

  @UiThread
  public PurchaseOrderPaymentFragment_ViewBinding(PurchaseOrderPaymentFragment target, View view) {
    this.target = target;

    // findRequiredView fails when the ID is missing from the layout; the description string names
    // the field and method in that error.
    View tvSelectedAllView = Utils.findRequiredView(view, R.id.tv_selected_all, "field 'tvSelectedAll' and method 'onViewClicked'");
    target.tvSelectedAll = Utils.castView(tvSelectedAllView, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
    selectedAllClickView = tvSelectedAllView;
    tvSelectedAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.ldContent = Utils.findRequiredViewAsType(view, R.id.ld_content, "field 'ldContent'", LoadingLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(view, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    View view2;
    // The pay button only needs a listener, so it is not stored on the fragment.
    view2 = Utils.findRequiredView(view, R.id.tv_pay_multi, "method 'onViewClicked'");
    payMultiClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderPaymentFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedAll = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llLoading = null;
    target.ldContent = null;
    target.tvTotalMoney = null;

    // Removing the listeners drops their references to the fragment.
    selectedAllClickView.setOnClickListener(null);
    selectedAllClickView = null;
    payMultiClickView.setOnClickListener(null);
    payMultiClickView = null;
  }
}
