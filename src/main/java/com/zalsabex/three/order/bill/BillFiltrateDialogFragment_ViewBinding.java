/*
 * Connects BillFiltrateDialogFragment to its inflated layout. The constructor looks up each
 * required view by id in the source view, stores it in the matching fragment field, and then
 * routes order_btn clicks to onClick. unbind reverses this by nulling every field and removing the
 * click listener. A second unbind call throws, because target has already been cleared. The
 * fragment's view fields stay null until this constructor has run.
 */
package com.zalsabex.three.order.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;

public class BillFiltrateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks the binding as spent.
   */
  private BillFiltrateDialogFragment target;

  /**
   * Held only so that unbind can detach the click listener set on it.
   */
  private View orderBtn;

  @UiThread
  public BillFiltrateDialogFragment_ViewBinding(final BillFiltrateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in the message, if the id is missing from
    // source or the view is not of the given class. A layout change therefore fails here rather
    // than later in onActivityCreated.
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg2, "field 'typeRg'", MyRadioGroup.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.time_rg, "field 'rgStatus'", MyRadioGroup.class);
    target.mLinRefund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'mLinRefund'", LinearLayout.class);
    target.mLinAfter = Utils.findRequiredViewAsType(source, R.id.lin_bill, "field 'mLinAfter'", LinearLayout.class);
    target.billStatusAll = Utils.findRequiredViewAsType(source, R.id.bill_status_all, "field 'billStatusAll'", RadioButton.class);
    target.billStatusDhk = Utils.findRequiredViewAsType(source, R.id.bill_status_dhk, "field 'billStatusDhk'", RadioButton.class);
    target.billStatusYyq = Utils.findRequiredViewAsType(source, R.id.bill_status_yyq, "field 'billStatusYyq'", RadioButton.class);
    target.billStatusYjq = Utils.findRequiredViewAsType(source, R.id.bill_status_yjq, "field 'billStatusYjq'", RadioButton.class);
    target.billAll = Utils.findRequiredViewAsType(source, R.id.bill_all, "field 'billAll'", RadioButton.class);
    target.billQsd = Utils.findRequiredViewAsType(source, R.id.bill_qsd, "field 'billQsd'", RadioButton.class);
    target.billThd = Utils.findRequiredViewAsType(source, R.id.bill_thd, "field 'billThd'", RadioButton.class);
    target.billTzd = Utils.findRequiredViewAsType(source, R.id.bill_tzd, "field 'billTzd'", RadioButton.class);
    target.billDnj = Utils.findRequiredViewAsType(source, R.id.bill_dnj, "field 'billDnj'", RadioButton.class);
    target.billKcznj = Utils.findRequiredViewAsType(source, R.id.bill_kcznj, "field 'billKcznj'", RadioButton.class);
    target.billKhhk = Utils.findRequiredViewAsType(source, R.id.bill_khhk, "field 'billKhhk'", RadioButton.class);
    target.billXxhk = Utils.findRequiredViewAsType(source, R.id.bill_xxhk, "field 'billXxhk'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    orderBtn = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap applies the filter and closes the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFiltrateDialogFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRg = null;
    target.rgStatus = null;
    target.mLinRefund = null;
    target.mLinAfter = null;
    target.billStatusAll = null;
    target.billStatusDhk = null;
    target.billStatusYyq = null;
    target.billStatusYjq = null;
    target.billAll = null;
    target.billQsd = null;
    target.billThd = null;
    target.billTzd = null;
    target.billDnj = null;
    target.billKcznj = null;
    target.billKhhk = null;
    target.billXxhk = null;

    // Removes the listener so the button no longer holds a reference to the fragment through the
    // anonymous class.
    orderBtn.setOnClickListener(null);
    orderBtn = null;
  }
}
