/*
 * Connects AddBankCardFragment to its inflated layout through Butter Knife. The constructor looks
 * up each view by id and stores it in the fragment's field. For six of the views it also installs
 * a click listener that forwards to onViewClicked. Those six views are kept in fields here as
 * well, so that unbind can clear their listeners. unbind nulls the fragment's view fields and the
 * listeners, and it may run only once.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class AddBankCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as released.
   */
  private AddBankCardFragment target;

  /**
   * Each of these six fields holds a clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131364401;

  private View view2131364126;

  private View view2131363718;

  private View view2131364237;

  private View view2131362029;

  private View view2131363933;

  @UiThread
  public AddBankCardFragment_ViewBinding(final AddBankCardFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // If the layout lacks the id, findRequiredView fails with an exception that names the field
    // and method, so the layout and these lookups must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_zx_label, "field 'tvZxLabel' and method 'onViewClicked'");
    target.tvZxLabel = Utils.castView(view, R.id.tv_zx_label, "field 'tvZxLabel'", TextView.class);
    view2131364401 = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_label, "field 'tvOtherLabel' and method 'onViewClicked'");
    target.tvOtherLabel = Utils.castView(view, R.id.tv_other_label, "field 'tvOtherLabel'", TextView.class);
    view2131364126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.clsBankList = Utils.findRequiredViewAsType(source, R.id.cls_bank_list, "field 'clsBankList'", ConstraintLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'edtCardNumber'", XEditText.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'edtBankName'", XEditText.class);
    target.edtBankCode = Utils.findRequiredViewAsType(source, R.id.edtBankCode, "field 'edtBankCode'", XEditText.class);
    target.clsCardNumber = Utils.findRequiredViewAsType(source, R.id.cls_card_number, "field 'clsCardNumber'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement_ruler, "field 'tvAgreementRuler' and method 'onViewClicked'");
    target.tvAgreementRuler = Utils.castView(view, R.id.tv_agreement_ruler, "field 'tvAgreementRuler'", TextView.class);
    view2131363718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruler, "field 'tvRuler' and method 'onViewClicked'");
    target.tvRuler = Utils.castView(view, R.id.tv_ruler, "field 'tvRuler'", TextView.class);
    view2131364237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    view2131363933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called only once. A second call throws IllegalStateException, because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBankCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the old views after unbinding.
    target.tvZxLabel = null;
    target.tvOtherLabel = null;
    target.clsBankList = null;
    target.tvCardNumber = null;
    target.edtCardNumber = null;
    target.edtBankName = null;
    target.edtBankCode = null;
    target.clsCardNumber = null;
    target.tvAgreementRuler = null;
    target.tvRuler = null;
    target.tvEnter = null;
    target.btnNext = null;

    // Removing the listeners drops the views' references back to the fragment held by the
    // anonymous listeners.
    view2131364401.setOnClickListener(null);
    view2131364401 = null;
    view2131364126.setOnClickListener(null);
    view2131364126 = null;
    view2131363718.setOnClickListener(null);
    view2131363718 = null;
    view2131364237.setOnClickListener(null);
    view2131364237 = null;
    view2131363933.setOnClickListener(null);
    view2131363933 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
  }
}
