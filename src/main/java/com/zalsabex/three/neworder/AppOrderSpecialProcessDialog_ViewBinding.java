/*
 * Binds the special-process dialog's views and clicks. The constructor looks up the list and
 * empty-text views by id and stores them in the fragment's fields. It routes the close and confirm
 * buttons to the fragment's single onViewClicked. unbind undoes this and may run only once.
 */
package com.zalsabex.three.neworder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AppOrderSpecialProcessDialog_ViewBinding implements Unbinder {
  private AppOrderSpecialProcessDialog target;

  private View tvCloseView;

  private View btnConfirmView;

  @UiThread
  public AppOrderSpecialProcessDialog_ViewBinding(AppOrderSpecialProcessDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // quoted text names the field in that error.
    target.rcvSpecialProcess = Utils.findRequiredViewAsType(source, R.id.rcvSpecialProcess, "field 'rcvSpecialProcess'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    tvCloseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap on confirm is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    AppOrderSpecialProcessDialog target = this.target;
    // The target is cleared before the fields, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSpecialProcess = null;
    target.tvEmpty = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous click
    // handlers.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
