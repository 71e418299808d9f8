/*
 * Connects FixCompanyInfoFragment's form fields to views found by id in its layout. It also routes
 * clicks on btnConfirm to the fragment's no-argument onViewClicked through a debouncing listener.
 * Unbind detaches that listener, clears the fields, and throws if it is called a second time.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class FixCompanyInfoFragment_ViewBinding implements Unbinder {
  private FixCompanyInfoFragment target;

  private View view7f0901c2;

  @UiThread
  public FixCompanyInfoFragment_ViewBinding(final FixCompanyInfoFragment target, View source) {
    this.target = target;

    View view;
    // The field edtCompanyName is filled from the edt_card_number id. A missing view or wrong type
    // throws here.
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'edtCompanyName'", EditText.class);
    target.edtCompanyCode = Utils.findRequiredViewAsType(source, R.id.edtCompanyCode, "field 'edtCompanyCode'", EditText.class);
    target.edtLegal = Utils.findRequiredViewAsType(source, R.id.edtLegal, "field 'edtLegal'", EditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edtIdNumber, "field 'edtIdNumber'", EditText.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    // btnConfirm is not a field in the fragment. Only its view is kept here so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixCompanyInfoFragment target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCompanyName = null;
    target.edtCompanyCode = null;
    target.edtLegal = null;
    target.edtIdNumber = null;
    target.rgType = null;

    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
