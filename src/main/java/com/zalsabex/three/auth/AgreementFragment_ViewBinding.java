/*
 * Fills AgreementFragment's webView from its inflated layout when the screen binds, and sets it
 * back to null on unbind; the view is required, so binding throws when the layout lacks
 * R.id.webView.
 */
package com.zalsabex.three.auth;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (no annotation processor runs): binds
 * AgreementFragment's web view.
 */
public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  @UiThread
  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
