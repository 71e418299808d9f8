/*
 * Fills the three text fields of a bill entry row holder from the row view by id, and clears them
 * again in unbind, which throws if the binding was already cleared.
 */
package com.zalsabex.three.order.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BillDetailsListAdapter$BillDetailsListViewHolder_ViewBinding implements Unbinder {
  private BillDetailsListAdapter.BillDetailsListViewHolder target;

  @UiThread
  public BillDetailsListAdapter$BillDetailsListViewHolder_ViewBinding(
      BillDetailsListAdapter.BillDetailsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView, so the row layout
    // must contain all three views.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtdate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTxtdate'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTxtMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsListAdapter.BillDetailsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtdate = null;
    target.mTxtMoney = null;
  }
}
