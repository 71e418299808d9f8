/*
 * Connects ChangePhoneByPwFragment's views to its fields and handler methods. The constructor
 * finds each view in source and casts it into the fragment's field. It also attaches text watchers
 * to the two password fields and click listeners to five views, keeping those views in its own
 * fields. unbind undoes all of this: it nulls the fragment's fields and detaches every watcher and
 * listener. It can succeed only once.
 */
package com.zalsabex.three.mine.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class ChangePhoneByPwFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private ChangePhoneByPwFragment target;

  /**
   * Views that received listeners are stored here so unbind can still reach them after it has
   * nulled the fragment's fields.
   */
  private View edtPayPwView;
  private TextWatcher edtPayPwTextWatcher;
  private View tvPayPwNextView;
  private View edtLoginPwView;
  private TextWatcher edtLoginPwTextWatcher;
  private View tvLoginPwNextView;
  private View tvShowPaymentPwView;
  private View tvShowLoginPwView;
  private View tvBackView;

  @UiThread
  public ChangePhoneByPwFragment_ViewBinding(final ChangePhoneByPwFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field or method that needed it. castView throws if the view is not of the requested type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_pay_pw, "field 'edtPayPw' and method 'onPayPwTextChanged'");
    target.edtPayPw = Utils.castView(view, R.id.edt_pay_pw, "field 'edtPayPw'", XEditText.class);
    edtPayPwView = view;
    // Only onTextChanged forwards. The CharSequence it passes is the field's full current text,
    // which the fragment checks for length.
    edtPayPwTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPwTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPayPwTextWatcher);
    target.tvPayPwcHanged = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwc_hanged, "field 'tvPayPwcHanged'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_pw_next, "field 'tvPayPwNext' and method 'onViewClicked'");
    target.tvPayPwNext = Utils.castView(view, R.id.tv_pay_pw_next, "field 'tvPayPwNext'", TextView.class);
    tvPayPwNextView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main thread. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayPw = Utils.findRequiredViewAsType(source, R.id.ll_pay_pw, "field 'llPayPw'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_login_pw, "field 'edtLoginPw' and method 'onLoginTextChanged'");
    target.edtLoginPw = Utils.castView(view, R.id.edt_login_pw, "field 'edtLoginPw'", XEditText.class);
    edtLoginPwView = view;
    edtLoginPwTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLoginTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtLoginPwTextWatcher);
    target.tvLoginPwChange = Utils.findRequiredViewAsType(source, R.id.tv_login_pw_change, "field 'tvLoginPwChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_pw_next, "field 'tvLoginPwNext' and method 'onViewClicked'");
    target.tvLoginPwNext = Utils.castView(view, R.id.tv_login_pw_next, "field 'tvLoginPwNext'", TextView.class);
    tvLoginPwNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginPw = Utils.findRequiredViewAsType(source, R.id.ll_login_pw, "field 'llLoginPw'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_payment_pw, "field 'tvShowPaymentPw' and method 'onViewClicked'");
    target.tvShowPaymentPw = Utils.castView(view, R.id.tv_show_payment_pw, "field 'tvShowPaymentPw'", TextView.class);
    tvShowPaymentPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_login_pw, "field 'tvShowLoginPw' and method 'onViewClicked'");
    target.tvShowLoginPw = Utils.castView(view, R.id.tv_show_login_pw, "field 'tvShowLoginPw'", TextView.class);
    tvShowLoginPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back is bound only for its click. The fragment has no field for it, so tvBackView is the
    // only reference.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    ChangePhoneByPwFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment keeps no references to views it no longer
    // owns.
    target.tvTitle = null;
    target.edtPayPw = null;
    target.tvPayPwcHanged = null;
    target.tvPayPwNext = null;
    target.llPayPw = null;
    target.edtLoginPw = null;
    target.tvLoginPwChange = null;
    target.tvLoginPwNext = null;
    target.llLoginPw = null;
    target.tvShowPaymentPw = null;
    target.tvShowLoginPw = null;

    ((TextView) edtPayPwView).removeTextChangedListener(edtPayPwTextWatcher);
    // Each watcher is removed before its references are dropped, so edits no longer reach the
    // fragment.
    edtPayPwTextWatcher = null;
    edtPayPwView = null;
    // Clearing the click listeners stops the views from calling into the unbound fragment.
    tvPayPwNextView.setOnClickListener(null);
    tvPayPwNextView = null;
    ((TextView) edtLoginPwView).removeTextChangedListener(edtLoginPwTextWatcher);
    edtLoginPwTextWatcher = null;
    edtLoginPwView = null;
    tvLoginPwNextView.setOnClickListener(null);
    tvLoginPwNextView = null;
    tvShowPaymentPwView.setOnClickListener(null);
    tvShowPaymentPwView = null;
    tvShowLoginPwView.setOnClickListener(null);
    tvShowLoginPwView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
