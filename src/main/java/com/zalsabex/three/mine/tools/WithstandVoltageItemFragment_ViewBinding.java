/*
 * Connects each annotated field of WithstandVoltageItemFragment to its view in the given source
 * view, and sends clicks on the reset and calculate buttons to the fragment's onViewClicked. The
 * constructor does all lookups and listener wiring at once. unbind reverses this by nulling the
 * fields and detaching both listeners, and it can run only once per instance.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class WithstandVoltageItemFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private WithstandVoltageItemFragment target;

  /**
   * Both button views are kept only so unbind can detach their listeners; the fragment has no
   * fields for them.
   */
  private View viewTeBtnReset;

  private View viewTeBtnJisuan;

  @UiThread
  public WithstandVoltageItemFragment_ViewBinding(final WithstandVoltageItemFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // expected class, so a layout mismatch fails here rather than later as a null field.
    target.teHowStrength = Utils.findRequiredViewAsType(source, R.id.te_how_strength, "field 'teHowStrength'", TextView.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rbSeven = Utils.findRequiredViewAsType(source, R.id.rb_seven, "field 'rbSeven'", RadioButton.class);
    target.rgBtnParents = Utils.findRequiredViewAsType(source, R.id.rg_btn_parents, "field 'rgBtnParents'", RadioGroup.class);
    target.llMianzhi = Utils.findRequiredViewAsType(source, R.id.ll_mianzhi, "field 'llMianzhi'", LinearLayout.class);
    target.llZhongzhi = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhi, "field 'llZhongzhi'", LinearLayout.class);
    target.llZhongzhi2 = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhi2, "field 'llZhongzhi2'", LinearLayout.class);
    target.llLizhi = Utils.findRequiredViewAsType(source, R.id.ll_lizhi, "field 'llLizhi'", LinearLayout.class);
    target.edMianzhiKezhong = Utils.findRequiredViewAsType(source, R.id.ed_mianzhi_kezhong, "field 'edMianzhiKezhong'", XEditText.class);
    target.edZhongzhiKezhong = Utils.findRequiredViewAsType(source, R.id.ed_zhongzhi_kezhong, "field 'edZhongzhiKezhong'", XEditText.class);
    target.edZhongzhi2Kezhong = Utils.findRequiredViewAsType(source, R.id.ed_zhongzhi2_kezhong, "field 'edZhongzhi2Kezhong'", XEditText.class);
    target.edLizhiKezhong = Utils.findRequiredViewAsType(source, R.id.ed_lizhi_kezhong, "field 'edLizhiKezhong'", XEditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.te_btn_reset, "method 'onViewClicked'");
    viewTeBtnReset = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_btn_jisuan, "method 'onViewClicked'");
    viewTeBtnJisuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithstandVoltageItemFragment target = this.target;
    // The null check makes a second unbind fail with IllegalStateException instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree; any fragment
    // method that touches them after this point gets a NullPointerException.
    target.teHowStrength = null;
    target.rbThree = null;
    target.rbFive = null;
    target.rbSeven = null;
    target.rgBtnParents = null;
    target.llMianzhi = null;
    target.llZhongzhi = null;
    target.llZhongzhi2 = null;
    target.llLizhi = null;
    target.edMianzhiKezhong = null;
    target.edZhongzhiKezhong = null;
    target.edZhongzhi2Kezhong = null;
    target.edLizhiKezhong = null;
    target.ivIcon = null;
    target.tvUnit = null;

    // Removing the listeners stops later clicks on these buttons from reaching the fragment.
    viewTeBtnReset.setOnClickListener(null);
    viewTeBtnReset = null;
    viewTeBtnJisuan.setOnClickListener(null);
    viewTeBtnJisuan = null;
  }
}
