/*
 * Generated ButterKnife binder that fills the refund detail fragment's text views from its
 * inflated layout. The constructor must run after inflation and before setAdapter writes to those
 * fields, and it attaches no click listeners. unbind clears every field it assigned and may be
 * called only once.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ReturnMoneyDetailsFragment_ViewBinding implements Unbinder {
  private ReturnMoneyDetailsFragment target;

  @UiThread
  public ReturnMoneyDetailsFragment_ViewBinding(ReturnMoneyDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, naming the field in the error
    // text.
    target.mTxtOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'mTxtOrderNumber'", TextView.class);
    target.mTxtReturnType = Utils.findRequiredViewAsType(source, R.id.tvreturnType, "field 'mTxtReturnType'", TextView.class);
    target.mTxtstatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTxtstatus'", TextView.class);
    target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.tvtimecreate, "field 'mTxtCreateTime'", TextView.class);
    target.mTxtTimeCl = Utils.findRequiredViewAsType(source, R.id.tv_timeupdate, "field 'mTxtTimeCl'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.mTxtOrderTextSet = Utils.findRequiredViewAsType(source, R.id.algin_tv_ddh, "field 'mTxtOrderTextSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMoneyDetailsFragment target = this.target;
    // A repeated unbind call throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mTxtOrderNumber = null;
    target.mTxtReturnType = null;
    target.mTxtstatus = null;
    target.mTxtCreateTime = null;
    target.mTxtTimeCl = null;
    target.money = null;
    target.tvtitle = null;
    target.mTxtOrderTextSet = null;
  }
}
