/*
 * Wires the delivery detail layout's views into the fragment's annotated fields and sends taps on
 * the back view to the fragment's onViewClicked. The constructor finds every view at once and
 * fails fast if any is missing. unbind clears the fields and the back listener, and throws if it
 * is called a second time.
 */
package com.zalsabex.three.mine.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class DeliveryDetailFragment_ViewBinding implements Unbinder {
  private DeliveryDetailFragment target;

  private View tvBackView;

  @UiThread
  public DeliveryDetailFragment_ViewBinding(final DeliveryDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is absent or the class does not
    // match.
    target.cslToolBar = Utils.findRequiredViewAsType(source, R.id.csl_tool_bar, "field 'cslToolBar'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.rcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'rcvTag'", RecyclerView.class);
    // vTopLine is a plain View, so no cast is needed.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.tvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'tvBuyerPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cslBuyerInfo = Utils.findRequiredViewAsType(source, R.id.csl_buyer_info, "field 'cslBuyerInfo'", ConstraintLayout.class);
    target.deliveryContentRcv = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'deliveryContentRcv'", RecyclerView.class);
    // The back view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The debouncing listener ignores taps that come while an earlier tap is still being handled,
    // so a double tap pops the page once.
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
    DeliveryDetailFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cslToolBar = null;
    target.ivLogo = null;
    target.tvCompanyName = null;
    target.rcvTag = null;
    target.vTopLine = null;
    target.ivLocation = null;
    target.tvBuyerName = null;
    target.tvBuyerPhone = null;
    target.tvAddress = null;
    target.cslBuyerInfo = null;
    target.deliveryContentRcv = null;

    // Removing the listener stops the back view from keeping a reference to the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
