/*
 * Binds OrderOfflineFragment's refresh layout, list and loading layout from the inflated view by
 * id, failing with an IllegalStateException when an id is missing or the view has the wrong type.
 */
package com.zalsabex.three.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class OrderOfflineFragment_ViewBinding implements Unbinder {
  private OrderOfflineFragment target;

  @UiThread
  public OrderOfflineFragment_ViewBinding(OrderOfflineFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  /**
   * A second call throws because target is already null; clearing the three fields stops the
   * fragment from holding the old view hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderOfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
