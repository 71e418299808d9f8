/*
 * Connects BillFragment to its layout. The constructor looks up the six views by id, stores them
 * in the fragment's fields, and routes clicks on tvright to filters and on clickfinish to finishs.
 * unbind nulls those fields, detaches both click listeners, and throws if called a second time.
 */
package com.zalsabex.three.order.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  /**
   * Kept so that unbind can remove the listener on the filter control.
   */
  private View tvRight;

  /**
   * Kept so that unbind can remove the listener on the back control.
   */
  private View clickFinish;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_afteradapter, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Uses findRequiredView because the field is a plain View, so no type check is applied.
    target.viewInclude = Utils.findRequiredView(source, R.id.emptyviews, "field 'viewInclude'");
    target.mTxtEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmptyText'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTxtMoney'", TextView.class);
    target.mTxtResidueMoney = Utils.findRequiredViewAsType(source, R.id.tv_residuemoney, "field 'mTxtResidueMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvright, "method 'filters'");
    tvRight = view;
    // Debounced, so a fast double tap opens the filter dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filters();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickfinish, "method 'finishs'");
    clickFinish = view;
    // Debounced as well, so a fast double tap calls finishs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmptyText = null;
    target.mTxtMoney = null;
    target.mTxtResidueMoney = null;

    tvRight.setOnClickListener(null);
    tvRight = null;
    clickFinish.setOnClickListener(null);
    clickFinish = null;
  }
}
