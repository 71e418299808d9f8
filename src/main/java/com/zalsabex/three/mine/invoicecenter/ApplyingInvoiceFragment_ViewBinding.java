/*
 * Binds the views of ApplyingInvoiceFragment's layout to the fragment's fields and later releases
 * them. The constructor looks up each required view by id under the given root view, casts it to
 * the field's type and assigns it straight into the fragment. Four of those views, three text
 * views and the apply button, also get a debounced click listener that forwards the clicked view
 * to the fragment's onViewClicked. unbind is the counterpart: it nulls every bound field, detaches
 * those four listeners, and can succeed only once per binding.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ApplyingInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and set to null by unbind, which uses null to
   * detect that bindings were already cleared.
   */
  private ApplyingInvoiceFragment target;

  /**
   * Untyped reference kept only so unbind can detach this view's listener after the fragment's own
   * field has been nulled; the three fields below serve the same role for their views.
   */
  private View tvNormalOpenView;

  private View tvAddedOpenView;

  private View tvNormalPersonOpenView;

  private View btnApplyingView;

  /**
   * Must run on the UI thread; source is the root view that contains every id used below, and a
   * missing id stops binding part way through with the description string in the error.
   */
  @UiThread
  public ApplyingInvoiceFragment_ViewBinding(final ApplyingInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails if the id is absent from source or the view is not of
    // the requested class, so a layout change that drops or retypes a view breaks binding at once
    // rather than leaving a null field.
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.rbtAddedTax = Utils.findRequiredViewAsType(source, R.id.rbt_added_tax, "field 'rbtAddedTax'", RadioButton.class);
    target.rbtNormalTax = Utils.findRequiredViewAsType(source, R.id.rbt_normal_tax, "field 'rbtNormalTax'", RadioButton.class);
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    target.tvHeadTypeStart = Utils.findRequiredViewAsType(source, R.id.tv_head_type_start, "field 'tvHeadTypeStart'", TextView.class);
    target.tvLabelHeadType = Utils.findRequiredViewAsType(source, R.id.tv_label_head_type, "field 'tvLabelHeadType'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.rbtCompany = Utils.findRequiredViewAsType(source, R.id.rbt_company, "field 'rbtCompany'", RadioButton.class);
    target.edtAddInvoiceHead = Utils.findRequiredViewAsType(source, R.id.edt_add_invoice_head, "field 'edtAddInvoiceHead'", EditText.class);
    target.edtAddDutyParagraph = Utils.findRequiredViewAsType(source, R.id.edt_add_duty_paragraph, "field 'edtAddDutyParagraph'", EditText.class);
    target.edtAddRegisterAddress = Utils.findRequiredViewAsType(source, R.id.edt_add_register_address, "field 'edtAddRegisterAddress'", EditText.class);
    target.edtAddRegisterContact = Utils.findRequiredViewAsType(source, R.id.edt_add_register_contact, "field 'edtAddRegisterContact'", EditText.class);
    target.edtAddApplyBank = Utils.findRequiredViewAsType(source, R.id.edt_add_apply_bank, "field 'edtAddApplyBank'", EditText.class);
    target.edtAddBankCard = Utils.findRequiredViewAsType(source, R.id.edt_add_bank_card, "field 'edtAddBankCard'", EditText.class);
    target.llApplyingAdded = Utils.findRequiredViewAsType(source, R.id.ll_applying_added, "field 'llApplyingAdded'", LinearLayout.class);
    target.rbtPerson = Utils.findRequiredViewAsType(source, R.id.rbt_person, "field 'rbtPerson'", RadioButton.class);
    target.rbtNormalCompany = Utils.findRequiredViewAsType(source, R.id.rbt_normal_company, "field 'rbtNormalCompany'", RadioButton.class);
    target.rgNormalInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_normal_invoice_type, "field 'rgNormalInvoiceType'", RadioGroup.class);
    target.llInvoiceHeadPerson = Utils.findRequiredViewAsType(source, R.id.ll_invoice_head_person, "field 'llInvoiceHeadPerson'", LinearLayout.class);
    target.edtNormalInvoiceHeadPerson = Utils.findRequiredViewAsType(source, R.id.edt_normal_invoice_head_person, "field 'edtNormalInvoiceHeadPerson'", EditText.class);
    target.llInvoiceHeadCompany = Utils.findRequiredViewAsType(source, R.id.ll_invoice_head_company, "field 'llInvoiceHeadCompany'", LinearLayout.class);
    target.edtNormalInvoiceHead = Utils.findRequiredViewAsType(source, R.id.edt_normal_invoice_head, "field 'edtNormalInvoiceHead'", EditText.class);
    // Clickable views are fetched untyped first, so the same instance can both be cast for the
    // fragment's field and receive a listener; the description names both the field and the
    // handler so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_normal_open, "field 'tvNormalOpen' and method 'onViewClicked'");
    target.tvNormalOpen = Utils.castView(view, R.id.tv_normal_open, "field 'tvNormalOpen'", TextView.class);
    tvNormalOpenView = view;
    // The listener calls the final constructor parameter target, not this.target, so it keeps
    // working regardless of the binding's own field; DebouncingOnClickListener suppresses rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vTaxNumberTopLine = Utils.findRequiredView(source, R.id.v_tax_number_top_line, "field 'vTaxNumberTopLine'");
    target.edtNormalDutyParagraph = Utils.findRequiredViewAsType(source, R.id.edt_normal_duty_paragraph, "field 'edtNormalDutyParagraph'", EditText.class);
    target.llApplyingNormal = Utils.findRequiredViewAsType(source, R.id.ll_applying_normal, "field 'llApplyingNormal'", LinearLayout.class);
    target.llCompanyTaxCode = Utils.findRequiredViewAsType(source, R.id.ll_company_tax_code, "field 'llCompanyTaxCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_added_open, "field 'tvAddedOpen' and method 'onViewClicked'");
    target.tvAddedOpen = Utils.castView(view, R.id.tv_added_open, "field 'tvAddedOpen'", TextView.class);
    tvAddedOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_person_open, "field 'tvNormalPersonOpen' and method 'onViewClicked'");
    target.tvNormalPersonOpen = Utils.castView(view, R.id.tv_normal_person_open, "field 'tvNormalPersonOpen'", TextView.class);
    tvNormalPersonOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCompanyRegisterAddress = Utils.findRequiredViewAsType(source, R.id.edt_company_register_address, "field 'edtCompanyRegisterAddress'", EditText.class);
    target.llCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_address, "field 'llCompanyAddress'", LinearLayout.class);
    target.edtCompanyRegisterContact = Utils.findRequiredViewAsType(source, R.id.edt_company_register_contact, "field 'edtCompanyRegisterContact'", EditText.class);
    target.llCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ll_company_phone, "field 'llCompanyPhone'", LinearLayout.class);
    target.edtCompanyApplyBank = Utils.findRequiredViewAsType(source, R.id.edt_company_apply_bank, "field 'edtCompanyApplyBank'", EditText.class);
    target.llCompanyBankName = Utils.findRequiredViewAsType(source, R.id.ll_company_bank_name, "field 'llCompanyBankName'", LinearLayout.class);
    target.edtCompanyBankCard = Utils.findRequiredViewAsType(source, R.id.edt_company_bank_card, "field 'edtCompanyBankCard'", EditText.class);
    target.llCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.ll_company_bank_code, "field 'llCompanyBankCode'", LinearLayout.class);
    // The apply button shares the single onViewClicked handler with the three text views above;
    // the handler receives the clicked view v as its only way to tell the four apart.
    view = Utils.findRequiredView(source, R.id.btn_applying, "field 'btnApplying' and method 'onViewClicked'");
    target.btnApplying = Utils.castView(view, R.id.btn_applying, "field 'btnApplying'", Button.class);
    btnApplyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyingInvoiceFragment target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so a repeated call is rejected even if this call
    // fails part way through.
    this.target = null;

    target.tvOrderCount = null;
    target.tvInvoiceAmount = null;
    target.rbtAddedTax = null;
    target.rbtNormalTax = null;
    target.rgInvoiceType = null;
    target.tvHeadTypeStart = null;
    target.tvLabelHeadType = null;
    target.tvGoodsDetail = null;
    target.edtRemark = null;
    target.rbtCompany = null;
    target.edtAddInvoiceHead = null;
    target.edtAddDutyParagraph = null;
    target.edtAddRegisterAddress = null;
    target.edtAddRegisterContact = null;
    target.edtAddApplyBank = null;
    target.edtAddBankCard = null;
    target.llApplyingAdded = null;
    target.rbtPerson = null;
    target.rbtNormalCompany = null;
    target.rgNormalInvoiceType = null;
    target.llInvoiceHeadPerson = null;
    target.edtNormalInvoiceHeadPerson = null;
    target.llInvoiceHeadCompany = null;
    target.edtNormalInvoiceHead = null;
    target.tvNormalOpen = null;
    target.vTaxNumberTopLine = null;
    target.edtNormalDutyParagraph = null;
    target.llApplyingNormal = null;
    target.llCompanyTaxCode = null;
    target.tvAddedOpen = null;
    target.tvNormalPersonOpen = null;
    target.edtCompanyRegisterAddress = null;
    target.llCompanyAddress = null;
    target.edtCompanyRegisterContact = null;
    target.llCompanyPhone = null;
    target.edtCompanyApplyBank = null;
    target.llCompanyBankName = null;
    target.edtCompanyBankCard = null;
    target.llCompanyBankCode = null;
    target.btnApplying = null;

    // Listeners are removed through the saved view references because the fragment's matching
    // fields were nulled above; without this step the views would keep listeners that still call
    // into the fragment.
    tvNormalOpenView.setOnClickListener(null);
    tvNormalOpenView = null;
    tvAddedOpenView.setOnClickListener(null);
    tvAddedOpenView = null;
    tvNormalPersonOpenView.setOnClickListener(null);
    tvNormalPersonOpenView = null;
    btnApplyingView.setOnClickListener(null);
    btnApplyingView = null;
  }
}
