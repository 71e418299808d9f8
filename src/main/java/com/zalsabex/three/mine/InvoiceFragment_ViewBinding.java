/*
 * Connects InvoiceFragment to its inflated views. The constructor finds each required view by id,
 * stores it in the fragment's field, and attaches click listeners and text watchers that call the
 * fragment's handler methods. Each view that received a listener, and each watcher, is kept in a
 * field of its own so that unbind can detach exactly those instances. The constructor must run on
 * the UI thread with the inflated layout as source, and unbind must follow at most once, since a
 * second call throws. Between the two, programmatic setText calls on watched fields reach the
 * fragment's handlers just as typing does.
 */
package com.zalsabex.three.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a second unbind throw.
   */
  private InvoiceFragment target;

  /**
   * Views with listeners attached. They are kept only so unbind can remove those listeners and
   * then drop the references.
   */
  private View edCompanyAddressSelectedView;

  private View edBankSelectedView;

  private View teBtnSaveView;

  private View etCompanyNameView;

  /**
   * Each watcher is kept because removeTextChangedListener removes only the same instance that was
   * added. A new watcher object would leave the old one attached.
   */
  private TextWatcher etCompanyNameTextWatcher;

  private View edTaxpayerNumberView;

  private TextWatcher edTaxpayerNumberTextWatcher;

  private View edCompanyAddressView;

  private TextWatcher edCompanyAddressTextWatcher;

  private View edCompanyPhoneView;

  private TextWatcher edCompanyPhoneTextWatcher;

  private View edBankNameView;

  private TextWatcher edBankNameTextWatcher;

  private View edAccountView;

  private TextWatcher edAccountTextWatcher;

  private View tvAddressView;

  private TextWatcher tvAddressTextWatcher;

  @UiThread
  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_company_address_selected, "field 'edCompanyAddressSelected' and method 'onViewClicked'");
    target.edCompanyAddressSelected = Utils.castView(view, R.id.ed_company_address_selected, "field 'edCompanyAddressSelected'", TextView.class);
    edCompanyAddressSelectedView = view;
    // A debounced listener drops a click that arrives before the previous debounced click
    // re-enables on the next main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_bank_selected, "field 'edBankSelected' and method 'onViewClicked'");
    target.edBankSelected = Utils.castView(view, R.id.ed_bank_selected, "field 'edBankSelected'", TextView.class);
    edBankSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only hint. It gets no listener, so no view field is kept for it, and unbind only
    // clears the fragment's field.
    target.emailAddressSelected = Utils.findRequiredViewAsType(source, R.id.email_address_selected, "field 'emailAddressSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.te_btn_save, "field 'teBtnSave' and method 'onViewClicked'");
    target.teBtnSave = Utils.castView(view, R.id.te_btn_save, "field 'teBtnSave'", TextView.class);
    teBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_company_name, "field 'etCompanyName' and method 'onTextCompanyNameChanged'");
    target.etCompanyName = Utils.castView(view, R.id.ed_company_name, "field 'etCompanyName'", EditText.class);
    etCompanyNameView = view;
    // Only onTextChanged forwards, passing the whole current text. The before and after callbacks
    // do nothing.
    etCompanyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextCompanyNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etCompanyNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_taxpayer_number, "field 'edTaxpayerNumber' and method 'onTextNumberChanged'");
    target.edTaxpayerNumber = Utils.castView(view, R.id.ed_taxpayer_number, "field 'edTaxpayerNumber'", EditText.class);
    edTaxpayerNumberView = view;
    edTaxpayerNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextNumberChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edTaxpayerNumberTextWatcher);
    // The company address gets both a click listener, which opens the picker, and a text watcher.
    view = Utils.findRequiredView(source, R.id.ed_company_address, "field 'edCompanyAddress', method 'onViewClicked', method 'onTextAddressChanged', and method 'onCompanyChanged'");
    target.edCompanyAddress = Utils.castView(view, R.id.ed_company_address, "field 'edCompanyAddress'", TextView.class);
    edCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // One watcher drives both handlers, always the input setter first and the hint toggle second.
    edCompanyAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextAddressChanged(s);
        target.onCompanyChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edCompanyAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_company_phone, "field 'edCompanyPhone' and method 'onTextCompanyPhoneChanged'");
    target.edCompanyPhone = Utils.castView(view, R.id.ed_company_phone, "field 'edCompanyPhone'", EditText.class);
    edCompanyPhoneView = view;
    edCompanyPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextCompanyPhoneChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edCompanyPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_bank_name, "field 'edBankName' and method 'onTextBankNameChanged'");
    target.edBankName = Utils.castView(view, R.id.ed_bank_name, "field 'edBankName'", EditText.class);
    edBankNameView = view;
    edBankNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextBankNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edBankNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_bank_account, "field 'edAccount' and method 'onTextBankAccountChanged'");
    target.edAccount = Utils.castView(view, R.id.ed_bank_account, "field 'edAccount'", EditText.class);
    edAccountView = view;
    edAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextBankAccountChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edAccountTextWatcher);
    // The postal address is bound like the company address: one click listener plus one watcher
    // for two handlers.
    view = Utils.findRequiredView(source, R.id.tv_email_address, "field 'tvAddress', method 'onViewClicked', method 'onTextPostalAddressChanged', and method 'onEmailChanged'");
    target.tvAddress = Utils.castView(view, R.id.tv_email_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Input setter first, then the postal hint toggle.
    tvAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextPostalAddressChanged(s);
        target.onEmailChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(tvAddressTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    // The guard against a repeated unbind, which would otherwise try to detach listeners from
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so every later call reaches the guard.
    this.target = null;

    // After this the fragment holds no views, and any use of these fields by its handlers throws
    // NullPointerException.
    target.edCompanyAddressSelected = null;
    target.edBankSelected = null;
    target.emailAddressSelected = null;
    target.teBtnSave = null;
    target.etCompanyName = null;
    target.edTaxpayerNumber = null;
    target.edCompanyAddress = null;
    target.edCompanyPhone = null;
    target.edBankName = null;
    target.edAccount = null;
    target.tvAddress = null;

    // Click listeners are set to null before the view references are dropped, so these views stop
    // calling into the fragment.
    edCompanyAddressSelectedView.setOnClickListener(null);
    edCompanyAddressSelectedView = null;
    edBankSelectedView.setOnClickListener(null);
    edBankSelectedView = null;
    teBtnSaveView.setOnClickListener(null);
    teBtnSaveView = null;
    ((TextView) etCompanyNameView).removeTextChangedListener(etCompanyNameTextWatcher);
    etCompanyNameTextWatcher = null;
    etCompanyNameView = null;
    ((TextView) edTaxpayerNumberView).removeTextChangedListener(edTaxpayerNumberTextWatcher);
    edTaxpayerNumberTextWatcher = null;
    edTaxpayerNumberView = null;
    // Views holding both a click listener and a watcher lose both before their reference is
    // dropped.
    edCompanyAddressView.setOnClickListener(null);
    ((TextView) edCompanyAddressView).removeTextChangedListener(edCompanyAddressTextWatcher);
    edCompanyAddressTextWatcher = null;
    edCompanyAddressView = null;
    ((TextView) edCompanyPhoneView).removeTextChangedListener(edCompanyPhoneTextWatcher);
    edCompanyPhoneTextWatcher = null;
    edCompanyPhoneView = null;
    ((TextView) edBankNameView).removeTextChangedListener(edBankNameTextWatcher);
    edBankNameTextWatcher = null;
    edBankNameView = null;
    ((TextView) edAccountView).removeTextChangedListener(edAccountTextWatcher);
    edAccountTextWatcher = null;
    edAccountView = null;
    tvAddressView.setOnClickListener(null);
    ((TextView) tvAddressView).removeTextChangedListener(tvAddressTextWatcher);
    tvAddressTextWatcher = null;
    tvAddressView = null;
  }
}
