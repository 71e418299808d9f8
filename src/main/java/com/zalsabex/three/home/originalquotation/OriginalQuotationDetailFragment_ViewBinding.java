/*
 * Connects OriginalQuotationDetailFragment to its inflated layout by assigning each view field
 * from the source view. It also wires three clickable views, more, btn and tv_show_more, to the
 * single onClickedView handler. Each lookup is required: a missing id or a view of the wrong class
 * throws while binding, so layout edits and field types must change together. unbind clears every
 * field and listener in one pass and can run only once per binding.
 */
package com.zalsabex.three.home.originalquotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class OriginalQuotationDetailFragment_ViewBinding implements Unbinder {
  private OriginalQuotationDetailFragment target;

  /**
   * view7f0a0491, view7f0a00da and view7f0a09b4 hold the three click views only so that unbind can
   * remove their listeners.
   */
  private View view7f0a0491;

  private View view7f0a00da;

  private View view7f0a09b4;

  @UiThread
  public OriginalQuotationDetailFragment_ViewBinding(final OriginalQuotationDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each line looks up one id under source and casts it to the field's class. The quoted text
    // only feeds the exception message when the lookup fails.
    target.shareHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'shareHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", RelativeLayout.class);
    target.viewShareHead = Utils.findRequiredViewAsType(source, R.id.view_share_head, "field 'viewShareHead'", LinearLayout.class);
    target.distributionContentLl1 = Utils.findRequiredViewAsType(source, R.id.distribution_content_ll_1, "field 'distributionContentLl1'", LinearLayout.class);
    // viewList here and screen further down are both NestedScrollView fields, found under
    // different ids.
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", NestedScrollView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.shareFoot = Utils.findRequiredViewAsType(source, R.id.share_foot, "field 'shareFoot'", RelativeLayout.class);
    target.viewShareFoot = Utils.findRequiredViewAsType(source, R.id.view_share_foot, "field 'viewShareFoot'", RelativeLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rlBasics = Utils.findRequiredViewAsType(source, R.id.rl_basics, "field 'rlBasics'", RelativeLayout.class);
    target.tvalgintext = Utils.findRequiredViewAsType(source, R.id.tvalgintext, "field 'tvalgintext'", TextView.class);
    // A view that is both a field and a click target is found once, then cast into the field and
    // given the listener. The field and the clickable view are therefore the same object.
    view = Utils.findRequiredView(source, R.id.more, "field 'tvMore' and method 'onClickedView'");
    target.tvMore = Utils.castView(view, R.id.more, "field 'tvMore'", TextView.class);
    view7f0a0491 = view;
    // All three listeners call the same onClickedView, so that method has to tell the views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.distributionContentLl = Utils.findRequiredViewAsType(source, R.id.distribution_content_ll, "field 'distributionContentLl'", LinearLayout.class);
    target.distributionContent = Utils.findRequiredViewAsType(source, R.id.distribution_content, "field 'distributionContent'", RelativeLayout.class);
    target.llPagerLimitingContent = Utils.findRequiredViewAsType(source, R.id.ll_pager_limiting_content, "field 'llPagerLimitingContent'", LinearLayout.class);
    target.llPagerLimiting = Utils.findRequiredViewAsType(source, R.id.ll_pager_limiting, "field 'llPagerLimiting'", LinearLayout.class);
    target.llCorrugatedInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_corrugated_info_content, "field 'llCorrugatedInfoContent'", LinearLayout.class);
    target.llCorrugatedInfo = Utils.findRequiredViewAsType(source, R.id.ll_corrugated_info, "field 'llCorrugatedInfo'", LinearLayout.class);
    target.shareBody = Utils.findRequiredViewAsType(source, R.id.share_body, "field 'shareBody'", LinearLayout.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", NestedScrollView.class);
    // This follows the same pattern as more: one lookup feeds both the btn field and view7f0a00da.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickedView'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view7f0a00da = view;
    // Debouncing listeners drop a repeat tap that arrives right after one has been handled, so
    // onClickedView is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The ids here differ from the field names: llSpecialInfo and tvSpecialInfo come from
    // ll_special_version and tv_special_version. A search of the layout by field name will not
    // find them.
    target.llSpecialInfo = Utils.findRequiredViewAsType(source, R.id.ll_special_version, "field 'llSpecialInfo'", LinearLayout.class);
    target.tvSpecialInfo = Utils.findRequiredViewAsType(source, R.id.tv_special_version, "field 'tvSpecialInfo'", TextView.class);
    target.tvShareValidity1Title = Utils.findRequiredViewAsType(source, R.id.tv_share_validity1_title, "field 'tvShareValidity1Title'", TextView.class);
    target.tvShareValidity1Content = Utils.findRequiredViewAsType(source, R.id.tv_share_validity1_content, "field 'tvShareValidity1Content'", TextView.class);
    target.tvShareValidity2 = Utils.findRequiredViewAsType(source, R.id.tv_share_validity2, "field 'tvShareValidity2'", TextView.class);
    target.tvShareValidity2Content = Utils.findRequiredViewAsType(source, R.id.tv_share_validity2_content, "field 'tvShareValidity2Content'", TextView.class);
    target.tvValidity2Content = Utils.findRequiredViewAsType(source, R.id.tv_validity2_content, "field 'tvValidity2Content'", TextView.class);
    // tv_show_more is the third click target, bound with the same pattern and listener as the
    // other two.
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tv_show_more' and method 'onClickedView'");
    target.tv_show_more = Utils.castView(view, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    view7f0a09b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The remaining views are plain fields with no listener, so unbind only sets them to null.
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_takeorder = Utils.findRequiredViewAsType(source, R.id.tv_takeorder, "field 'tv_takeorder'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.llProcessCost = Utils.findRequiredViewAsType(source, R.id.ll_process_cost, "field 'llProcessCost'", LinearLayout.class);
    target.rcvProcessCost = Utils.findRequiredViewAsType(source, R.id.rcv_process_cost, "field 'rcvProcessCost'", RecyclerView.class);
    target.tvProcessCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_process_cost_title, "field 'tvProcessCostTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalQuotationDetailFragment target = this.target;
    // A second call throws, because this.target is set to null before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views of a destroyed
    // layout; any use of them after unbind sees null.
    target.shareHead = null;
    target.tvTitle = null;
    target.shareTitle = null;
    target.viewShareHead = null;
    target.distributionContentLl1 = null;
    target.viewList = null;
    target.shareImg = null;
    target.userName = null;
    target.enterpriseName = null;
    target.shareFoot = null;
    target.viewShareFoot = null;
    target.type = null;
    target.rlBasics = null;
    target.tvalgintext = null;
    target.tvMore = null;
    target.distributionContentLl = null;
    target.distributionContent = null;
    target.llPagerLimitingContent = null;
    target.llPagerLimiting = null;
    target.llCorrugatedInfoContent = null;
    target.llCorrugatedInfo = null;
    target.shareBody = null;
    target.screen = null;
    target.btn = null;
    target.llSpecialInfo = null;
    target.tvSpecialInfo = null;
    target.tvShareValidity1Title = null;
    target.tvShareValidity1Content = null;
    target.tvShareValidity2 = null;
    target.tvShareValidity2Content = null;
    target.tvValidity2Content = null;
    target.tv_show_more = null;
    target.tv_update_time = null;
    target.tv_takeorder = null;
    target.tv_empty = null;
    target.llProcessCost = null;
    target.rcvProcessCost = null;
    target.tvProcessCostTitle = null;

    // Listeners are removed before the held views are dropped, so those views no longer call back
    // into the fragment.
    view7f0a0491.setOnClickListener(null);
    view7f0a0491 = null;
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a09b4.setOnClickListener(null);
    view7f0a09b4 = null;
  }
}
