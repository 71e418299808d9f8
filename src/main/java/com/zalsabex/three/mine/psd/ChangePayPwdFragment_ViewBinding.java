/*
 * Connects a ChangePayPwdFragment to the views of its layout. The constructor looks up seven
 * required views by id, stores them in the fragment's fields, and attaches listeners that forward
 * edits and clicks back to the fragment. Each of the three password inputs gets a TextWatcher that
 * passes the changed text on. The three visibility icons and the confirm button share one click
 * handler. Views that carry listeners are also kept here, so that unbind, called once when the
 * views go away, can detach every listener and clear the fragment's fields.
 */
package com.zalsabex.three.mine.psd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ChangePayPwdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ChangePayPwdFragment target;

  /**
   * Kept alongside its watcher because removeTextChangedListener needs the same view and the same
   * listener instance that was added.
   */
  private View etPayPsdOldView;

  private TextWatcher etPayPsdOldTextWatcher;

  /**
   * Views with click listeners are held so that unbind can reset their listener to null.
   */
  private View oldPwdVisibilityView;

  private View etPayPsdView;

  private TextWatcher etPayPsdTextWatcher;

  private View pwdVisibilityView;

  private View etPayPsdSureView;

  private TextWatcher etPayPsdSureTextWatcher;

  private View confirmPwdVisibilityView;

  private View tvSureView;

  @UiThread
  public ChangePayPwdFragment_ViewBinding(final ChangePayPwdFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description text if the layout has no view with this id, so a layout
    // change that drops a view breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.et_pay_psd_old, "field 'etPayPsdOld' and method 'onPayPsdOldChanged'");
    target.etPayPsdOld = Utils.castView(view, R.id.et_pay_psd_old, "field 'etPayPsdOld'", EditText.class);
    etPayPsdOldView = view;
    // Only onTextChanged forwards, and it passes the whole current text, so the fragment sees the
    // full old-password value after every keystroke.
    etPayPsdOldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdOldChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPayPsdOldTextWatcher);
    view = Utils.findRequiredView(source, R.id.old_pwd_visibility, "field 'oldPwdVisibility' and method 'onViewClicked'");
    target.oldPwdVisibility = Utils.castView(view, R.id.old_pwd_visibility, "field 'oldPwdVisibility'", ImageView.class);
    oldPwdVisibilityView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick runs. This icon, the
    // other two icons and the confirm button all call the same onViewClicked, which receives the
    // clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pay_psd, "field 'etPayPsd' and method 'onPayPsdChanged'");
    target.etPayPsd = Utils.castView(view, R.id.et_pay_psd, "field 'etPayPsd'", EditText.class);
    etPayPsdView = view;
    etPayPsdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPayPsdTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'pwdVisibility' and method 'onViewClicked'");
    target.pwdVisibility = Utils.castView(view, R.id.pwd_visibility, "field 'pwdVisibility'", ImageView.class);
    pwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pay_psd_sure, "field 'etPayPsdSure' and method 'onPayPsdSureChanged'");
    target.etPayPsdSure = Utils.castView(view, R.id.et_pay_psd_sure, "field 'etPayPsdSure'", EditText.class);
    etPayPsdSureView = view;
    etPayPsdSureTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdSureChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPayPsdSureTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility' and method 'onViewClicked'");
    target.confirmPwdVisibility = Utils.castView(view, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility'", ImageView.class);
    confirmPwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    ChangePayPwdFragment target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first so it no longer holds views after unbinding; the
    // listener removal below uses this object's own view references, which are still set.
    target.etPayPsdOld = null;
    target.oldPwdVisibility = null;
    target.etPayPsd = null;
    target.pwdVisibility = null;
    target.etPayPsdSure = null;
    target.confirmPwdVisibility = null;
    target.tvSure = null;

    ((TextView) etPayPsdOldView).removeTextChangedListener(etPayPsdOldTextWatcher);
    etPayPsdOldTextWatcher = null;
    etPayPsdOldView = null;
    // Clearing the click listener drops the anonymous listener, which holds the fragment through
    // the captured target.
    oldPwdVisibilityView.setOnClickListener(null);
    oldPwdVisibilityView = null;
    ((TextView) etPayPsdView).removeTextChangedListener(etPayPsdTextWatcher);
    etPayPsdTextWatcher = null;
    etPayPsdView = null;
    pwdVisibilityView.setOnClickListener(null);
    pwdVisibilityView = null;
    ((TextView) etPayPsdSureView).removeTextChangedListener(etPayPsdSureTextWatcher);
    etPayPsdSureTextWatcher = null;
    etPayPsdSureView = null;
    confirmPwdVisibilityView.setOnClickListener(null);
    confirmPwdVisibilityView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
