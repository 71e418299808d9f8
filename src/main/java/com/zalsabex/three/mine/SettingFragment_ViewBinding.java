/*
 * Binds SettingFragment's cache size text and update dot, and attaches a debouncing click listener
 * to each of seven views. Every listener calls onViewClicked with the tapped view, leaving the
 * choice of action to the fragment's switch on the id. Each clickable view is kept in a field so
 * unbind can detach its listener; unbind also nulls the two fragment fields and may only be called
 * once.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Implements Unbinder directly instead of extending a base binding, so unbind has no parent
 * bindings to clear.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View loginOutView;

  private View relclickAboutView;

  private View settingAccountView;

  private View relclickFeekView;

  private View relclickClearCacheView;

  private View tvAgreementPrivacyView;

  private View rlUnregisterView;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    View view;
    // The dot is bound as a plain View, so no cast is needed; a missing id throws an exception
    // naming the field.
    target.viewDot = Utils.findRequiredView(source, R.id.dot_visible, "field 'viewDot'");
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // The lookup names only onViewClicked in its error message, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on matters, because onViewClicked tells the seven rows apart only by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relclick_about, "method 'onViewClicked'");
    relclickAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_account, "method 'onViewClicked'");
    settingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relclick_feek, "method 'onViewClicked'");
    relclickFeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relclick_clear_cache, "method 'onViewClicked'");
    relclickClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
    tvAgreementPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unregister, "method 'onViewClicked'");
    rlUnregisterView = view;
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
    SettingFragment target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDot = null;
    target.tvCacheSize = null;

    // Removing each listener drops the fragment reference that the anonymous listener class
    // captured.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    relclickAboutView.setOnClickListener(null);
    relclickAboutView = null;
    settingAccountView.setOnClickListener(null);
    settingAccountView = null;
    relclickFeekView.setOnClickListener(null);
    relclickFeekView = null;
    relclickClearCacheView.setOnClickListener(null);
    relclickClearCacheView = null;
    tvAgreementPrivacyView.setOnClickListener(null);
    tvAgreementPrivacyView = null;
    rlUnregisterView.setOnClickListener(null);
    rlUnregisterView = null;
  }
}
