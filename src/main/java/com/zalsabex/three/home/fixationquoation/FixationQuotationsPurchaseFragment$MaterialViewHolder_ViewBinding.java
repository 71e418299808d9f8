/*
 * Binds the image, price, corrugation and cbSelect views of a MaterialViewHolder by id and
 * expected type, and unbind sets all four back to null. The source view must contain every one of
 * these ids with the matching widget class. unbind clears target before the fields, so it works
 * once and a repeat call throws IllegalStateException.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class FixationQuotationsPurchaseFragment$MaterialViewHolder_ViewBinding implements Unbinder {
  private FixationQuotationsPurchaseFragment.MaterialViewHolder target;

  @UiThread
  public FixationQuotationsPurchaseFragment$MaterialViewHolder_ViewBinding(FixationQuotationsPurchaseFragment.MaterialViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.corrugation = Utils.findRequiredViewAsType(source, R.id.corrugation, "field 'corrugation'", TextView.class);
    // cbSelect must be a CheckBox, because the holder's bind attaches its check-change listener to
    // this view.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixationQuotationsPurchaseFragment.MaterialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.price = null;
    target.corrugation = null;
    target.cbSelect = null;
  }
}
