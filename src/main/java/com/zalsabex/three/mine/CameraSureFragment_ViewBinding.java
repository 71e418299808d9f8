/*
 * Binds CameraSureFragment's five view fields from its inflated layout and nulls them on unbind.
 * The constructor runs on the UI thread once the layout exists, and unbind runs once afterwards.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CameraSureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null marks that the bindings are gone.
   */
  private CameraSureFragment target;

  @UiThread
  public CameraSureFragment_ViewBinding(CameraSureFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or has
    // another class.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.tvProofingContinue = Utils.findRequiredViewAsType(source, R.id.tv_proofing_continue, "field 'tvProofingContinue'", TextView.class);
    target.tvProofingComplete = Utils.findRequiredViewAsType(source, R.id.tv_proofing_complete, "field 'tvProofingComplete'", TextView.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", CheckBox.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSureFragment target = this.target;
    // A repeated unbind throws here, because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImg = null;
    target.tvProofingContinue = null;
    target.tvProofingComplete = null;
    target.btnScreen = null;
    target.rlBottom = null;
  }
}
