/*
 * Binds BankCardListFragment's views from an inflated layout by assigning rcvBankCard and
 * tvChangeCompanyAccount and attaching a debounced click listener on the change-account text that
 * calls the fragment's onViewClicked. unbind reverses this once, nulling the fragment fields and
 * detaching the listener, and a second call throws IllegalStateException.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BankCardListFragment_ViewBinding implements Unbinder {
  private BankCardListFragment target;

  private View tvChangeCompanyAccountView;

  @UiThread
  public BankCardListFragment_ViewBinding(final BankCardListFragment target, View source) {
    this.target = target;

    target.rcvBankCard = Utils.findRequiredViewAsType(source, R.id.rcv_bank_card, "field 'rcvBankCard'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports every
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.tv_change_company_account, "field 'tvChangeCompanyAccount' and method 'onViewClicked'");
    target.tvChangeCompanyAccount = Utils.castView(view, R.id.tv_change_company_account, "field 'tvChangeCompanyAccount'", TextView.class);
    tvChangeCompanyAccountView = view;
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
    final BankCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use, because any later call finds null and throws.
    this.target = null;

    target.rcvBankCard = null;
    target.tvChangeCompanyAccount = null;

    tvChangeCompanyAccountView.setOnClickListener(null);
    tvChangeCompanyAccountView = null;
  }
}
