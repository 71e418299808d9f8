/*
 * Fills the eleven view fields of CameraRecordViewBinder.ViewHolders from one inflated
 * order_item_layout row, and clears them again in unbind(). ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's class name and constructs it. Every
 * lookup is required and typed, so a missing id or a view of the wrong class fails while the
 * holder is created, before any bind can use it.
 */
package com.zalsabex.three.home.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CameraRecordViewBinder$ViewHolders_ViewBinding implements Unbinder {
  private CameraRecordViewBinder.ViewHolders target;

  @UiThread
  public CameraRecordViewBinder$ViewHolders_ViewBinding(CameraRecordViewBinder.ViewHolders target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error message raised when the id is missing or the
    // view has an unexpected type.
    target.mTxtOrderItem = Utils.findRequiredViewAsType(source, R.id.order_item_orderId, "field 'mTxtOrderItem'", TextView.class);
    target.mOrderItemStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'mOrderItemStatus'", TextView.class);
    target.ordertotalrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'ordertotalrice'", TextView.class);
    target.materialCode = Utils.findRequiredViewAsType(source, R.id.materialCode, "field 'materialCode'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.content_head, "field 'imgHead'", ImageView.class);
    target.order_item_type = Utils.findRequiredViewAsType(source, R.id.order_item_type, "field 'order_item_type'", ImageView.class);
    target.order_list_btn = Utils.findRequiredViewAsType(source, R.id.order_list_btn, "field 'order_list_btn'", TextView.class);
    target.mTxtUploading = Utils.findRequiredViewAsType(source, R.id.tv_date_uploading, "field 'mTxtUploading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraRecordViewBinder.ViewHolders target = this.target;
    // The target is nulled on the first unbind(), so a repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets a holder that outlives its binding stop keeping the row's
    // views alive.
    target.mTxtOrderItem = null;
    target.mOrderItemStatus = null;
    target.ordertotalrice = null;
    target.materialCode = null;
    target.price = null;
    target.count = null;
    target.size = null;
    target.imgHead = null;
    target.order_item_type = null;
    target.order_list_btn = null;
    target.mTxtUploading = null;
  }
}
