/*
 * Connects the four tool buttons in ToolsFragment's view to its onViewClicked handler and releases
 * them again in unbind. The constructor finds each button by id, installs a
 * DebouncingOnClickListener on it and keeps the view in a field, so unbind can clear its listener
 * later. unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  private View view7f0a0ad2;

  private View view7f0a0ad6;

  private View view7f0a0a63;

  private View view7f0a01a6;

  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the bound method.
    // The same holds for each lookup below.
    view = Utils.findRequiredView(source, R.id.while_pressure, "method 'onViewClicked'");
    view7f0a0ad2 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withstand_voltage, "method 'onViewClicked'");
    view7f0a0ad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_conversion, "method 'onViewClicked'");
    view7f0a0a63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dimension_conversion, "method 'onViewClicked'");
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call hits the check above and throws.
    target = null;

    view7f0a0ad2.setOnClickListener(null);
    view7f0a0ad2 = null;
    view7f0a0ad6.setOnClickListener(null);
    view7f0a0ad6 = null;
    view7f0a0a63.setOnClickListener(null);
    view7f0a0a63 = null;
    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
  }
}
