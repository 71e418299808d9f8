/*
 * Binds the views of an order-list screen to fields of its fragment and later releases them. The
 * constructor looks up each view by id inside the given root view and assigns it to the matching
 * field. The five header items are gathered into one list. unbind then sets every field to null so
 * the fragment stops holding the views. The constructor runs first, and unbind may succeed only
 * once.
 */
package com.zalsabex.three.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The
    // exception message names the field, so a layout mismatch fails here rather than as a later
    // null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'appBarLayout'", AppBarLayout.class);
    // The list keeps the order item1 to item5; listFilteringNull drops nulls, although a required
    // lookup would already have thrown on a missing item.
    target.headerItems = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item1, "field 'headerItems'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item2, "field 'headerItems'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item3, "field 'headerItems'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item4, "field 'headerItems'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item5, "field 'headerItems'", ConstraintLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.appBarLayout = null;
    target.headerItems = null;
  }
}
