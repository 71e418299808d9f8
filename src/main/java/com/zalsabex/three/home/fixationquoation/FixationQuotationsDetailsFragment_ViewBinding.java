/*
 * Connects the details fragment's fields to views in its inflated layout and routes clicks on
 * three views to the fragment's onViewClick; unbind undoes all of it. The constructor needs the
 * layout to exist already, because every lookup is required: a missing id or a view of the wrong
 * class throws at once, naming the field. The three clicked views are also held here, so that
 * unbind can remove their listeners after the fragment's fields are cleared. Unbind works once per
 * binding.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRecyclerView;
import com.zalsabex.three.view.MyScrollview;

public class FixationQuotationsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as used
   * up.
   */
  private FixationQuotationsDetailsFragment target;

  /**
   * Held only so unbind can detach the click listener; the fragment's own cbAll field is cleared
   * separately.
   */
  private View boundCbAll;

  private View boundTvBuy;

  private View boundShowMore;

  /**
   * Must be called on the main thread with a root view that contains every id looked up below.
   */
  @UiThread
  public FixationQuotationsDetailsFragment_ViewBinding(
      final FixationQuotationsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it; the quoted text only
    // appears in the exception message when the view is missing or of another class.
    target.ivStatusTag = Utils.findRequiredViewAsType(source, R.id.iv_status_tag, "field 'ivStatusTag'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeNew = Utils.findRequiredViewAsType(source, R.id.tv_end_time2, "field 'tvEndTimeNew'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.llSpecialVersion = Utils.findRequiredViewAsType(source, R.id.ll_special_version, "field 'llSpecialVersion'", LinearLayout.class);
    target.llPriceDiscipline = Utils.findRequiredViewAsType(source, R.id.ll_price_discipline, "field 'llPriceDiscipline'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
    target.tvSpecialVersion = Utils.findRequiredViewAsType(source, R.id.tv_special_version, "field 'tvSpecialVersion'", TextView.class);
    target.recyclerViewQuotations = Utils.findRequiredViewAsType(source, R.id.recycler_view_quotations, "field 'recyclerViewQuotations'", MyRecyclerView.class);
    // Reused for each clickable view: it is looked up untyped, cast into the fragment's field,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    boundCbAll = view;
    // ButterKnife's debouncing listener drops clicks that arrive before a re-enable step posted to
    // the main thread has run, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClick, so the fragment has to tell them apart by
        // the passed view.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    boundTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLogisticsFlag = Utils.findRequiredViewAsType(source, R.id.tv_logisticsFlag, "field 'tvLogisticsFlag'", TextView.class);
    target.tvStevedoreFlag = Utils.findRequiredViewAsType(source, R.id.tv_stevedoreFlag, "field 'tvStevedoreFlag'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    // footer is bound as a plain View, with no cast.
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.shareHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'shareHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.validity1 = Utils.findRequiredViewAsType(source, R.id.validity1, "field 'validity1'", TextView.class);
    target.validity3 = Utils.findRequiredViewAsType(source, R.id.validity3, "field 'validity3'", TextView.class);
    target.validity2 = Utils.findRequiredViewAsType(source, R.id.validity2, "field 'validity2'", TextView.class);
    target.validity4 = Utils.findRequiredViewAsType(source, R.id.validity4, "field 'validity4'", TextView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", RelativeLayout.class);
    target.shareFoot = Utils.findRequiredViewAsType(source, R.id.share_foot, "field 'shareFoot'", RelativeLayout.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", MyScrollview.class);
    target.recyclerViewQuotations1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_quotations1, "field 'recyclerViewQuotations1'", LinearLayout.class);
    target.shareBody = Utils.findRequiredViewAsType(source, R.id.share_body, "field 'shareBody'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedScrollView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    // tv_show_more is stored both in the fragment and in boundShowMore, the second copy serving
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tv_show_more' and method 'onViewClick'");
    target.tv_show_more = Utils.castView(view, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    boundShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_takeorder = Utils.findRequiredViewAsType(source, R.id.tv_takeorder, "field 'tv_takeorder'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixationQuotationsDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step fails the binding stays marked as used.
    this.target = null;

    // Nulling the fragment's view fields means it no longer holds views from the old layout after
    // unbinding.
    target.ivStatusTag = null;
    target.tvEndTime = null;
    target.tvEndTimeNew = null;
    target.tvLocationAddress = null;
    target.llSpecialVersion = null;
    target.llPriceDiscipline = null;
    target.content = null;
    target.tvSpecialVersion = null;
    target.recyclerViewQuotations = null;
    target.cbAll = null;
    target.tvBuy = null;
    target.tvLogisticsFlag = null;
    target.tvStevedoreFlag = null;
    target.tvRules = null;
    target.footer = null;
    target.shareHead = null;
    target.tvTitle = null;
    target.validity1 = null;
    target.validity3 = null;
    target.validity2 = null;
    target.validity4 = null;
    target.shareTitle = null;
    target.shareFoot = null;
    target.screen = null;
    target.recyclerViewQuotations1 = null;
    target.shareBody = null;
    target.rvList = null;
    target.shareImg = null;
    target.userName = null;
    target.enterpriseName = null;
    target.tv_show_more = null;
    target.tv_update_time = null;
    target.tv_takeorder = null;
    target.tv_empty = null;

    // Listeners are removed through the saved views rather than the fragment's fields, which were
    // just set to null.
    boundCbAll.setOnClickListener(null);
    boundCbAll = null;
    boundTvBuy.setOnClickListener(null);
    boundTvBuy = null;
    boundShowMore.setOnClickListener(null);
    boundShowMore = null;
  }
}
