/*
 * Binds the fragment's list and order number views and its back button when constructed, and
 * clears them in unbind. The back button gets a debouncing listener that calls onCLick.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class OrderLogisticsFragment_ViewBinding implements Unbinder {
  private OrderLogisticsFragment target;

  /**
   * The back button view is kept so unbind can remove its listener.
   */
  private View view7f0a07a4;

  @UiThread
  public OrderLogisticsFragment_ViewBinding(final OrderLogisticsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onCLick'");
    view7f0a07a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvOrderId = null;

    view7f0a07a4.setOnClickListener(null);
    view7f0a07a4 = null;
  }
}
