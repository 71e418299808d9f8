/*
 * Connects the cancel and finish views of AreaFragment to its onViewClicked through debouncing
 * click listeners. It keeps both views so that unbind can detach the listeners. A second unbind
 * throws.
 */
package com.zalsabex.three.mine.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  /**
   * The cancel view, kept so its listener can be removed in unbind.
   */
  private View view2131362597;

  /**
   * The finish view, kept so its listener can be removed in unbind.
   */
  private View view2131363956;

  @UiThread
  public AreaFragment_ViewBinding(final AreaFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view2131362597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131363956 = view;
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
    // A null target marks the bindings as already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362597.setOnClickListener(null);
    view2131362597 = null;
    view2131363956.setOnClickListener(null);
    view2131363956 = null;
  }
}
