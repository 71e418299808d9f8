/*
 * Fills the eight view fields of an AddressViewHolder from its item view, and clears them again on
 * unbind. The constructor looks up each id with findRequiredViewAsType, which checks both that the
 * view exists and that it has the expected class. A layout lacking one of these ids, or holding a
 * different widget type there, therefore fails while binding, and the quoted field name appears in
 * the failure message.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class FixationQuotationsPurchaseFragment$AddressViewHolder_ViewBinding implements Unbinder {
  private FixationQuotationsPurchaseFragment.AddressViewHolder target;

  @UiThread
  public FixationQuotationsPurchaseFragment$AddressViewHolder_ViewBinding(FixationQuotationsPurchaseFragment.AddressViewHolder target,
      View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'button'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.nameAndPhone = Utils.findRequiredViewAsType(source, R.id.name_and_phone, "field 'nameAndPhone'", TextView.class);
    target.defaultTag = Utils.findRequiredViewAsType(source, R.id.default_tag, "field 'defaultTag'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'area'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'detail'", TextView.class);
    target.defaultRight = Utils.findRequiredViewAsType(source, R.id.default_right, "field 'defaultRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixationQuotationsPurchaseFragment.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind a one-time call; a repeat throws
    // IllegalStateException above instead of nulling fields twice.
    this.target = null;

    target.emptyLayout = null;
    target.button = null;
    target.addressLayout = null;
    target.nameAndPhone = null;
    target.defaultTag = null;
    target.area = null;
    target.detail = null;
    target.defaultRight = null;
  }
}
