/*
 * Binds a GroupPurchaseOrdersFragment's list, total-price text and commit button to views found
 * under a source root, and undoes that in unbind. The constructor assigns the fragment's fields
 * and routes commit clicks through a debouncing listener to onViewClicked. unbind must come after
 * construction and only once: it nulls those fields and detaches the listener.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class GroupPurchaseOrdersFragment_ViewBinding implements Unbinder {
  private GroupPurchaseOrdersFragment target;

  /**
   * Holds the commit button so unbind can remove its click listener.
   */
  private View view7f0a02b8;

  @UiThread
  public GroupPurchaseOrdersFragment_ViewBinding(final GroupPurchaseOrdersFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw, so the layout must contain
    // both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.group_purchase_order_total, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_purchase_order_commit, "method 'onViewClicked'");
    view7f0a02b8 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap is delivered to
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseOrdersFragment target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalPrice = null;

    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
  }
}
