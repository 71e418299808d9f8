/*
 * Binds BusinessChargeTipFragment's views by assigning the tvAccount and tvAccountName fields and
 * attaching debounced click listeners on the two copy views. Both listeners call onViewClicked
 * with the clicked view, and the fragment switches on its id. The copy views are kept only in this
 * class, not on the fragment, so unbind can detach their listeners. unbind runs once, nulling the
 * fragment fields and listeners, and a second call throws IllegalStateException.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BusinessChargeTipFragment_ViewBinding implements Unbinder {
  private BusinessChargeTipFragment target;

  private View tvAccountCopyView;

  private View tvNameCopyView;

  @UiThread
  public BusinessChargeTipFragment_ViewBinding(final BusinessChargeTipFragment target,
      View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAccountCopy, "method 'onViewClicked'");
    tvAccountCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the fragment's single handler can tell the two copy
        // buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNameCopy, "method 'onViewClicked'");
    tvNameCopyView = view;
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
    final BusinessChargeTipFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvAccountName = null;

    tvAccountCopyView.setOnClickListener(null);
    tvAccountCopyView = null;
    tvNameCopyView.setOnClickListener(null);
    tvNameCopyView = null;
  }
}
