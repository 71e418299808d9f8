/*
 * Connects an AdditionViewHolder to its item view. The constructor finds the required add_size
 * view and attaches a debouncing click listener that calls the holder's addSpecification. unbind
 * detaches that listener and drops both references. It may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class FixationQuotationsPurchaseFragment$AdditionViewHolder_ViewBinding implements Unbinder {
  private FixationQuotationsPurchaseFragment.AdditionViewHolder target;

  private View addSizeView;

  @UiThread
  public FixationQuotationsPurchaseFragment$AdditionViewHolder_ViewBinding(FixationQuotationsPurchaseFragment.AdditionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no add_size view; the quoted method name goes
    // into that failure message.
    view = Utils.findRequiredView(source, R.id.add_size, "method 'addSpecification'");
    addSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpecification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixationQuotationsPurchaseFragment.AdditionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addSizeView.setOnClickListener(null);
    addSizeView = null;
  }
}
