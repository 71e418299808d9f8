/*
 * Connects the five text fields of ReturnRecordAdapter's CustomerViewHolder to views in a row, and
 * clears them again. The constructor assigns each found view to its field, and unbind sets them to
 * null. unbind works only once.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ReturnRecordAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as spent.
   */
  private ReturnRecordAdapter.CustomerViewHolder target;

  @UiThread
  public ReturnRecordAdapter$CustomerViewHolder_ViewBinding(
      ReturnRecordAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or its view is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTxtData'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'mTxtMoney'", TextView.class);
    target.tvReturnOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_return_order_code, "field 'tvReturnOrderCode'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRecordAdapter.CustomerViewHolder target = this.target;
    // A second unbind throws here because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtData = null;
    target.mTxtMoney = null;
    target.tvReturnOrderCode = null;
    target.tvOrderCode = null;
  }
}
