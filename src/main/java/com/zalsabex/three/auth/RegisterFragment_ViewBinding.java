/*
 * Wires the views of the RegisterFragment layout into the fragment's fields and routes their
 * events to the fragment's handler methods. The constructor looks up each view in the source tree
 * and assigns it to the target. For each interactive view it also keeps the view and its listener
 * in this binding's own fields. unbind() later uses exactly those stored references to detach the
 * listeners and clear the target's fields. The constructor must run on the UI thread once the
 * layout is inflated, and unbind() may be called only once.
 */
package com.zalsabex.three.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Holds the fragment only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View view7f0a05ac;

  /**
   * Kept so unbind() can remove this exact watcher instance, because removeTextChangedListener
   * matches by instance and a new watcher would not detach it.
   */
  private TextWatcher view7f0a05acTextWatcher;

  private View view7f0a05ae;

  private TextWatcher view7f0a05aeTextWatcher;

  private View view7f0a05ad;

  private View view7f0a05ab;

  private TextWatcher view7f0a05abTextWatcher;

  private View view7f0a05a9;

  private View view7f0a0082;

  private View view7f0a0081;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view; the description string goes into the error message,
    // naming both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.register_phone_number, "field 'registerPhoneNumber' and method 'onPhoneNumberTextChanged'");
    // castView fails with a descriptive message if the view is not an EditText, so a change of
    // widget type in the layout shows up here rather than later.
    target.registerPhoneNumber = Utils.castView(view, R.id.register_phone_number, "field 'registerPhoneNumber'", EditText.class);
    view7f0a05ac = view;
    // Only onTextChanged forwards to the fragment, passing the whole current text; the before and
    // after callbacks do nothing.
    view7f0a05acTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a05acTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_verification_code_input, "field 'registerVerificationCodeInput' and method 'onVerificationCodeTextChanged'");
    target.registerVerificationCodeInput = Utils.castView(view, R.id.register_verification_code_input, "field 'registerVerificationCodeInput'", EditText.class);
    view7f0a05ae = view;
    view7f0a05aeTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerificationCodeTextChanged(p0);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a05aeTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_verification_code, "field 'registerVerificationCode' and method 'onViewClicked'");
    target.registerVerificationCode = Utils.castView(view, R.id.register_verification_code, "field 'registerVerificationCode'", TextView.class);
    view7f0a05ad = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-arms, so a fast
    // double tap produces one call. This view, the register button and both agreement texts all
    // call the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_invitation_code, "field 'registerInvitationCode' and method 'onInvitationCodeTextChanged'");
    target.registerInvitationCode = Utils.castView(view, R.id.register_invitation_code, "field 'registerInvitationCode'", EditText.class);
    view7f0a05ab = view;
    view7f0a05abTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInvitationCodeTextChanged(p0);
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a05abTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    view7f0a05a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and version text get no listener, so they are not kept in fields here and
    // unbind() only nulls them on the target.
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_privacy_tv, "field 'agreementPrivacyTv' and method 'onViewClicked'");
    target.agreementPrivacyTv = Utils.castView(view, R.id.agreement_privacy_tv, "field 'agreementPrivacyTv'", TextView.class);
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // instance itself lives on.
    target.registerPhoneNumber = null;
    target.registerVerificationCodeInput = null;
    target.registerVerificationCode = null;
    target.registerInvitationCode = null;
    target.registerBtn = null;
    target.agreementCb = null;
    target.agreementTv = null;
    target.agreementPrivacyTv = null;
    target.tvVersion = null;

    ((TextView) view7f0a05ac).removeTextChangedListener(view7f0a05acTextWatcher);
    // The watcher is detached before its reference is dropped; after this line it could no longer
    // be found to remove.
    view7f0a05acTextWatcher = null;
    view7f0a05ac = null;
    ((TextView) view7f0a05ae).removeTextChangedListener(view7f0a05aeTextWatcher);
    view7f0a05aeTextWatcher = null;
    view7f0a05ae = null;
    // Clearing the click listener releases the anonymous listener, which captures the fragment.
    view7f0a05ad.setOnClickListener(null);
    view7f0a05ad = null;
    ((TextView) view7f0a05ab).removeTextChangedListener(view7f0a05abTextWatcher);
    view7f0a05abTextWatcher = null;
    view7f0a05ab = null;
    view7f0a05a9.setOnClickListener(null);
    view7f0a05a9 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
  }
}
