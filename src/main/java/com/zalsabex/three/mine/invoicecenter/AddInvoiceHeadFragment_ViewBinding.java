/*
 * Connects the invoice-head form's views to fields of AddInvoiceHeadFragment and routes their
 * events to its handler methods. The constructor looks up each required view in the source layout
 * and assigns it to the fragment. For the thirteen edit fields it also installs a TextWatcher that
 * passes every text change to a matching handler, and four clickable views share one onViewClicked
 * handler through debounced click listeners. Each view that gets a listener is kept in a private
 * field next to its listener, so unbind can detach exactly what the constructor attached. The
 * constructor runs on the UI thread, and unbind may succeed only once after it.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Holds the bound fragment, plus each view that received a listener paired with that listener, for
 * as long as the binding is active.
 */
public class AddInvoiceHeadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddInvoiceHeadFragment target;

  /**
   * The invoice-head edit view, kept so unbind can remove view7f08014aTextWatcher from it; each
   * following View and TextWatcher field pair plays the same role for another edit field.
   */
  private View view7f08014a;

  private TextWatcher view7f08014aTextWatcher;

  private View view7f0800dd;

  private TextWatcher view7f0800ddTextWatcher;

  private View view7f080147;

  private TextWatcher view7f080147TextWatcher;

  private View view7f080145;

  private TextWatcher view7f080145TextWatcher;

  private View view7f080141;

  private TextWatcher view7f080141TextWatcher;

  private View view7f080140;

  private TextWatcher view7f080140TextWatcher;

  private View view7f0800bf;

  private TextWatcher view7f0800bfTextWatcher;

  private View view7f0800e1;

  private TextWatcher view7f0800e1TextWatcher;

  private View view7f0800ee;

  private TextWatcher view7f0800eeTextWatcher;

  private View view7f0800e7;

  private TextWatcher view7f0800e7TextWatcher;

  private View view7f0800e5;

  private TextWatcher view7f0800e5TextWatcher;

  private View view7f0800e3;

  private TextWatcher view7f0800e3TextWatcher;

  private View view7f0800e0;

  private TextWatcher view7f0800e0TextWatcher;

  /**
   * These four views hold only click listeners and have no watcher, so unbind just clears their
   * listener and drops the reference.
   */
  private View view7f0801ac;

  private View view7f080065;

  private View view7f0800ef;

  private View view7f0800c0;

  /**
   * Binds views in layout order. Each findRequired lookup fails with an error naming the field and
   * method when the view is missing, so a layout lacking any of these ids stops construction
   * instead of leaving a null field behind.
   */
  @UiThread
  public AddInvoiceHeadFragment_ViewBinding(final AddInvoiceHeadFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the same reference is cast
    // into the fragment field and also kept raw for later listener removal.
    View view;
    target.rbtAddedTax = Utils.findRequiredViewAsType(source, R.id.rbt_added_tax, "field 'rbtAddedTax'", RadioButton.class);
    target.rbtNormalTax = Utils.findRequiredViewAsType(source, R.id.rbt_normal_tax, "field 'rbtNormalTax'", RadioButton.class);
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    // Looked up as a plain View first, because one reference must both be cast into
    // edtAddInvoiceHead and be stored in view7f08014a.
    view = Utils.findRequiredView(source, R.id.edt_add_invoice_head, "field 'edtAddInvoiceHead' and method 'onInvoiceHeadChanged'");
    // The cast fails if the found view is not an EditText.
    target.edtAddInvoiceHead = Utils.castView(view, R.id.edt_add_invoice_head, "field 'edtAddInvoiceHead'", EditText.class);
    view7f08014a = view;
    // Only onTextChanged forwards anything, and it passes the whole current text p0, not just the
    // inserted part; typing B after A sends "AB". The start, before and count arguments are
    // dropped.
    view7f08014aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInvoiceHeadChanged(p0);
      }

      // Left empty, so nothing runs before a change is applied.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Left empty, so nothing runs on the settled Editable.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08014aTextWatcher);
    // Same find, cast, keep and watch pattern, with changes sent to onCompanyTaxChanged.
    view = Utils.findRequiredView(source, R.id.edt_add_duty_paragraph, "field 'edtAddDutyParagraph' and method 'onCompanyTaxChanged'");
    target.edtAddDutyParagraph = Utils.castView(view, R.id.edt_add_duty_paragraph, "field 'edtAddDutyParagraph'", EditText.class);
    view7f0800dd = view;
    view7f0800ddTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyTaxChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800ddTextWatcher);
    // Register address changes go to onRegisterAddressChanged.
    view = Utils.findRequiredView(source, R.id.edt_add_register_address, "field 'edtAddRegisterAddress' and method 'onRegisterAddressChanged'");
    target.edtAddRegisterAddress = Utils.castView(view, R.id.edt_add_register_address, "field 'edtAddRegisterAddress'", EditText.class);
    view7f080147 = view;
    view7f080147TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRegisterAddressChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080147TextWatcher);
    // Register contact changes go to onRegisterContactChanged.
    view = Utils.findRequiredView(source, R.id.edt_add_register_contact, "field 'edtAddRegisterContact' and method 'onRegisterContactChanged'");
    target.edtAddRegisterContact = Utils.castView(view, R.id.edt_add_register_contact, "field 'edtAddRegisterContact'", EditText.class);
    view7f080145 = view;
    view7f080145TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRegisterContactChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080145TextWatcher);
    // Bank name changes go to onAddApplyBankNameChanged.
    view = Utils.findRequiredView(source, R.id.edt_add_apply_bank, "field 'edtAddApplyBank' and method 'onAddApplyBankNameChanged'");
    target.edtAddApplyBank = Utils.castView(view, R.id.edt_add_apply_bank, "field 'edtAddApplyBank'", EditText.class);
    view7f080141 = view;
    view7f080141TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddApplyBankNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080141TextWatcher);
    // Bank card changes go to onAddBankCardChanged; this is the last watched field of the
    // added-value group.
    view = Utils.findRequiredView(source, R.id.edt_add_bank_card, "field 'edtAddBankCard' and method 'onAddBankCardChanged'");
    target.edtAddBankCard = Utils.castView(view, R.id.edt_add_bank_card, "field 'edtAddBankCard'", EditText.class);
    view7f080140 = view;
    view7f080140TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddBankCardChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080140TextWatcher);
    // Views that get no listener are looked up and cast in a single step, and no reference to them
    // is kept apart from the fragment field.
    target.addedValue = Utils.findRequiredViewAsType(source, R.id.added_value, "field 'addedValue'", LinearLayout.class);
    target.rbtPerson = Utils.findRequiredViewAsType(source, R.id.rbt_person, "field 'rbtPerson'", RadioButton.class);
    target.rbtCompany = Utils.findRequiredViewAsType(source, R.id.rbt_company, "field 'rbtCompany'", RadioButton.class);
    target.rgNormalInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_normal_invoice_type, "field 'rgNormalInvoiceType'", RadioGroup.class);
    // Person invoice head in the normal section, forwarding to onNormalPersonInvoiceHeadChanged.
    view = Utils.findRequiredView(source, R.id.edt_normal_invoice_head, "field 'edtNormalInvoiceHead' and method 'onNormalPersonInvoiceHeadChanged'");
    target.edtNormalInvoiceHead = Utils.castView(view, R.id.edt_normal_invoice_head, "field 'edtNormalInvoiceHead'", EditText.class);
    view7f0800bf = view;
    view7f0800bfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalPersonInvoiceHeadChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800bfTextWatcher);
    target.normalTaxPerson = Utils.findRequiredViewAsType(source, R.id.normal_tax_person, "field 'normalTaxPerson'", LinearLayout.class);
    // Company invoice head, forwarding to onNormalCompanyInvoiceHeadChanged; the fields from here
    // through edtNormalBankNumber each get their own watcher.
    view = Utils.findRequiredView(source, R.id.edt_company_invoice_head, "field 'edtCompanyInvoiceHead' and method 'onNormalCompanyInvoiceHeadChanged'");
    target.edtCompanyInvoiceHead = Utils.castView(view, R.id.edt_company_invoice_head, "field 'edtCompanyInvoiceHead'", EditText.class);
    view7f0800e1 = view;
    view7f0800e1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalCompanyInvoiceHeadChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e1TextWatcher);
    // Company duty paragraph changes go to onNormalDutyParagraphChanged.
    view = Utils.findRequiredView(source, R.id.edt_normal_duty_paragraph, "field 'edtNormalDutyParagraph' and method 'onNormalDutyParagraphChanged'");
    target.edtNormalDutyParagraph = Utils.castView(view, R.id.edt_normal_duty_paragraph, "field 'edtNormalDutyParagraph'", EditText.class);
    view7f0800ee = view;
    view7f0800eeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalDutyParagraphChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800eeTextWatcher);
    // Company register address changes go to onNormalRegisterAddressChanged.
    view = Utils.findRequiredView(source, R.id.edt_normal_register_address, "field 'edtNormalRegisterAddress' and method 'onNormalRegisterAddressChanged'");
    target.edtNormalRegisterAddress = Utils.castView(view, R.id.edt_normal_register_address, "field 'edtNormalRegisterAddress'", EditText.class);
    view7f0800e7 = view;
    view7f0800e7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalRegisterAddressChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e7TextWatcher);
    // Company register contact changes go to onNormalRegisterContactChanged.
    view = Utils.findRequiredView(source, R.id.edt_normal_register_contact, "field 'edtNormalRegisterContact' and method 'onNormalRegisterContactChanged'");
    target.edtNormalRegisterContact = Utils.castView(view, R.id.edt_normal_register_contact, "field 'edtNormalRegisterContact'", EditText.class);
    view7f0800e5 = view;
    view7f0800e5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalRegisterContactChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e5TextWatcher);
    // Company bank changes go to onNormalApplyBankChanged.
    view = Utils.findRequiredView(source, R.id.edt_normal_apply_bank, "field 'edtNormalApplyBank' and method 'onNormalApplyBankChanged'");
    target.edtNormalApplyBank = Utils.castView(view, R.id.edt_normal_apply_bank, "field 'edtNormalApplyBank'", EditText.class);
    view7f0800e3 = view;
    view7f0800e3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalApplyBankChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e3TextWatcher);
    // The field edtNormalBankNumber forwards to onNormalBankNameChanged; the handler is tied to
    // this view by the watcher below, not by its name.
    view = Utils.findRequiredView(source, R.id.edt_normal_bank_number, "field 'edtNormalBankNumber' and method 'onNormalBankNameChanged'");
    target.edtNormalBankNumber = Utils.castView(view, R.id.edt_normal_bank_number, "field 'edtNormalBankNumber'", EditText.class);
    view7f0800e0 = view;
    view7f0800e0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNormalBankNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e0TextWatcher);
    target.normalTaxCompany = Utils.findRequiredViewAsType(source, R.id.normal_tax_company, "field 'normalTaxCompany'", LinearLayout.class);
    target.normalTax = Utils.findRequiredViewAsType(source, R.id.normal_tax, "field 'normalTax'", LinearLayout.class);
    // All four clickable views call the same onViewClicked(View), so the fragment can tell them
    // apart only through the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_set_normal, "field 'tvSetNormal' and method 'onViewClicked'");
    target.tvSetNormal = Utils.castView(view, R.id.tv_set_normal, "field 'tvSetNormal'", TextView.class);
    view7f0801ac = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_agree, "field 'cbxAgree' and method 'onViewClicked'");
    // Bound as TextView, so any TextView subclass in the layout satisfies the cast.
    target.cbxAgree = Utils.castView(view, R.id.cbx_agree, "field 'cbxAgree'", TextView.class);
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruler, "field 'tvRuler' and method 'onViewClicked'");
    target.tvRuler = Utils.castView(view, R.id.tv_ruler, "field 'tvRuler'", TextView.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRuler = Utils.findRequiredViewAsType(source, R.id.ll_ruler, "field 'llRuler'", LinearLayout.class);
    // The submit button uses the same shared, debounced handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; if it fails, everything bound before it is already assigned, but unbind
    // cannot be reached through a binding that was never constructed.
    target.tvInvoiceTitleStart = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_start, "field 'tvInvoiceTitleStart'", TextView.class);
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields, then detaches every watcher
   * and click listener and drops the held views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceHeadFragment target = this.target;
    // A repeat call throws, because the first call nulls this.target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so even if a later step throws, a retry hits the state
    // check.
    this.target = null;

    // After this point, fragment code that reads these fields sees null rather than views from the
    // old layout.
    target.rbtAddedTax = null;
    target.rbtNormalTax = null;
    target.rgInvoiceType = null;
    target.edtAddInvoiceHead = null;
    target.edtAddDutyParagraph = null;
    target.edtAddRegisterAddress = null;
    target.edtAddRegisterContact = null;
    target.edtAddApplyBank = null;
    target.edtAddBankCard = null;
    target.addedValue = null;
    target.rbtPerson = null;
    target.rbtCompany = null;
    target.rgNormalInvoiceType = null;
    target.edtNormalInvoiceHead = null;
    target.normalTaxPerson = null;
    target.edtCompanyInvoiceHead = null;
    target.edtNormalDutyParagraph = null;
    target.edtNormalRegisterAddress = null;
    target.edtNormalRegisterContact = null;
    target.edtNormalApplyBank = null;
    target.edtNormalBankNumber = null;
    target.normalTaxCompany = null;
    target.normalTax = null;
    target.tvSetNormal = null;
    target.cbxAgree = null;
    target.tvRuler = null;
    target.llRuler = null;
    target.btnSubmit = null;
    target.tvInvoiceTitleStart = null;

    ((TextView) view7f08014a).removeTextChangedListener(view7f08014aTextWatcher);
    // The watcher has to be removed before its reference is dropped; once nulled, there is nothing
    // left to pass to removeTextChangedListener, and the view would keep calling into the
    // fragment.
    view7f08014aTextWatcher = null;
    view7f08014a = null;
    ((TextView) view7f0800dd).removeTextChangedListener(view7f0800ddTextWatcher);
    view7f0800ddTextWatcher = null;
    view7f0800dd = null;
    ((TextView) view7f080147).removeTextChangedListener(view7f080147TextWatcher);
    view7f080147TextWatcher = null;
    view7f080147 = null;
    ((TextView) view7f080145).removeTextChangedListener(view7f080145TextWatcher);
    view7f080145TextWatcher = null;
    view7f080145 = null;
    ((TextView) view7f080141).removeTextChangedListener(view7f080141TextWatcher);
    view7f080141TextWatcher = null;
    view7f080141 = null;
    ((TextView) view7f080140).removeTextChangedListener(view7f080140TextWatcher);
    view7f080140TextWatcher = null;
    view7f080140 = null;
    ((TextView) view7f0800bf).removeTextChangedListener(view7f0800bfTextWatcher);
    view7f0800bfTextWatcher = null;
    view7f0800bf = null;
    ((TextView) view7f0800e1).removeTextChangedListener(view7f0800e1TextWatcher);
    view7f0800e1TextWatcher = null;
    view7f0800e1 = null;
    ((TextView) view7f0800ee).removeTextChangedListener(view7f0800eeTextWatcher);
    view7f0800eeTextWatcher = null;
    view7f0800ee = null;
    ((TextView) view7f0800e7).removeTextChangedListener(view7f0800e7TextWatcher);
    view7f0800e7TextWatcher = null;
    view7f0800e7 = null;
    ((TextView) view7f0800e5).removeTextChangedListener(view7f0800e5TextWatcher);
    view7f0800e5TextWatcher = null;
    view7f0800e5 = null;
    ((TextView) view7f0800e3).removeTextChangedListener(view7f0800e3TextWatcher);
    view7f0800e3TextWatcher = null;
    view7f0800e3 = null;
    ((TextView) view7f0800e0).removeTextChangedListener(view7f0800e0TextWatcher);
    view7f0800e0TextWatcher = null;
    view7f0800e0 = null;

    // A null listener detaches the debounced listener, whose anonymous class captured target.
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
  }
}
