/*
 * Connects InvoiceApplyRecordDetailFragment's annotated fields to views in an inflated layout, and
 * later disconnects them. The constructor looks up each id inside source, casts the view to the
 * field's type and assigns it to the fragment. The amount value view also gets a click listener
 * that forwards to the fragment's onViewClicked. unbind clears every field and removes that
 * listener, and it may run only once per instance.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Implementing Unbinder lets the holder of this object release the views with a single unbind
 * call.
 */
public class InvoiceApplyRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is cleared in unbind, and that clearing doubles as the already-unbound flag.
   */
  private InvoiceApplyRecordDetailFragment target;

  /**
   * Holds the clickable amount view so unbind can remove its listener after the field on the
   * fragment is nulled.
   */
  private View view7f0a0898;

  /**
   * The constructor is marked for the main thread because it touches views and sets a listener.
   */
  @UiThread
  public InvoiceApplyRecordDetailFragment_ViewBinding(final InvoiceApplyRecordDetailFragment target,
      View source) {
    this.target = target;

    // This temporary is used only for the one view that needs both a field assignment and a
    // listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // is not of the given class. The quoted text names the field in that error.
    target.tvInvoiceTypeHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_head, "field 'tvInvoiceTypeHead'", TextView.class);
    target.tvInvoiceAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount_tip, "field 'tvInvoiceAmountTip'", TextView.class);
    // The lookup and the cast are split so the same view can take a listener. The description
    // names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_invoice_amount_value, "field 'tvInvoiceAmountValue' and method 'onViewClicked'");
    target.tvInvoiceAmountValue = Utils.castView(view, R.id.tv_invoice_amount_value, "field 'tvInvoiceAmountValue'", TextView.class);
    // The reference is stored before the listener is attached, so unbind always finds the view.
    view7f0a0898 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens the tip dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the fragment's handler through the target captured by the constructor, not through
        // this.target.
        target.onViewClicked();
      }
    });
    target.llAmountContent = Utils.findRequiredViewAsType(source, R.id.ll_amount_content, "field 'llAmountContent'", LinearLayout.class);
    target.ivStepFirst = Utils.findRequiredViewAsType(source, R.id.iv_step_first, "field 'ivStepFirst'", ImageView.class);
    // The divider views are bound as plain View with no cast.
    target.vLineFirst = Utils.findRequiredView(source, R.id.v_line_first, "field 'vLineFirst'");
    target.ivStepSecond = Utils.findRequiredViewAsType(source, R.id.iv_step_second, "field 'ivStepSecond'", ImageView.class);
    target.tvApplyingTitle = Utils.findRequiredViewAsType(source, R.id.tv_applying_title, "field 'tvApplyingTitle'", TextView.class);
    target.tvApplyingDate = Utils.findRequiredViewAsType(source, R.id.tv_applying_date, "field 'tvApplyingDate'", TextView.class);
    target.vApplyingLine = Utils.findRequiredView(source, R.id.v_applying_line, "field 'vApplyingLine'");
    target.tvApplyingTip = Utils.findRequiredViewAsType(source, R.id.tv_applying_tip, "field 'tvApplyingTip'", TextView.class);
    target.tvApplyingEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_applying_end_point, "field 'tvApplyingEndPoint'", TextView.class);
    target.tvFinishTip = Utils.findRequiredViewAsType(source, R.id.tv_finish_tip, "field 'tvFinishTip'", TextView.class);
    target.vInvoiceFinishedLine = Utils.findRequiredView(source, R.id.v_invoice_finished_line, "field 'vInvoiceFinishedLine'");
    target.ivInvoiceFinished = Utils.findRequiredViewAsType(source, R.id.iv_invoice_finished, "field 'ivInvoiceFinished'", ImageView.class);
    target.tvInvoiceFinished = Utils.findRequiredViewAsType(source, R.id.tv_invoice_finished, "field 'tvInvoiceFinished'", TextView.class);
    target.tvInvoiceFinishedDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_finished_date, "field 'tvInvoiceFinishedDate'", TextView.class);
    target.tvInvoiceFinishedTip = Utils.findRequiredViewAsType(source, R.id.tv_invoice_finished_tip, "field 'tvInvoiceFinishedTip'", TextView.class);
    target.tvLabelInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_label_invoice_type, "field 'tvLabelInvoiceType'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvLabelInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_label_invoice_content, "field 'tvLabelInvoiceContent'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvLabelInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tv_label_invoice_head, "field 'tvLabelInvoiceHead'", TextView.class);
    target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tv_head_type, "field 'tvHeadType'", TextView.class);
    target.tvLabelHeadName = Utils.findRequiredViewAsType(source, R.id.tv_label_head_name, "field 'tvLabelHeadName'", TextView.class);
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tvHeadName'", TextView.class);
    target.tvLabelCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_label_company_code, "field 'tvLabelCompanyCode'", TextView.class);
    target.tvCompanyTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_tax_number, "field 'tvCompanyTaxNumber'", TextView.class);
    target.tvLabelRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tv_label_register_address, "field 'tvLabelRegisterAddress'", TextView.class);
    target.tvRegisterAddress = Utils.findRequiredViewAsType(source, R.id.tv_register_address, "field 'tvRegisterAddress'", TextView.class);
    target.tvLabelRegisterContact = Utils.findRequiredViewAsType(source, R.id.tv_label_register_contact, "field 'tvLabelRegisterContact'", TextView.class);
    target.tvRegisterContact = Utils.findRequiredViewAsType(source, R.id.tv_register_contact, "field 'tvRegisterContact'", TextView.class);
    target.tvLabelBankName = Utils.findRequiredViewAsType(source, R.id.tv_label_bank_name, "field 'tvLabelBankName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvLabelBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_bank_number, "field 'tvLabelBankNumber'", TextView.class);
    target.tvBankCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_code_number, "field 'tvBankCodeNumber'", TextView.class);
    // Binds the company rows container that the fragment shows and hides as a group.
    target.llAddedTaxContent = Utils.findRequiredViewAsType(source, R.id.ll_added_tax_content, "field 'llAddedTaxContent'", LinearLayout.class);
    target.tvLabelApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_label_apply_date, "field 'tvLabelApplyDate'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'tvApplyDate'", TextView.class);
    // These five rows are the ones the fragment hides one by one when their values are empty.
    target.llTaxNumber = Utils.findRequiredViewAsType(source, R.id.ll_tax_number, "field 'llTaxNumber'", LinearLayout.class);
    target.llRegisterAddress = Utils.findRequiredViewAsType(source, R.id.ll_register_address, "field 'llRegisterAddress'", LinearLayout.class);
    target.llRegisterContact = Utils.findRequiredViewAsType(source, R.id.ll_register_contact, "field 'llRegisterContact'", LinearLayout.class);
    target.llBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'llBankName'", LinearLayout.class);
    target.llBankCode = Utils.findRequiredViewAsType(source, R.id.ll_bank_code, "field 'llBankCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the fields can still be
    // nulled.
    InvoiceApplyRecordDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later call fail at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the views can be
    // collected while the fragment lives on.
    target.tvInvoiceTypeHead = null;
    target.tvInvoiceAmountTip = null;
    target.tvInvoiceAmountValue = null;
    target.llAmountContent = null;
    target.ivStepFirst = null;
    target.vLineFirst = null;
    target.ivStepSecond = null;
    target.tvApplyingTitle = null;
    target.tvApplyingDate = null;
    target.vApplyingLine = null;
    target.tvApplyingTip = null;
    target.tvApplyingEndPoint = null;
    target.tvFinishTip = null;
    target.vInvoiceFinishedLine = null;
    target.ivInvoiceFinished = null;
    target.tvInvoiceFinished = null;
    target.tvInvoiceFinishedDate = null;
    target.tvInvoiceFinishedTip = null;
    target.tvLabelInvoiceType = null;
    target.tvInvoiceType = null;
    target.tvLabelInvoiceContent = null;
    target.tvInvoiceContent = null;
    target.tvLabelInvoiceHead = null;
    target.tvHeadType = null;
    target.tvLabelHeadName = null;
    target.tvHeadName = null;
    target.tvLabelCompanyCode = null;
    target.tvCompanyTaxNumber = null;
    target.tvLabelRegisterAddress = null;
    target.tvRegisterAddress = null;
    target.tvLabelRegisterContact = null;
    target.tvRegisterContact = null;
    target.tvLabelBankName = null;
    target.tvBankName = null;
    target.tvLabelBankNumber = null;
    target.tvBankCodeNumber = null;
    target.llAddedTaxContent = null;
    target.tvLabelApplyDate = null;
    target.tvApplyDate = null;
    target.llTaxNumber = null;
    target.llRegisterAddress = null;
    target.llRegisterContact = null;
    target.llBankName = null;
    target.llBankCode = null;

    // The listener is removed because it still captures the fragment through the constructor's
    // target parameter.
    view7f0a0898.setOnClickListener(null);
    view7f0a0898 = null;
  }
}
