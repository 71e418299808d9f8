/*
 * Fills the image, price and corrugation fields of a material row holder from its inflated layout,
 * and clears them again on unbind; MaterialViewHolder.bind depends on all three being set.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class GroupPurchaseOrdersFragment$MaterialViewHolder_ViewBinding implements Unbinder {
  private GroupPurchaseOrdersFragment.MaterialViewHolder target;

  @UiThread
  public GroupPurchaseOrdersFragment$MaterialViewHolder_ViewBinding(
      GroupPurchaseOrdersFragment.MaterialViewHolder target, View source) {
    this.target = target;

    // Each view must exist under source with the given class, or construction throws an exception
    // that names the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.corrugation = Utils.findRequiredViewAsType(source, R.id.corrugation, "field 'corrugation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseOrdersFragment.MaterialViewHolder target = this.target;
    // Once the first call has cleared target, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.price = null;
    target.corrugation = null;
  }
}
