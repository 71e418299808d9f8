/*
 * Connects ChangePhoneFragment's fields and handlers to its layout. Both buttons get debouncing
 * click listeners that call onViewClicked, and the captcha field gets a TextWatcher that forwards
 * each change to onCaptchaChanged. The views carrying listeners, and the watcher itself, are kept
 * in fields so that unbind can detach exactly those listeners after nulling the fragment's view
 * fields.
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

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  /**
   * Kept so unbind can remove the click listener. The fragment's own field is nulled first.
   */
  private View verificationCodeView;

  private View captchaInputView;
  /**
   * The exact watcher instance is kept, because removeTextChangedListener needs that same object
   * to detach it.
   */
  private TextWatcher captchaInputTextWatcher;

  private View nextButtonView;

  @UiThread
  public ChangePhoneFragment_ViewBinding(ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps so the raw view can be stored for listener
    // removal. Either one throws IllegalStateException with the quoted text on a missing id or
    // wrong class.
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // Debouncing folds rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'onCaptchaChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    captchaInputView = view;
    captchaInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards text; the other two callbacks are left empty.
        target.onCaptchaChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_phone_next, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.change_phone_next, "field 'nextButton'", TextView.class);
    nextButtonView = view;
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
    ChangePhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCode = null;
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.nextButton = null;

    // The anonymous listeners capture the constructor's target, not this.target. Removing them
    // here is what stops the views from still reaching the fragment after unbind.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    ((TextView) captchaInputView).removeTextChangedListener(captchaInputTextWatcher);
    captchaInputTextWatcher = null;
    captchaInputView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
