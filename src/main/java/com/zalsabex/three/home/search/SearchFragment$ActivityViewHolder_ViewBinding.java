/*
 * Connects an ActivityViewHolder's view fields to the views inside one activity row layout, and
 * later disconnects them. The constructor stores the holder and looks up every field by id in the
 * source view. unbind then sets all those fields back to null, and it works only once.
 * ButterKnife.bind in the holder's constructor creates this binding, so the lookups happen each
 * time a row holder is built.
 */
package com.zalsabex.three.home.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalsabex.three.R;

public class SearchFragment$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private SearchFragment.ActivityViewHolder target;

  @UiThread
  public SearchFragment$ActivityViewHolder_ViewBinding(SearchFragment.ActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails with an error that
    // names the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.ivExclusive = Utils.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'ivExclusive'", ImageView.class);
    // Ids and field names differ here: corrugatedType reads R.id.title and supplierName reads
    // R.id.title2, so renaming a layout id means editing this line, not the field.
    target.corrugatedType = Utils.findRequiredViewAsType(source, R.id.title, "field 'corrugatedType'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.title2, "field 'supplierName'", TextView.class);
    // vipPrice is the TextView with id vip_badge; volume and volumenew below come from the
    // tv_aleadybuy_number ids.
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vipPrice'", TextView.class);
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
    target.iv_new_customer = Utils.findRequiredViewAsType(source, R.id.iv_new_customer, "field 'iv_new_customer'", ImageView.class);
    target.iv_lowprice = Utils.findRequiredViewAsType(source, R.id.iv_lowprice, "field 'iv_lowprice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.ActivityViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields marks this binding as spent.
    this.target = null;

    // Nulling every view reference means the holder object no longer keeps the row's views
    // reachable.
    target.image = null;
    target.type = null;
    target.ivExclusive = null;
    target.corrugatedType = null;
    target.supplierName = null;
    target.vipPrice = null;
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
    target.iv_new_customer = null;
    target.iv_lowprice = null;
  }
}
