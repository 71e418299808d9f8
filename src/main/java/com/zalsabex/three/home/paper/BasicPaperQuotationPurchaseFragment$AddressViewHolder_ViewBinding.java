/*
 * Fills the seven address-row view fields of AddressViewHolder from its item view, and empties
 * them again. The constructor finds each field by its resource id with a required, typed lookup. A
 * missing view, or a view of another class, makes construction fail instead of leaving a field
 * null. unbind may run at most once: it drops the holder reference first, throws if that was
 * already done, then sets every bound field back to null.
 */
package com.zalsabex.three.home.paper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicPaperQuotationPurchaseFragment$AddressViewHolder_ViewBinding implements Unbinder {
  private BasicPaperQuotationPurchaseFragment.AddressViewHolder target;

  @UiThread
  public BasicPaperQuotationPurchaseFragment$AddressViewHolder_ViewBinding(
      BasicPaperQuotationPurchaseFragment.AddressViewHolder target, View source) {
    this.target = target;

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
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    BasicPaperQuotationPurchaseFragment.AddressViewHolder target = this.target;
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
