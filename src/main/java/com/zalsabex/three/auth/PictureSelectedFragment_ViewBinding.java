/*
 * Connects the camera, pic and cancel views of PictureSelectedFragment to its onViewClicked
 * through debouncing click listeners, and keeps the views so unbind can detach them.
 */
package com.zalsabex.three.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class PictureSelectedFragment_ViewBinding implements Unbinder {
  private PictureSelectedFragment target;

  private View view;

  private View view2;

  private View view3;

  @UiThread
  public PictureSelectedFragment_ViewBinding(final PictureSelectedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    this.view = view;
    // The debouncing listener ignores a click arriving right after another, so a double tap does
    // not launch two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    this.view3 = view;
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
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
