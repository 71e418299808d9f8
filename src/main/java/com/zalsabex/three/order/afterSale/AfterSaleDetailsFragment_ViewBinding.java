/*
 * Binds and releases the view fields of AfterSaleDetailsFragment. The constructor looks up each
 * view by id in the inflated layout, checks its type, and assigns it to the matching field; unbind
 * sets those fields back to null so the fragment keeps no references to views from a destroyed
 * layout.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AfterSaleDetailsFragment_ViewBinding implements Unbinder {
  private AfterSaleDetailsFragment target;

  @UiThread
  public AfterSaleDetailsFragment_ViewBinding(AfterSaleDetailsFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description string used if the view is missing or has the
    // wrong type.
    target.rvIssuePic = Utils.findRequiredViewAsType(source, R.id.rv_issue_pic, "field 'rvIssuePic'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTxtRecordCode = Utils.findRequiredViewAsType(source, R.id.tv_after_ordernumber, "field 'mTxtRecordCode'", TextView.class);
    target.mTxtOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'mTxtOrderNumber'", TextView.class);
    target.mTxtOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_ordersource, "field 'mTxtOrderSource'", TextView.class);
    target.mTxtCommitData = Utils.findRequiredViewAsType(source, R.id.tv_commit_date, "field 'mTxtCommitData'", TextView.class);
    target.mTxtProcessTime = Utils.findRequiredViewAsType(source, R.id.tv_date_dispose, "field 'mTxtProcessTime'", TextView.class);
    target.mTxtDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTxtDes'", TextView.class);
    target.notImgVisible = Utils.findRequiredViewAsType(source, R.id.visibleimgtext, "field 'notImgVisible'", TextView.class);
    target.tvLogTitle = Utils.findRequiredViewAsType(source, R.id.tv_log_title, "field 'tvLogTitle'", TextView.class);
    target.recyclerViewLog = Utils.findRequiredViewAsType(source, R.id.recycler_view_log, "field 'recyclerViewLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailsFragment target = this.target;
    // Clearing target first means a second unbind call finds null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIssuePic = null;
    target.recyclerView = null;
    target.mTxtRecordCode = null;
    target.mTxtOrderNumber = null;
    target.mTxtOrderSource = null;
    target.mTxtCommitData = null;
    target.mTxtProcessTime = null;
    target.mTxtDes = null;
    target.notImgVisible = null;
    target.tvLogTitle = null;
    target.recyclerViewLog = null;
  }
}
