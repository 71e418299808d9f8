/*
 * Butter Knife view binding for WhilePressureFragment: the constructor finds each required view by
 * id in the inflated layout, casts it, and stores it in the fragment's matching field. For the
 * selector row, reset and calculate views, it also attaches debounced click listeners that all
 * call onViewClicked. unbind must be called at most once; it clears the fragment's fields and
 * detaches those listeners.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class WhilePressureFragment_ViewBinding implements Unbinder {
  private WhilePressureFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View rlScreeningShowView;

  private View teBtnResetView;

  private View teBtnJisuanView;

  @UiThread
  public WhilePressureFragment_ViewBinding(final WhilePressureFragment target, View source) {
    this.target = target;

    View view;
    // The description string labels the error Butter Knife raises when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_screening_show, "field 'rlScreeningShow' and method 'onViewClicked'");
    target.rlScreeningShow = Utils.castView(view, R.id.rl_screening_show, "field 'rlScreeningShow'", RelativeLayout.class);
    rlScreeningShowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked; all
    // three clickable views route there and are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_meditra = Utils.findRequiredViewAsType(source, R.id.ll_meditra, "field 'll_meditra'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.te_btn_reset, "field 'teBtnReset' and method 'onViewClicked'");
    target.teBtnReset = Utils.castView(view, R.id.te_btn_reset, "field 'teBtnReset'", TextView.class);
    teBtnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_btn_jisuan, "field 'teBtnJisuan' and method 'onViewClicked'");
    target.teBtnJisuan = Utils.castView(view, R.id.te_btn_jisuan, "field 'teBtnJisuan'", TextView.class);
    teBtnJisuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.te_screening_show = Utils.findRequiredViewAsType(source, R.id.te_screening_show, "field 'te_screening_show'", TextView.class);
    target.te_how_strength = Utils.findRequiredViewAsType(source, R.id.te_how_strength, "field 'te_how_strength'", TextView.class);
    target.te_a_lv = Utils.findRequiredViewAsType(source, R.id.te_a_lv, "field 'te_a_lv'", EditText.class);
    target.te_c_lv = Utils.findRequiredViewAsType(source, R.id.te_c_lv, "field 'te_c_lv'", EditText.class);
    target.te_b_lv = Utils.findRequiredViewAsType(source, R.id.te_b_lv, "field 'te_b_lv'", EditText.class);
    target.te_e_lv = Utils.findRequiredViewAsType(source, R.id.te_e_lv, "field 'te_e_lv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhilePressureFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlScreeningShow = null;
    target.ll_meditra = null;
    target.teBtnReset = null;
    target.teBtnJisuan = null;
    target.te_screening_show = null;
    target.te_how_strength = null;
    target.te_a_lv = null;
    target.te_c_lv = null;
    target.te_b_lv = null;
    target.te_e_lv = null;

    // Detaching listeners stops the views from keeping references back to the fragment once it is
    // unbound.
    rlScreeningShowView.setOnClickListener(null);
    rlScreeningShowView = null;
    teBtnResetView.setOnClickListener(null);
    teBtnResetView = null;
    teBtnJisuanView.setOnClickListener(null);
    teBtnJisuanView = null;
  }
}
