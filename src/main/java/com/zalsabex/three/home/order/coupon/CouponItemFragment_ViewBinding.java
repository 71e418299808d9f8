/*
 * Binds CouponItemFragment's five view fields by id from the inflated layout and clears them again
 * on unbind. Each lookup throws if its view is missing or has the wrong type.
 */
package com.zalsabex.three.home.order.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class CouponItemFragment_ViewBinding implements Unbinder {
  private CouponItemFragment target;

  @UiThread
  public CouponItemFragment_ViewBinding(CouponItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyviews, "field 'emptyView'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'tvEmpty'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views that belong to a destroyed
    // layout.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.tvCoupon = null;
  }
}
