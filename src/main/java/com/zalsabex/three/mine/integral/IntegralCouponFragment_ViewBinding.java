/*
 * Binds the fragment's two ButterKnife fields: the constructor finds refreshLayout and
 * recyclerView in the source view and assigns them to the target, failing with the given field
 * description if a view is missing or of the wrong type. unbind nulls both fields and throws if
 * bindings were already cleared.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class IntegralCouponFragment_ViewBinding implements Unbinder {
  private IntegralCouponFragment target;

  @UiThread
  public IntegralCouponFragment_ViewBinding(IntegralCouponFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
