/*
 * Binds AddressMaxCarFragment's list field and sends clicks on the confirm and close views to its
 * onViewClicked, which tells them apart by view id. unbind removes both listeners and the field
 * reference.
 */
package com.zalsabex.three.mine.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.R;

public class AddressMaxCarFragment_ViewBinding implements Unbinder {
  private AddressMaxCarFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View addressMaxBtn;

  private View ivFinish;

  @UiThread
  public AddressMaxCarFragment_ViewBinding(final AddressMaxCarFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_maxRecyclerView, "field 'recyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.address_maxBtn, "method 'onViewClicked'");
    addressMaxBtn = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on confirm does
    // not set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinish = view;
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
    AddressMaxCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops a late click from reaching a fragment that has already been
    // unbound.
    addressMaxBtn.setOnClickListener(null);
    addressMaxBtn = null;
    ivFinish.setOnClickListener(null);
    ivFinish = null;
  }
}
