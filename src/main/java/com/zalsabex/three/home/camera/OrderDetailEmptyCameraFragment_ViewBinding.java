/*
 * Connects OrderDetailEmptyCameraFragment to its inflated layout. The constructor looks up each
 * view by id in source, assigns the fragment's bound fields and routes clicks on cancel, seller,
 * finish and iv_finish to onViewClick. unbind() undoes all of this and may be called only once.
 */
package com.zalsabex.three.home.camera;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Implements Unbinder, so the holder of this object can release every binding with one unbind()
 * call.
 */
public class OrderDetailEmptyCameraFragment_ViewBinding implements Unbinder {
  private OrderDetailEmptyCameraFragment target;

  /**
   * These four fields keep the views that received click listeners, so unbind can detach them; two
   * of those views have no fragment field.
   */
  private View view2131362447;

  private View view2131362613;

  private View view2131363021;

  private View view2131363023;

  @UiThread
  public OrderDetailEmptyCameraFragment_ViewBinding(
      final OrderDetailEmptyCameraFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The lookup is required and fails if the id is missing from the layout. castView then checks
    // that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.order_detail_cancel, "field 'orderDetailCancel' and method 'onViewClick'");
    target.orderDetailCancel = Utils.castView(view, R.id.order_detail_cancel, "field 'orderDetailCancel'", TextView.class);
    view2131363021 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its reset runs on the
    // main thread, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'mTxtName'", TextView.class);
    target.mTxtVisibleText = Utils.findRequiredViewAsType(source, R.id.tv_algin_pzxdjl, "field 'mTxtVisibleText'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.tv_date_icd, "field 'mTxtDate'", TextView.class);
    target.mIncludeView = Utils.findRequiredView(source, R.id.visible_rel_carmera, "field 'mIncludeView'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gri_icd, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_seller, "field 'orderDetailSeller' and method 'onViewClick'");
    target.orderDetailSeller = Utils.castView(view, R.id.order_detail_seller, "field 'orderDetailSeller'", TextView.class);
    view2131363023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.rlBottomBtnWrap = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn_wrap, "field 'rlBottomBtnWrap'", RelativeLayout.class);
    // iv_finish and finish are looked up only for their clicks; the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view2131362613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClick'");
    view2131362447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of touching views
   * that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailEmptyCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view is gone, which is
    // also why the scroll listener checks toolbar for null.
    target.scrollView = null;
    target.toolbar = null;
    target.orderDetailCancel = null;
    target.mTxtName = null;
    target.mTxtVisibleText = null;
    target.mTxtDate = null;
    target.mIncludeView = null;
    target.gridView = null;
    target.orderDetailSeller = null;
    target.title = null;
    target.header = null;
    target.rlBottomBtnWrap = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    view2131363021.setOnClickListener(null);
    view2131363021 = null;
    view2131363023.setOnClickListener(null);
    view2131363023 = null;
    view2131362613.setOnClickListener(null);
    view2131362613 = null;
    view2131362447.setOnClickListener(null);
    view2131362447 = null;
  }
}
