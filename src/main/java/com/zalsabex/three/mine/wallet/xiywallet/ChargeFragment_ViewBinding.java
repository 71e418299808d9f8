/*
 * Binds ChargeFragment's annotated view fields and its pay-type click handler to views found in
 * the inflated layout, and releases them again in unbind.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  private View clsPayTypeView;

  @UiThread
  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.edtAmountInput = Utils.findRequiredViewAsType(source, R.id.edt_amount_input, "field 'edtAmountInput'", EditText.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvFeeRate = Utils.findRequiredViewAsType(source, R.id.tv_fee_rate, "field 'tvFeeRate'", TextView.class);
    target.keyboardNumCharge = Utils.findRequiredViewAsType(source, R.id.keyboard_number, "field 'keyboardNumCharge'", KeyboardNumCharge.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'btnConfirm'", Button.class);
    view = Utils.findRequiredView(source, R.id.cls_pay_type, "method 'onViewClicked'");
    clsPayTypeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayType = null;
    target.edtAmountInput = null;
    target.tvServiceFee = null;
    target.tvFeeRate = null;
    target.keyboardNumCharge = null;
    target.btnConfirm = null;

    // Removing the listener drops the reference from the view back to the fragment.
    clsPayTypeView.setOnClickListener(null);
    clsPayTypeView = null;
  }
}
