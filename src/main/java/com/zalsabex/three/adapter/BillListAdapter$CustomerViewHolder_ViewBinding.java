/*
 * Looks up each view of a bill list row by its id inside the source view and stores it in the
 * matching field of a BillListAdapter.CustomerViewHolder, then sets those fields back to null on
 * unbind. The constructor keeps the holder as its target, and unbind can run only once, because a
 * second call finds the target already null and throws.
 */
package com.zalsabex.three.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BillListAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private BillListAdapter.CustomerViewHolder target;

  @UiThread
  public BillListAdapter$CustomerViewHolder_ViewBinding(BillListAdapter.CustomerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.tvBilllistTitle = Utils.findRequiredViewAsType(source, R.id.tv_billlist_title, "field 'tvBilllistTitle'", TextView.class);
    target.tvBilllistStatus = Utils.findRequiredViewAsType(source, R.id.tv_billlist_status, "field 'tvBilllistStatus'", TextView.class);
    target.tvBilllistMoney = Utils.findRequiredViewAsType(source, R.id.tv_billlist_money, "field 'tvBilllistMoney'", TextView.class);
    target.tvbilllistData = Utils.findRequiredViewAsType(source, R.id.tvbilllist_data, "field 'tvbilllistData'", TextView.class);
    target.tvBilllistDzje = Utils.findRequiredViewAsType(source, R.id.tv_billlist_dzje, "field 'tvBilllistDzje'", TextView.class);
    target.mRelclickRoot = Utils.findRequiredViewAsType(source, R.id.rootclick, "field 'mRelclickRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListAdapter.CustomerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail instead of nulling
    // the same holder twice.
    this.target = null;

    target.mImgStatus = null;
    target.tvBilllistTitle = null;
    target.tvBilllistStatus = null;
    target.tvBilllistMoney = null;
    target.tvbilllistData = null;
    target.tvBilllistDzje = null;
    target.mRelclickRoot = null;
  }
}
