/*
 * Binds OrderMessageDetailFragment's detail list and call button when constructed, and nulls both
 * in unbind. unbind throws if called a second time.
 */
package com.zalsabex.three.msg;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (no annotation processor runs): binds
 * OrderMessageDetailFragment's list and call button.
 */
public class OrderMessageDetailFragment_ViewBinding implements Unbinder {
  private OrderMessageDetailFragment target;

  @UiThread
  public OrderMessageDetailFragment_ViewBinding(OrderMessageDetailFragment target, View source) {
    this.target = target;

    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'rcvDetail'", RecyclerView.class);
    // The button is bound as a field only; this binding attaches no click listener to it.
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageDetailFragment target = this.target;
    // Setting target to null first makes any later unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDetail = null;
    target.btnCall = null;
  }
}
