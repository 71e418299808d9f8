/*
 * Connects AddSupplierFragment's view fields to the views in the inflated layout by id, and clears
 * them again when unbound.
 */
package com.zalsabex.three.mine.changesupplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AddSupplierFragment_ViewBinding implements Unbinder {
  private AddSupplierFragment target;

  @UiThread
  public AddSupplierFragment_ViewBinding(AddSupplierFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in the error.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.iconCanLogin = Utils.findRequiredViewAsType(source, R.id.icon_canLogin, "field 'iconCanLogin'", ImageView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iconAddSupplier = Utils.findRequiredViewAsType(source, R.id.icon_add_supplier, "field 'iconAddSupplier'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplierFragment target = this.target;
    // Unbinding is allowed once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped first, so this binder no longer holds it even while
    // the fields are being reset.
    this.target = null;

    target.etInviteCode = null;
    target.tvNext = null;
    target.iconCanLogin = null;
    target.tvEnterpriseName = null;
    target.tvFullName = null;
    target.tvAddress = null;
    target.iconAddSupplier = null;
  }
}
