/*
 * Binds the purchase fragment's recycler view and total price text, and routes clicks on the
 * commit button to onViewClicked. unbind clears those fields and the listener, and refuses a
 * second call.
 */
package com.zalsabex.three.home.paper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicPaperQuotationPurchaseFragment_ViewBinding implements Unbinder {
  private BasicPaperQuotationPurchaseFragment target;

  private View purchaseOrderCommitView;

  @UiThread
  public BasicPaperQuotationPurchaseFragment_ViewBinding(
      BasicPaperQuotationPurchaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.group_purchase_order_total, "field 'totalPrice'", TextView.class);
    // Only the listener is needed, but the view is kept so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.group_purchase_order_commit, "method 'onViewClicked'");
    purchaseOrderCommitView = view;
    // The debouncing listener drops a click that follows too quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicPaperQuotationPurchaseFragment target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalPrice = null;

    purchaseOrderCommitView.setOnClickListener(null);
    purchaseOrderCommitView = null;
  }
}
