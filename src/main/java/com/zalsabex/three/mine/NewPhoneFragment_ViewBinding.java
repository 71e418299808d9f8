/*
 * Connects NewPhoneFragment's four annotated fields and three handlers to views found by id in the
 * inflated layout. The constructor looks up each view and casts it into the fragment field. It
 * attaches debounced click listeners that send both buttons to onViewClicked, and text watchers
 * that pass the new text to onPhoneNumberChanged or onCaptchaChanged. unbind reverses all of this
 * and may run only once per instance.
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

public class NewPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and null afterwards; that null is how a second unbind is detected.
   */
  private NewPhoneFragment target;

  /**
   * The views are kept alongside their watchers so that unbind can detach exactly the listeners
   * attached here.
   */
  private View verificationCodeView;
  private View phoneNumberInputView;
  private TextWatcher phoneNumberInputTextWatcher;
  private View captchaInputView;
  private TextWatcher captchaInputTextWatcher;
  private View changePhoneNextView;

  @UiThread
  public NewPhoneFragment_ViewBinding(final NewPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not request two
    // captchas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput' and method 'onPhoneNumberChanged'");
    target.phoneNumberInput = Utils.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    phoneNumberInputView = view;
    phoneNumberInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'onCaptchaChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    captchaInputView = view;
    captchaInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptchaChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_phone_next, "field 'changePhoneNext' and method 'onViewClicked'");
    target.changePhoneNext = Utils.castView(view, R.id.change_phone_next, "field 'changePhoneNext'", TextView.class);
    changePhoneNextView = view;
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
    NewPhoneFragment target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no view references after unbinding.
    target.verificationCode = null;
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.changePhoneNext = null;

    // Each listener is detached before its reference is dropped. Watchers are removed by instance,
    // so other watchers added to the same fields, such as the fragment's PhoneNumberTextWatcher,
    // stay attached.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    ((TextView) phoneNumberInputView).removeTextChangedListener(phoneNumberInputTextWatcher);
    phoneNumberInputTextWatcher = null;
    phoneNumberInputView = null;
    ((TextView) captchaInputView).removeTextChangedListener(captchaInputTextWatcher);
    captchaInputTextWatcher = null;
    captchaInputView = null;
    changePhoneNextView.setOnClickListener(null);
    changePhoneNextView = null;
  }
}
