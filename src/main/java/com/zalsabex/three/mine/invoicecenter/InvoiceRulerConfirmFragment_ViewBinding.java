/*
 * Connects the tv_close and btn_read_agree click events of InvoiceRulerConfirmFragment to its
 * onViewClicked method. The view references are kept in fields so that unbind can detach their
 * listeners later. Both listeners are DebouncingOnClickListener instances, which suppress rapid
 * repeated clicks, so a double tap on agree does not record the result twice.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class InvoiceRulerConfirmFragment_ViewBinding implements Unbinder {
  private InvoiceRulerConfirmFragment target;

  private View view7f0a080b;

  private View view7f0a00f4;

  @UiThread
  public InvoiceRulerConfirmFragment_ViewBinding(final InvoiceRulerConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view7f0a080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_agree, "method 'onViewClicked'");
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    view7f0a080b.setOnClickListener(null);
    view7f0a080b = null;
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
  }
}
