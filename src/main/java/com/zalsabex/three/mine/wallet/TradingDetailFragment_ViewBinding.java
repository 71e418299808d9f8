/*
 * Binds TradingDetailFragment's recycler view when constructed and clears it in unbind, which may
 * be called only once.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Binds TradingDetailFragment's views; written by hand like the committed bindings,
 * since none was committed for it.
 */
public class TradingDetailFragment_ViewBinding implements Unbinder {
  private TradingDetailFragment target;

  @UiThread
  public TradingDetailFragment_ViewBinding(final TradingDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recycler_view or that view is not a RecyclerView, so the
    // screen fails at binding time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingDetailFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
