/*
 * Binds the fragment's webView and finishButton fields to views in the given root. It routes
 * finishButton clicks to onClick through a debouncing listener. unbind clears the fields and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.zalsabex.three.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class IntervalAgrementFragment_ViewBinding implements Unbinder {
  private IntervalAgrementFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's finishButton field has
   * been nulled.
   */
  private View finishButtonClickView;

  @UiThread
  public IntervalAgrementFragment_ViewBinding(IntervalAgrementFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.finishButton, "field 'finishButton' and method 'onClick'");
    target.finishButton = Utils.castView(view, R.id.finishButton, "field 'finishButton'", Button.class);
    finishButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntervalAgrementFragment target = this.target;
    // Clearing target first makes this check fail on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.finishButton = null;

    finishButtonClickView.setOnClickListener(null);
    finishButtonClickView = null;
  }
}
