/*
 * Binds views from a layout root onto the fields of a ProofingToolsFragment and routes their
 * clicks to its handler methods. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps each clickable view in a field of its own and gives it a debouncing
 * listener that calls one method on the target. unbind is meant to follow the constructor exactly
 * once: it nulls the target's view fields and then detaches the listeners, and a second call
 * throws IllegalStateException.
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

public class ProofingToolsFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment held until unbind; a null here marks the bindings as already cleared.
   */
  private ProofingToolsFragment target;

  /**
   * The binder keeps its own reference to each view that has a click listener, so unbind can still
   * reach these views after it has nulled the target's fields.
   */
  private View view2131230950;

  private View view2131231115;

  private View view2131231118;

  private View view2131231127;

  private View view2131231126;

  private View view2131231124;

  private View view2131230970;

  @UiThread
  public ProofingToolsFragment_ViewBinding(final ProofingToolsFragment target, View source) {
    this.target = target;

    View view;
    // The description string feeds Butterknife's error message if the id is not found in source,
    // naming both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131230950 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing, "field 'tvProofing' and method 'onProofingAuthClick'");
    target.tvProofing = Utils.castView(view, R.id.tv_proofing, "field 'tvProofing'", TextView.class);
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProofingAuthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onApplyClick'");
    target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    // rlTools has no click handler, so it is looked up and cast in one step and the binder keeps
    // no reference to it.
    target.rlTools= Utils.findRequiredViewAsType(source, R.id.rl_tools, "field 'rlTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_file, "field 'tvProofingToolsFile' and method 'onProofingFileClick'");
    target.tvProofingToolsFile = Utils.castView(view, R.id.tv_proofing_tools_file, "field 'tvProofingToolsFile'", TextView.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProofingFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_kf, "field 'tvProofingToolsKf' and method 'onKfClick'");
    target.tvProofingToolsKf = Utils.castView(view, R.id.tv_proofing_tools_kf, "field 'tvProofingToolsKf'", TextView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proofing_tools_help, "field 'tvProofingToolsHelp' and method 'onHelpClick'");
    target.tvProofingToolsHelp = Utils.castView(view, R.id.tv_proofing_tools_help, "field 'tvProofingToolsHelp'", TextView.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proofing_tools_apply, "field 'rlProofingToolsApply' and method 'onProofingApplyClick'");
    target.rlProofingToolsApply = Utils.castView(view, R.id.rl_proofing_tools_apply, "field 'rlProofingToolsApply'", RelativeLayout.class);
    view2131230970 = view;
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
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated unbind hits the check above and throws.
    ProofingToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvProofing = null;
    target.tvFree = null;
    target.rlTools= null;
    target.tvProofingToolsFile = null;
    target.tvProofingToolsKf = null;
    target.tvProofingToolsHelp = null;
    target.rlProofingToolsApply = null;

    // Listeners are removed through the binder's own view references, because the target's fields
    // were nulled just above.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
