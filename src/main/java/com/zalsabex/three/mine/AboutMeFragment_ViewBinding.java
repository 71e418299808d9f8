/*
 * Binds AboutMeFragment's two text views from the inflated layout and sends debounced clicks on
 * the update view to clickUpdate. Unbinding clears those fields and the listener, and a second
 * unbind throws.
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

public class AboutMeFragment_ViewBinding implements Unbinder {
  private AboutMeFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's fields are nulled.
   */
  private View tvClickUpdateView;

  @UiThread
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    // One lookup serves both the field and the click method, so the failure description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_click_update, "field 'tvClickUpdate' and method 'clickUpdate'");
    target.tvClickUpdate = Utils.castView(view, R.id.tv_click_update, "field 'tvClickUpdate'", TextView.class);
    tvClickUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeFragment target = this.target;
    // The first unbind sets target to null, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.tvClickUpdate = null;

    tvClickUpdateView.setOnClickListener(null);
    tvClickUpdateView = null;
  }
}
