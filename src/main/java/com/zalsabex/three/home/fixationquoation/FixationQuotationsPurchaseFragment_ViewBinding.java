/*
 * Binds the purchase fragment's list, total price text and select-all box from its layout and
 * sends clicks on the select-all box and the commit view to onViewClicked; unbind reverses this,
 * once.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class FixationQuotationsPurchaseFragment_ViewBinding implements Unbinder {
  private FixationQuotationsPurchaseFragment target;

  private View boundCbAll;

  private View boundCommit;

  @UiThread
  public FixationQuotationsPurchaseFragment_ViewBinding(
      final FixationQuotationsPurchaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.group_purchase_order_total, "field 'totalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    boundCbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view gets a listener but no fragment field, so boundCommit is its only reference
    // and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.group_purchase_order_commit, "method 'onViewClicked'");
    boundCommit = view;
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
    FixationQuotationsPurchaseFragment target = this.target;
    // Calling unbind again throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalPrice = null;
    target.cbAll = null;

    // Listeners are removed through the saved views, since cbAll was just nulled and the commit
    // view has no field.
    boundCbAll.setOnClickListener(null);
    boundCbAll = null;
    boundCommit.setOnClickListener(null);
    boundCommit = null;
  }
}
