/*
 * Binds the views of the quotation detail layout into the fields of a QuotationDetailNewFragment
 * with ButterKnife, and sends clicks on nine of those views to the fragment's onClickedView. The
 * constructor looks up every id under the given root view and writes each result into the
 * fragment. For each clickable view it also keeps a private reference, so that unbind can later
 * remove its listener. unbind then clears every fragment field and every listener. It may run only
 * once per binding instance.
 */
package com.zalsabex.three.home.quotation_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRecyclerView;

public class QuotationDetailNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value marks the bindings as cleared, so a
   * second unbind call throws.
   */
  private QuotationDetailNewFragment target;

  /**
   * This field and the eight like it below hold the views that got a click listener, so that
   * unbind can detach those listeners after the fragment's own fields are cleared.
   */
  private View view7f090515;

  private View view7f090516;

  private View view7f0900d8;

  private View view7f0902cc;

  private View view7f090080;

  private View view7f09031a;

  private View view7f09035d;

  private View view7f090342;

  private View view7f09034e;

  /**
   * Must be called on the UI thread with the root of the inflated layout. Every lookup is a
   * required one and throws when its id is missing, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public QuotationDetailNewFragment_ViewBinding(QuotationDetailNewFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is looked up first as a plain View, then cast
    // and stored.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description is only used in
    // the error message when the view is missing or has the wrong type.
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    target.validity2 = Utils.findRequiredViewAsType(source, R.id.validity2, "field 'validity2'", TextView.class);
    target.tvTakeorderTitle = Utils.findRequiredViewAsType(source, R.id.tv_takeorder_title, "field 'tvTakeorderTitle'", TextView.class);
    target.tvTakeorder = Utils.findRequiredViewAsType(source, R.id.tv_takeorder, "field 'tvTakeorder'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvLogisticsFlag = Utils.findRequiredViewAsType(source, R.id.tv_logisticsFlag, "field 'tvLogisticsFlag'", TextView.class);
    target.tvStevedoreFlag = Utils.findRequiredViewAsType(source, R.id.tv_stevedoreFlag, "field 'tvStevedoreFlag'", TextView.class);
    target.rlBasics = Utils.findRequiredViewAsType(source, R.id.rl_basics, "field 'rlBasics'", RelativeLayout.class);
    // Clickable views are looked up as a raw View first, because the same object is cast into the
    // fragment field, kept for unbind and given a listener. The description names both the field
    // and the method so that a failure reports both.
    view = Utils.findRequiredView(source, R.id.tv_material_switch_left, "field 'tvMaterialSwitchLeft' and method 'onClickedView'");
    target.tvMaterialSwitchLeft = Utils.castView(view, R.id.tv_material_switch_left, "field 'tvMaterialSwitchLeft'", TextView.class);
    // Kept here because unbind clears the fragment's field before it detaches listeners.
    view7f090515 = view;
    // Every click handler in this constructor forwards to the same onClickedView, passing the
    // clicked view. The fragment therefore has to tell the nine sources apart by that view.
    // DebouncingOnClickListener drops a repeat click that arrives before its shared enabled flag
    // is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.llMaterialSwitch = Utils.findRequiredViewAsType(source, R.id.ll_material_switch, "field 'llMaterialSwitch'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_material_switch_right, "field 'tvMaterialSwitchRight' and method 'onClickedView'");
    target.tvMaterialSwitchRight = Utils.castView(view, R.id.tv_material_switch_right, "field 'tvMaterialSwitchRight'", TextView.class);
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.recyclerViewMaterial = Utils.findRequiredViewAsType(source, R.id.recycler_view_material, "field 'recyclerViewMaterial'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more_material, "field 'tvShowMoreMaterial' and method 'onClickedView'");
    target.tvShowMoreMaterial = Utils.castView(view, R.id.tv_show_more_material, "field 'tvShowMoreMaterial'", TextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.llMaterialList = Utils.findRequiredViewAsType(source, R.id.ll_material_list, "field 'llMaterialList'", LinearLayout.class);
    target.recyclerViewBase = Utils.findRequiredViewAsType(source, R.id.recycler_view_base, "field 'recyclerViewBase'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more_base, "field 'tvShowMoreBase' and method 'onClickedView'");
    target.tvShowMoreBase = Utils.castView(view, R.id.tv_show_more_base, "field 'tvShowMoreBase'", TextView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.llBaseList = Utils.findRequiredViewAsType(source, R.id.ll_base_list, "field 'llBaseList'", LinearLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickedView'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.layoutQuotationStrategy = Utils.findRequiredView(source, R.id.layout_quotation_strategy, "field 'layoutQuotationStrategy'");
    target.llContents = Utils.findRequiredViewAsType(source, R.id.ll_contents, "field 'llContents'", LinearLayout.class);
    target.rlContents = Utils.findRequiredViewAsType(source, R.id.rl_contents, "field 'rlContents'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contents_title, "field 'tvContentsTitle' and method 'onClickedView'");
    target.tvContentsTitle = Utils.castView(view, R.id.tv_contents_title, "field 'tvContentsTitle'", TextView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.llBasePaperCodes = Utils.findRequiredViewAsType(source, R.id.ll_base_paper_codes, "field 'llBasePaperCodes'", LinearLayout.class);
    target.rlBasePaperCodes = Utils.findRequiredViewAsType(source, R.id.rl_base_paper_codes, "field 'rlBasePaperCodes'", RelativeLayout.class);
    target.llCorrugates = Utils.findRequiredViewAsType(source, R.id.ll_corrugates, "field 'llCorrugates'", LinearLayout.class);
    target.rlCorrugates = Utils.findRequiredViewAsType(source, R.id.rl_corrugates, "field 'rlCorrugates'", RelativeLayout.class);
    // A ConstraintLayout container is clickable here too, so onClickedView can receive a layout as
    // well as TextViews.
    view = Utils.findRequiredView(source, R.id.csl_allSelected, "field 'cslAllSelected' and method 'onClickedView'");
    target.cslAllSelected = Utils.castView(view, R.id.csl_allSelected, "field 'cslAllSelected'", ConstraintLayout.class);
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_paper_title, "field 'tvBasePaperTitle' and method 'onClickedView'");
    target.tvBasePaperTitle = Utils.castView(view, R.id.tv_base_paper_title, "field 'tvBasePaperTitle'", TextView.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_corrugates_title, "field 'tvCorrugatesTitle' and method 'onClickedView'");
    target.tvCorrugatesTitle = Utils.castView(view, R.id.tv_corrugates_title, "field 'tvCorrugatesTitle'", TextView.class);
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Like layoutQuotationStrategy, bound without a type check.
    target.layoutMaterialChange = Utils.findRequiredView(source, R.id.layout_material_change, "field 'layoutMaterialChange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the field clearing below after this.target has
    // been set to null.
    QuotationDetailNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the exception above instead of
    // clearing twice.
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view hierarchy after its
    // view is gone. After this, code in the fragment must not touch these fields until a new
    // binding is made.
    target.validity = null;
    target.validity2 = null;
    target.tvTakeorderTitle = null;
    target.tvTakeorder = null;
    target.tvUpdateTime = null;
    target.tvLogisticsFlag = null;
    target.tvStevedoreFlag = null;
    target.rlBasics = null;
    target.tvMaterialSwitchLeft = null;
    target.llMaterialSwitch = null;
    target.scrollView = null;
    target.tvMaterialSwitchRight = null;
    target.recyclerViewMaterial = null;
    target.tvShowMoreMaterial = null;
    target.llMaterialList = null;
    target.recyclerViewBase = null;
    target.tvShowMoreBase = null;
    target.llBaseList = null;
    target.ivAll = null;
    target.btn = null;
    target.layoutQuotationStrategy = null;
    target.llContents = null;
    target.rlContents = null;
    target.tvContentsTitle = null;
    target.llBasePaperCodes = null;
    target.rlBasePaperCodes = null;
    target.llCorrugates = null;
    target.rlCorrugates = null;
    target.cslAllSelected = null;
    target.tvBasePaperTitle = null;
    target.tvCorrugatesTitle = null;
    target.layoutMaterialChange = null;

    // Listeners are removed through the saved references, so this still works even though the
    // matching fragment fields are already null.
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
  }
}
