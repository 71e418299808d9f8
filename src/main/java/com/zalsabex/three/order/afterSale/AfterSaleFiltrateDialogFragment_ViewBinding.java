/*
 * Binds the after-sale filter dialog's radio buttons, radio groups and three LinearLayout sections
 * from a root view into fields of the target fragment, and sends taps on the order_btn view to the
 * fragment's onClick. The constructor does every lookup at once, so it must run after the dialog's
 * view exists and on the UI thread. unbind then reverses every field assignment and detaches the
 * click listener. The binding holds the fragment only between these two calls, and its target
 * field also records whether unbind has already run.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;

public class AfterSaleFiltrateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AfterSaleFiltrateDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on it; the other views get no
   * listeners, so they need no such handle.
   */
  private View orderBtnView;

  @UiThread
  public AfterSaleFiltrateDialogFragment_ViewBinding(AfterSaleFiltrateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that message, so a layout change that drops or
    // retypes a view fails here rather than later with a null field.
    target.radAllAfterSale = Utils.findRequiredViewAsType(source, R.id.order_all_alter, "field 'radAllAfterSale'", RadioButton.class);
    target.rad1AfterSale = Utils.findRequiredViewAsType(source, R.id.order_alter_dcl, "field 'rad1AfterSale'", RadioButton.class);
    target.rad2AfterSale = Utils.findRequiredViewAsType(source, R.id.order_alter_tkz, "field 'rad2AfterSale'", RadioButton.class);
    target.rad3AfterSale = Utils.findRequiredViewAsType(source, R.id.order_alter_clwc, "field 'rad3AfterSale'", RadioButton.class);
    target.radReturnStatusAll = Utils.findRequiredViewAsType(source, R.id.order_all_tklx, "field 'radReturnStatusAll'", RadioButton.class);
    target.radReturnStatus1 = Utils.findRequiredViewAsType(source, R.id.order_ddtk, "field 'radReturnStatus1'", RadioButton.class);
    target.radReturnStatus2 = Utils.findRequiredViewAsType(source, R.id.order_jdtk, "field 'radReturnStatus2'", RadioButton.class);
    target.radReturnStatus3 = Utils.findRequiredViewAsType(source, R.id.order_qstk, "field 'radReturnStatus3'", RadioButton.class);
    target.radReturnStatus4 = Utils.findRequiredViewAsType(source, R.id.order_shtk, "field 'radReturnStatus4'", RadioButton.class);
    target.radTypeStatusAll = Utils.findRequiredViewAsType(source, R.id.order_all_tkzt, "field 'radTypeStatusAll'", RadioButton.class);
    target.radTypeStatus1 = Utils.findRequiredViewAsType(source, R.id.order_dtk, "field 'radTypeStatus1'", RadioButton.class);
    target.radTypeStatus2 = Utils.findRequiredViewAsType(source, R.id.order_tkcg, "field 'radTypeStatus2'", RadioButton.class);
    target.radTypeStatus3 = Utils.findRequiredViewAsType(source, R.id.time7, "field 'radTypeStatus3'", RadioButton.class);
    target.order_afterreturn_all = Utils.findRequiredViewAsType(source, R.id.order_afterreturn_all, "field 'order_afterreturn_all'", RadioButton.class);
    target.orderreturn_qsth = Utils.findRequiredViewAsType(source, R.id.orderreturn_qsth, "field 'orderreturn_qsth'", RadioButton.class);
    target.order_afterreturn_shth = Utils.findRequiredViewAsType(source, R.id.order_afterreturn_shth, "field 'order_afterreturn_shth'", RadioButton.class);
    // Three groups are typed as the app's MyRadioGroup and one, typeReturnSaler, as the platform
    // RadioGroup, so the layout must use exactly those classes for these ids.
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg2, "field 'typeRg'", MyRadioGroup.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.time_rg, "field 'rgStatus'", MyRadioGroup.class);
    target.typeReturnSaler = Utils.findRequiredViewAsType(source, R.id.rg_aftersalereturn, "field 'typeReturnSaler'", RadioGroup.class);
    target.rg_after = Utils.findRequiredViewAsType(source, R.id.rg_after, "field 'rg_after'", MyRadioGroup.class);
    target.mLinRefund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'mLinRefund'", LinearLayout.class);
    target.mLinReturn = Utils.findRequiredViewAsType(source, R.id.lin_afterreturn, "field 'mLinReturn'", LinearLayout.class);
    target.mLinAfter = Utils.findRequiredViewAsType(source, R.id.lin_after, "field 'mLinAfter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    orderBtnView = view;
    // The debouncing listener ignores further taps that arrive before the current one has been
    // handled, so several rapid taps on the button reach onClick once.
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
    AfterSaleFiltrateDialogFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the dialog's views be collected while the fragment object lives on;
    // fragment code that reads these fields after unbind sees null.
    target.radAllAfterSale = null;
    target.rad1AfterSale = null;
    target.rad2AfterSale = null;
    target.rad3AfterSale = null;
    target.radReturnStatusAll = null;
    target.radReturnStatus1 = null;
    target.radReturnStatus2 = null;
    target.radReturnStatus3 = null;
    target.radReturnStatus4 = null;
    target.radTypeStatusAll = null;
    target.radTypeStatus1 = null;
    target.radTypeStatus2 = null;
    target.radTypeStatus3 = null;
    target.order_afterreturn_all = null;
    target.orderreturn_qsth = null;
    target.order_afterreturn_shth = null;
    target.typeRg = null;
    target.rgStatus = null;
    target.typeReturnSaler = null;
    target.rg_after = null;
    target.mLinRefund = null;
    target.mLinReturn = null;
    target.mLinAfter = null;

    // The anonymous listener captures target, so removing it stops the button from reaching into
    // the fragment after unbinding.
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
  }
}
