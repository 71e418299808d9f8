/*
 * Butter Knife view binding for AfterSaleListAdapter's CustomerViewHolder. The constructor looks
 * up five required views by id in source and assigns them to the holder's fields. unbind nulls
 * those fields and may be called only once.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AfterSaleListAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private AfterSaleListAdapter.CustomerViewHolder target;

  @UiThread
  public AfterSaleListAdapter$CustomerViewHolder_ViewBinding(AfterSaleListAdapter.CustomerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view has the wrong type.
    target.orderItemStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'orderItemStatus'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.order_item, "field 'linearLayout'", LinearLayout.class);
    target.mLinRootProducts = Utils.findRequiredViewAsType(source, R.id.rootline, "field 'mLinRootProducts'", LinearLayout.class);
    target.orderItemorderId = Utils.findRequiredViewAsType(source, R.id.order_item_orderId, "field 'orderItemorderId'", TextView.class);
    target.imgImgType = Utils.findRequiredViewAsType(source, R.id.order_item_type, "field 'imgImgType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleListAdapter.CustomerViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderItemStatus = null;
    target.linearLayout = null;
    target.mLinRootProducts = null;
    target.orderItemorderId = null;
    target.imgImgType = null;
  }
}
