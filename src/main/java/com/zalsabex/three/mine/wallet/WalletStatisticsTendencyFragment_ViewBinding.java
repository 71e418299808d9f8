/*
 * Binds WalletStatisticsTendencyFragment's web view when constructed, nulls it in unbind, and
 * throws on a second unbind.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Binds WalletStatisticsTendencyFragment's views; written by hand like the committed bindings,
 * since none was committed for it.
 */
public class WalletStatisticsTendencyFragment_ViewBinding implements Unbinder {
  private WalletStatisticsTendencyFragment target;

  @UiThread
  public WalletStatisticsTendencyFragment_ViewBinding(final WalletStatisticsTendencyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.webView or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletStatisticsTendencyFragment target = this.target;
    // Setting target to null first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
