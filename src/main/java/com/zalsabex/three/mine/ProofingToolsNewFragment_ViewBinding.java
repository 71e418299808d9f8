/*
 * Connects the proofing tools fragment to its layout. The constructor looks up eight views in the
 * given root, stores them in the fragment's fields, and attaches click listeners that forward to
 * the fragment's handler methods. Seven of the views are clickable; the container rlTools is only
 * stored. The binding keeps the fragment and each clicked view so that unbind can later null the
 * fragment's fields and detach the listeners, which it allows only once.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ProofingToolsNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private ProofingToolsNewFragment target;

  /**
   * Kept only so unbind can remove the listener. Each of the following ClickView fields plays the
   * same role for one clickable view.
   */
  private View ivCloseClickView;

  private View tvProofingClickView;

  private View tvFreeClickView;

  private View tvProofingToolsFileClickView;

  private View tvProofingToolsKfClickView;

  private View tvProofingToolsHelpClickView;

  private View rlProofingToolsApplyClickView;

  /**
   * Runs on the main thread, with source being an inflated root that contains all eight ids. A
   * missing id or a view of the wrong type throws instead of leaving a field null.
   */
  @UiThread
  public ProofingToolsNewFragment_ViewBinding(final ProofingToolsNewFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and handler, and it shows up in the exception text if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener suppresses rapid repeat taps. The anonymous class captures target,
    // which keeps the fragment reachable from the view until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing, "field 'tvProofing' and method 'onProofingAuthClick'");
    target.tvProofing = Utils.castView(view, R.id.tv_proofing, "field 'tvProofing'", TextView.class);
    tvProofingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProofingAuthClick();
      }
    });
    // Tapping tvFree runs onApplyClick, which is a different handler from the one wired to
    // rlProofingToolsApply below.
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onApplyClick'");
    target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
    tvFreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    // rlTools gets no click listener, so it has no ClickView field, and unbind only clears its
    // fragment field.
    target.rlTools = Utils.findRequiredViewAsType(source, R.id.rl_tools, "field 'rlTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_file, "field 'tvProofingToolsFile' and method 'onProofingFileClick'");
    target.tvProofingToolsFile = Utils.castView(view, R.id.tv_proofing_tools_file, "field 'tvProofingToolsFile'", TextView.class);
    tvProofingToolsFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProofingFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_kf, "field 'tvProofingToolsKf' and method 'onKfClick'");
    target.tvProofingToolsKf = Utils.castView(view, R.id.tv_proofing_tools_kf, "field 'tvProofingToolsKf'", TextView.class);
    tvProofingToolsKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_help, "field 'tvProofingToolsHelp' and method 'onHelpClick'");
    target.tvProofingToolsHelp = Utils.castView(view, R.id.tv_proofing_tools_help, "field 'tvProofingToolsHelp'", TextView.class);
    tvProofingToolsHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proofing_tools_apply, "field 'rlProofingToolsApply' and method 'onProofingApplyClick'");
    target.rlProofingToolsApply = Utils.castView(view, R.id.rl_proofing_tools_apply, "field 'rlProofingToolsApply'", RelativeLayout.class);
    rlProofingToolsApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProofingApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingToolsNewFragment target = this.target;
    // Because target is cleared before anything else, a repeated call stops with this exception
    // rather than running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvProofing = null;
    target.tvFree = null;
    target.rlTools = null;
    target.tvProofingToolsFile = null;
    target.tvProofingToolsKf = null;
    target.tvProofingToolsHelp = null;
    target.rlProofingToolsApply = null;

    // Removing each listener drops the view's reference back to the fragment. Each view field is
    // nulled only after its own listener is cleared.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvProofingClickView.setOnClickListener(null);
    tvProofingClickView = null;
    tvFreeClickView.setOnClickListener(null);
    tvFreeClickView = null;
    tvProofingToolsFileClickView.setOnClickListener(null);
    tvProofingToolsFileClickView = null;
    tvProofingToolsKfClickView.setOnClickListener(null);
    tvProofingToolsKfClickView = null;
    tvProofingToolsHelpClickView.setOnClickListener(null);
    tvProofingToolsHelpClickView = null;
    rlProofingToolsApplyClickView.setOnClickListener(null);
    rlProofingToolsApplyClickView = null;
  }
}
