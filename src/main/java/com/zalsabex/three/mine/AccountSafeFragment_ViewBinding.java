/*
 * Binds AccountSafeFragment's six views from the layout. The three clickable rows get debounced
 * listeners that all forward to onViewClicked, which tells them apart by view id. Unbinding nulls
 * every field, detaches the listeners, and throws if it is called twice.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AccountSafeFragment_ViewBinding implements Unbinder {
  private AccountSafeFragment target;

  /**
   * Row views are held here so unbind can clear their listeners after the fragment's fields are
   * nulled.
   */
  private View rlLoginPsdView;

  private View rlPayPsdView;

  private View settingChangePhoneView;

  @UiThread
  public AccountSafeFragment_ViewBinding(final AccountSafeFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws, quoting this description, when the id is absent or the
    // view is not a TextView.
    target.loginPsd = Utils.findRequiredViewAsType(source, R.id.login_psd, "field 'loginPsd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_psd, "field 'rlLoginPsd' and method 'onViewClicked'");
    target.rlLoginPsd = Utils.castView(view, R.id.rl_login_psd, "field 'rlLoginPsd'", RelativeLayout.class);
    rlLoginPsdView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap pushes one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view so onViewClicked's switch can match its id.
        target.onViewClicked(p0);
      }
    });
    target.payPsd = Utils.findRequiredViewAsType(source, R.id.pay_psd, "field 'payPsd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_psd, "field 'rlPayPsd' and method 'onViewClicked'");
    target.rlPayPsd = Utils.castView(view, R.id.rl_pay_psd, "field 'rlPayPsd'", RelativeLayout.class);
    rlPayPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are bound as fields only and get no listener.
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_changePhone, "field 'settingChangePhone' and method 'onViewClicked'");
    target.settingChangePhone = Utils.castView(view, R.id.setting_changePhone, "field 'settingChangePhone'", RelativeLayout.class);
    settingChangePhoneView = view;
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
    AccountSafeFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPsd = null;
    target.rlLoginPsd = null;
    target.payPsd = null;
    target.rlPayPsd = null;
    target.change = null;
    target.settingChangePhone = null;

    // Listeners are removed so the rows stop calling into the fragment after unbinding.
    rlLoginPsdView.setOnClickListener(null);
    rlLoginPsdView = null;
    rlPayPsdView.setOnClickListener(null);
    rlPayPsdView = null;
    settingChangePhoneView.setOnClickListener(null);
    settingChangePhoneView = null;
  }
}
