/*
 * Connects ExChangeFragment's annotated fields to views found by id in its inflated layout. It
 * also routes clicks on three views to the fragment's onViewClicked. Each click goes through a
 * debouncing listener, so repeated taps in quick succession are dropped. The three clicked views
 * are kept in fields so unbind can detach their listeners and clear every reference it set. Unbind
 * may run once per binding, and a second call throws.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ExChangeFragment_ViewBinding implements Unbinder {
  private ExChangeFragment target;

  /**
   * These three fields hold the clickable views, so unbind can remove the listeners that were set
   * on them.
   */
  private View view7f0901cf;

  private View view7f0904bc;

  private View view7f090722;

  @UiThread
  public ExChangeFragment_ViewBinding(final ExChangeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.tvExchangeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchange_type_title, "field 'tvExchangeTypeTitle'", TextView.class);
    target.tvCompanyAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_account, "field 'tvCompanyAccount'", TextView.class);
    target.tvPayAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_title, "field 'tvPayAmountTitle'", TextView.class);
    target.edtAmountInput = Utils.findRequiredViewAsType(source, R.id.edt_amount_input, "field 'edtAmountInput'", EditText.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.keyboardNumber = Utils.findRequiredViewAsType(source, R.id.keyboard_number, "field 'keyboardNumber'", KeyboardNumCharge.class);
    // tvConfirm is both a bound field and a click target, so it is found as a plain View first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", Button.class);
    view7f0904bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    // cls_pay_type is clickable but not stored in the fragment. onViewClicked gives it an empty
    // case.
    view = Utils.findRequiredView(source, R.id.cls_pay_type, "method 'onViewClicked'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchangeAll, "method 'onViewClicked'");
    view7f090722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeTypeTitle = null;
    target.tvCompanyAccount = null;
    target.tvPayAmountTitle = null;
    target.edtAmountInput = null;
    target.tvBalanceTitle = null;
    target.keyboardNumber = null;
    target.tvConfirm = null;
    target.ivEnter = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released fragment.
    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
