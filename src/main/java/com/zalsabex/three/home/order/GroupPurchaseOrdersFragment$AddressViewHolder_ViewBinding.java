/*
 * Finds seven required views in an address row and stores them in the matching AddressViewHolder
 * fields, then sets those fields back to null on unbind. ButterKnife.bind in the holder's
 * constructor creates this binding, so the fields are filled before AddressViewHolder.bind reads
 * them. If the layout lacks any of these ids, construction stops with an exception that names the
 * field.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class GroupPurchaseOrdersFragment$AddressViewHolder_ViewBinding implements Unbinder {
  private GroupPurchaseOrdersFragment.AddressViewHolder target;

  @UiThread
  public GroupPurchaseOrdersFragment$AddressViewHolder_ViewBinding(
      GroupPurchaseOrdersFragment.AddressViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the id exists under source and that the view has the given class, so
    // changing a layout widget to another type fails here and not later in bind.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'button'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.nameAndPhone = Utils.findRequiredViewAsType(source, R.id.name_and_phone, "field 'nameAndPhone'", TextView.class);
    target.defaultTag = Utils.findRequiredViewAsType(source, R.id.default_tag, "field 'defaultTag'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'area'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears this.target before the fields, so a repeated call
    // throws instead of clearing the fields twice.
    GroupPurchaseOrdersFragment.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.button = null;
    target.addressLayout = null;
    target.nameAndPhone = null;
    target.defaultTag = null;
    target.area = null;
    target.detail = null;
  }
}
