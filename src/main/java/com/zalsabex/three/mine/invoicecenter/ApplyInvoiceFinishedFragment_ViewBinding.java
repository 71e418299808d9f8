/*
 * Attaches a debounced click listener from the tv_review_record view to
 * ApplyInvoiceFinishedFragment.onViewClicked and keeps that view so unbind can detach the
 * listener. No fragment field is assigned; the view is looked up only for its click.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ApplyInvoiceFinishedFragment_ViewBinding implements Unbinder {
  private ApplyInvoiceFinishedFragment target;

  private View view7f080332;

  @UiThread
  public ApplyInvoiceFinishedFragment_ViewBinding(final ApplyInvoiceFinishedFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_review_record, "method 'onViewClicked'");
    view7f080332 = view;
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
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous listener that refers to target.
    view7f080332.setOnClickListener(null);
    view7f080332 = null;
  }
}
