/*
 * Connects a BillDetailsFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the matching fragment field, and unbind clears those fields again. The
 * repayment button is both stored and wired, so a click on it calls clickOrders.
 */
package com.zalsabex.three.order.bill;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class BillDetailsFragment_ViewBinding implements Unbinder {
  private BillDetailsFragment target;

  private View clickOrdersView;

  @UiThread
  public BillDetailsFragment_ViewBinding(final BillDetailsFragment target, View source) {
    // Kept so that unbind can clear the same fragment's fields; setting it to null afterwards
    // marks the binding as cleared.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the quoted field.
    target.tvBillnumber = Utils.findRequiredViewAsType(source, R.id.tv_billnumber, "field 'tvBillnumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDhkMoney = Utils.findRequiredViewAsType(source, R.id.tv_dhk_money, "field 'tvDhkMoney'", TextView.class);
    target.tvDzjeMoney = Utils.findRequiredViewAsType(source, R.id.tv_dzje_money, "field 'tvDzjeMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_afteradapter, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewInclude = Utils.findRequiredView(source, R.id.emptyviews2, "field 'viewInclude'");
    target.mTxtEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvclick_visible, "field 'mTxtClickBtn' and method 'clickOrders'");
    target.mTxtClickBtn = Utils.castView(view, R.id.tvclick_visible, "field 'mTxtClickBtn'", TextView.class);
    // Held separately so that unbind can still remove the listener after the fragment field is
    // cleared.
    clickOrdersView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a double tap calls clickOrders once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrders();
      }
    });
    target.mViewAlginviews = Utils.findRequiredView(source, R.id.alginviews, "field 'mViewAlginviews'");
    target.mRelVisible = Utils.findRequiredViewAsType(source, R.id.rel_visible, "field 'mRelVisible'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailsFragment target = this.target;
    // A second call to unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillnumber = null;
    target.tvDate = null;
    target.tvDhkMoney = null;
    target.tvDzjeMoney = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmptyText = null;
    target.mTxtClickBtn = null;
    target.mViewAlginviews = null;
    target.mRelVisible = null;

    // Removing the listener cuts the click path back to the fragment, which the listener reached
    // through target.
    clickOrdersView.setOnClickListener(null);
    clickOrdersView = null;
  }
}
