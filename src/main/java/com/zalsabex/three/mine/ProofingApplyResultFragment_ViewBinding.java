/*
 * Wires the result screen's ten views into the fragment's fields and gives the retry text view a
 * click listener that calls onApplyClick(). Every lookup is required, so the layout must hold all
 * ten ids even though the fragment shows only some of them for a given result type.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ProofingApplyResultFragment_ViewBinding implements Unbinder {
  private ProofingApplyResultFragment target;

  /**
   * Only the retry view gets a listener, so it is the only view kept for unbind() to detach.
   */
  private View againApplyView;

  @UiThread
  public ProofingApplyResultFragment_ViewBinding(final ProofingApplyResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultHint = Utils.findRequiredViewAsType(source, R.id.tv_result_hint, "field 'tvResultHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "field 'tvAgainApply' and method 'onApplyClick'");
    target.tvAgainApply = Utils.castView(view, R.id.tv_again_apply, "field 'tvAgainApply'", TextView.class);
    againApplyView = view;
    // Debounced, so a double tap on retry runs onApplyClick() once and does not push or pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    target.tvGoMain = Utils.findRequiredViewAsType(source, R.id.tv_go_main, "field 'tvGoMain'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_down_time, "field 'llDownTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingApplyResultFragment target = this.target;
    // Calling unbind() a second time fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvResultHint = null;
    target.tvAgainApply = null;
    target.tvQq = null;
    target.ivQrCode = null;
    target.llWait = null;
    target.tvGoMain = null;
    target.tvDownTime = null;
    target.llDownTime = null;

    // Removing the listener drops the anonymous class's hold on the fragment it captured.
    againApplyView.setOnClickListener(null);
    againApplyView = null;
  }
}
