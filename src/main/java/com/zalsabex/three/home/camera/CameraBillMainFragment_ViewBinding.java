/*
 * Wires the four clickable views in CameraBillMainFragment's layout to its finishs handler, each
 * through a DebouncingOnClickListener. It keeps the views so that unbind can detach the listeners.
 * The constructor runs once against the inflated root, and unbind may be called only once: a
 * second call throws IllegalStateException.
 */
package com.zalsabex.three.home.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CameraBillMainFragment_ViewBinding implements Unbinder {
  private CameraBillMainFragment target;

  private View view7f0a02f3;

  private View view7f0a0807;

  private View view7f0a0808;

  private View view7f0a0809;

  @UiThread
  public CameraBillMainFragment_ViewBinding(final CameraBillMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The string describes the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.img_return, "method 'finishs'");
    view7f0a02f3 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call finishs
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_camera, "method 'finishs'");
    view7f0a0807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_pic, "method 'finishs'");
    view7f0a0808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_readall, "method 'finishs'");
    view7f0a0809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind fail with a clear message, instead of a null pointer
    // error on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
    view7f0a0807.setOnClickListener(null);
    view7f0a0807 = null;
    view7f0a0808.setOnClickListener(null);
    view7f0a0808 = null;
    view7f0a0809.setOnClickListener(null);
    view7f0a0809 = null;
  }
}
