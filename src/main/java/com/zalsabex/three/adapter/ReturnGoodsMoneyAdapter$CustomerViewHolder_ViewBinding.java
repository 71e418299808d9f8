/*
 * Connects the view fields of ReturnGoodsMoneyAdapter's CustomerViewHolder to views in a row, and
 * clears them again. The constructor looks up each of ten ids in the source view and assigns the
 * typed view to the matching holder field. unbind sets the same fields to null. unbind works once:
 * a second call throws because the target was cleared by the first.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ReturnGoodsMoneyAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks this binding as spent.
   */
  private ReturnGoodsMoneyAdapter.CustomerViewHolder target;

  @UiThread
  public ReturnGoodsMoneyAdapter$CustomerViewHolder_ViewBinding(
      ReturnGoodsMoneyAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the source view or its view is not the given class; the
    // quoted field name is used in that error's message.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    target.mImgStyles = Utils.findRequiredViewAsType(source, R.id.img_styles, "field 'mImgStyles'", ImageView.class);
    target.mTxtData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTxtData'", TextView.class);
    target.tvWidthLong = Utils.findRequiredViewAsType(source, R.id.tv_width_long, "field 'tvWidthLong'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTxtMoney'", TextView.class);
    target.mTxCorrugatedType = Utils.findRequiredViewAsType(source, R.id.tv_corrugatedType, "field 'mTxCorrugatedType'", TextView.class);
    target.mTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTxStatus'", TextView.class);
    target.boxSizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_width_long_high, "field 'boxSizeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsMoneyAdapter.CustomerViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.rootview = null;
    target.mTxtTitle = null;
    target.mImgStyles = null;
    target.mTxtData = null;
    target.tvWidthLong = null;
    target.tvQuantity = null;
    target.mTxtMoney = null;
    target.mTxCorrugatedType = null;
    target.mTxStatus = null;
    target.boxSizeTextView = null;
  }
}
