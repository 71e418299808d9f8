/*
 * Wires an ExchangeCouponFragment to its layout: the constructor finds a list, a refresh layout
 * and an empty-state view in the given root view and stores them in the fragment's fields, and
 * unbind later nulls those fields so the fragment stops holding the views.
 */
package com.zalsabex.three.home.order.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class ExchangeCouponFragment_ViewBinding implements Unbinder {
  private ExchangeCouponFragment target;

  @UiThread
  public ExchangeCouponFragment_ViewBinding(ExchangeCouponFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.emptyviews, "field 'mViewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mViewEmpty = null;
  }
}
