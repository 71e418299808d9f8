/*
 * Links the add_size view in an addition row to the holder's addSpecification method, and removes
 * that link again on unbind.
 */
package com.zalsabex.three.home.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class GroupPurchaseOrdersFragment$AdditionViewHolder_ViewBinding implements Unbinder {
  private GroupPurchaseOrdersFragment.AdditionViewHolder target;

  /**
   * Keeps the bound view so that unbind can detach its listener, because the holder has no field
   * for it.
   */
  private View view2131296352;

  @UiThread
  public GroupPurchaseOrdersFragment$AdditionViewHolder_ViewBinding(
      final GroupPurchaseOrdersFragment.AdditionViewHolder target, View source) {
    this.target = target;

    View view;
    // If the layout has no add_size view, findRequiredView throws an exception whose message names
    // the method.
    view = Utils.findRequiredView(source, R.id.add_size, "method 'addSpecification'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpecification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
