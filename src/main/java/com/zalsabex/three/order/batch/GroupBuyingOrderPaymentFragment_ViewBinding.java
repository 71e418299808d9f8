/*
 * Assigns GroupBuyingOrderPaymentFragment's five view fields from the inflated layout and routes
 * clicks on the pay button to onViewClicked. unbind undoes both. The button is kept in
 * payMultiView so that unbind can remove its listener afterwards.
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

public class GroupBuyingOrderPaymentFragment_ViewBinding implements Unbinder {
  private GroupBuyingOrderPaymentFragment target;

  private View payMultiView;

  @UiThread
  public GroupBuyingOrderPaymentFragment_ViewBinding(GroupBuyingOrderPaymentFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.ldContent = Utils.findRequiredViewAsType(source, R.id.ld_content, "field 'ldContent'", LoadingLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The string names the target method in the error raised if the button is missing.
    View view = Utils.findRequiredView(source, R.id.tv_pay_multi, "method 'onViewClicked'");
    payMultiView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before it re-enables itself,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingOrderPaymentFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llLoading = null;
    target.ldContent = null;
    target.tvTotalMoney = null;

    // Removing the listener drops its reference to target, so the button can no longer call into a
    // fragment whose view fields have been cleared.
    payMultiView.setOnClickListener(null);
    payMultiView = null;
  }
}
