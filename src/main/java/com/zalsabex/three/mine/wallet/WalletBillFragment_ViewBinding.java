/*
 * Binds nine views of WalletBillFragment when constructed. These are the pager, the app bar, the
 * dot list, the refresh layout, the main list, three text views and a detail row. unbind nulls the
 * same nine fields and may be called only once.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

/**
 * Binds WalletBillFragment's views; written by hand like the committed bindings,
 * since none was committed for it.
 */
public class WalletBillFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private WalletBillFragment target;

  @UiThread
  public WalletBillFragment_ViewBinding(final WalletBillFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or names a view of another type, so
    // all nine views must exist.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerViewVpDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_vp_dot, "field 'recyclerViewVpDot'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The fragment's recyclerView field is bound to R.id.comm_recyclerView, so its id differs from
    // the field's name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvConsumptionRanking = Utils.findRequiredViewAsType(source, R.id.tv_consumption_ranking, "field 'tvConsumptionRanking'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBillFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nine fields assigned in the constructor, so adding a binding there needs a
    // matching line here.
    target.viewpager = null;
    target.appbarLayout = null;
    target.recyclerViewVpDot = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvConsumptionRanking = null;
    target.tvData = null;
    target.rlDetail = null;
    target.tvAmount = null;
  }
}
