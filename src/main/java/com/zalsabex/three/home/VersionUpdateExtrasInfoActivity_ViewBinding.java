/*
 * Connects the activity's action bar, web view and back text fields to views in its layout, and
 * clears them again in unbind. The one-argument constructor searches the whole window.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class VersionUpdateExtrasInfoActivity_ViewBinding implements Unbinder {
  private VersionUpdateExtrasInfoActivity target;

  @UiThread
  public VersionUpdateExtrasInfoActivity_ViewBinding(VersionUpdateExtrasInfoActivity target) {
    // The decor view is the window root, so every view added by setContentView is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateExtrasInfoActivity_ViewBinding(VersionUpdateExtrasInfoActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message.
    target.clsActionBar = Utils.findRequiredViewAsType(source, R.id.cls_action_bar, "field 'clsActionBar'", ConstraintLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateExtrasInfoActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clsActionBar = null;
    target.webView = null;
    target.tvBack = null;
  }
}
