/*
 * Binds the fragment's RecyclerView field to the comm_recyclerView view in the given root when
 * constructed, and clears that field on unbind.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class WalletStatisticsModeFragment_ViewBinding implements Unbinder {
  private WalletStatisticsModeFragment target;

  @UiThread
  public WalletStatisticsModeFragment_ViewBinding(WalletStatisticsModeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, and names the field
    // in its message.
    target.commRecyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'commRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletStatisticsModeFragment target = this.target;
    // unbind works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commRecyclerView = null;
  }
}
