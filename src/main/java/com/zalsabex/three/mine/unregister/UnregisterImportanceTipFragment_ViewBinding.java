/*
 * Binds the tip fragment's text view and confirm button to its layout and undoes both on unbind.
 * The confirm click is forwarded to the no-argument onViewClicked, so the handler never learns
 * which view was tapped.
 */
package com.zalsabex.three.mine.unregister;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class UnregisterImportanceTipFragment_ViewBinding implements Unbinder {
  private UnregisterImportanceTipFragment target;

  private View determineView;

  @UiThread
  public UnregisterImportanceTipFragment_ViewBinding(
      final UnregisterImportanceTipFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if tv_tip_content is missing or is not a TextView, instead of failing
    // later at setText in onActivityCreated.
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onViewClicked'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnregisterImportanceTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipContent = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // handler that points back to the fragment.
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
