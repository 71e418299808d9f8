/*
 * Attaches UnRegisterFragment's click handler to its three buttons and detaches it on unbind. Each
 * button gets its own debouncing listener that forwards the clicked view, so onViewClicked tells
 * the buttons apart by id. The views are kept in fields so unbind can clear their listeners.
 */
package com.zalsabex.three.mine.unregister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class UnRegisterFragment_ViewBinding implements Unbinder {
  private UnRegisterFragment target;

  private View importanceView;

  private View nextView;

  private View backView;

  @UiThread
  public UnRegisterFragment_ViewBinding(final UnRegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_importance, "method 'onViewClicked'");
    importanceView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. This keeps a double tap from pushing two fragments or opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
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
    // Unbinding twice throws. Clearing the listeners and references lets the fragment and its
    // views be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    importanceView.setOnClickListener(null);
    importanceView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
