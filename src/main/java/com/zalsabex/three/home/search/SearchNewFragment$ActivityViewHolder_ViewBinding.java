/*
 * Binds the views of one inflated group-buying activity row to the fields of
 * SearchNewFragment.ActivityViewHolder, and releases them again. The constructor looks up each
 * view in source by resource id, casts it to the field's declared type and stores it on target.
 * unbind sets every one of those fields and the stored target back to null, so the holder stops
 * referring to the row's views. A binding is made once per holder, and unbind can succeed only
 * once after that.
 */
package com.zalsabex.three.home.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalsabex.three.R;

public class SearchNewFragment$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind. After that it is null, and that null is
   * how unbind recognises a second call.
   */
  private SearchNewFragment.ActivityViewHolder target;

  @UiThread
  public SearchNewFragment$ActivityViewHolder_ViewBinding(SearchNewFragment.ActivityViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is of
    // another type. The quoted text names the field in that error. Several ids differ from the
    // field names: title fills corrugatedType, title2 fills supplierName and vip_badge fills
    // vipPrice. A layout rename must therefore follow the id, not the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.ivExclusive = Utils.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'ivExclusive'", ImageView.class);
    target.corrugatedType = Utils.findRequiredViewAsType(source, R.id.title, "field 'corrugatedType'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.title2, "field 'supplierName'", TextView.class);
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vipPrice'", TextView.class);
    target.linVisibleBadge = Utils.findRequiredViewAsType(source, R.id.lin_visible_badge, "field 'linVisibleBadge'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.tv_aleadybuy_number, "field 'volume'", TextView.class);
    target.volumenew = Utils.findRequiredViewAsType(source, R.id.tv_aleadybuy_numbernew, "field 'volumenew'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.timeSuffix = Utils.findRequiredViewAsType(source, R.id.time_suffix, "field 'timeSuffix'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'clRoot'", RelativeLayout.class);
    target.iv_new_customer = Utils.findRequiredViewAsType(source, R.id.iv_new_customer, "field 'iv_new_customer'", ImageView.class);
    target.iv_lowprice = Utils.findRequiredViewAsType(source, R.id.iv_lowprice, "field 'iv_lowprice'", ImageView.class);
    target.tvXgLine = Utils.findRequiredViewAsType(source, R.id.tv_xg_line, "field 'tvXgLine'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_xg_title, "field 'tvTitle'", TextView.class);
    target.tv_cardboard = Utils.findRequiredViewAsType(source, R.id.tv_cardboard, "field 'tv_cardboard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewFragment.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. Any field added to the constructor
    // needs a matching line in this list, or the holder keeps that view after unbinding.
    target.image = null;
    target.type = null;
    target.ivExclusive = null;
    target.corrugatedType = null;
    target.supplierName = null;
    target.vipPrice = null;
    target.linVisibleBadge = null;
    target.price = null;
    target.volume = null;
    target.volumenew = null;
    target.buyNow = null;
    target.timeLayout = null;
    target.timeSuffix = null;
    target.countdownView = null;
    target.progressLayout = null;
    target.progressBar = null;
    target.progressText = null;
    target.clRoot = null;
    target.iv_new_customer = null;
    target.iv_lowprice = null;
    target.tvXgLine = null;
    target.tvTitle = null;
    target.tv_cardboard = null;
  }
}
