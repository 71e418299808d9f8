/*
 * Connects CorrugatedPopupWindow's grid and toggle views to its fields when built with the popup
 * and its root view, and a debouncing listener passes toggle taps to target.onClick(). unbind
 * clears those fields and the listener so the binding no longer holds the views.
 */
package com.zalsabex.three.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Binds CorrugatedPopupWindow's grid and its "show all" toggle, whose clicks go to onClick()
 * (written by hand in the committed bindings' form; no processor runs).
 */
public class CorrugatedPopupWindow_ViewBinding implements Unbinder {
  private CorrugatedPopupWindow target;

  private View tvShowAllView;

  @UiThread
  public CorrugatedPopupWindow_ViewBinding(final CorrugatedPopupWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One view serves as both field and click target; it is kept in tvShowAllView so unbind can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onClick'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    tvShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrugatedPopupWindow target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvShowAll = null;

    tvShowAllView.setOnClickListener(null);
    tvShowAllView = null;
  }
}
