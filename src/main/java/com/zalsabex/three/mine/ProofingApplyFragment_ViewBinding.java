/*
 * Binds the proofing apply screen's views into the fragment's fields through Butterknife and
 * routes four clickable text views to the fragment's click handlers. The constructor looks up
 * every view in the given root, so the layout must hold each id. A missing or wrongly typed view
 * fails at construction, and the error names the quoted field. unbind() undoes this work once: it
 * drops the view references held by the fragment and detaches the four listeners.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ProofingApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks the bindings as already cleared.
   */
  private ProofingApplyFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, so unbind() can still
   * remove their listeners after those fields are nulled.
   */
  private View whatXytView;

  private View applyView;

  private View useView;

  private View relationKfView;

  @UiThread
  public ProofingApplyFragment_ViewBinding(final ProofingApplyFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEnterpriseHint = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_hint, "field 'tvEnterpriseHint'", TextView.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    target.etEnterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'etEnterprise'", EditText.class);
    target.tvQqHint = Utils.findRequiredViewAsType(source, R.id.tv_qq_hint, "field 'tvQqHint'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Each clickable view is fetched once as a plain View for the listener and then cast for the
    // field. The description names both the field and the handler, so a lookup error points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_what_xyt, "field 'tvWhatXyt' and method 'onWhatXytClick'");
    target.tvWhatXyt = Utils.castView(view, R.id.tv_what_xyt, "field 'tvWhatXyt'", TextView.class);
    whatXytView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first one, so a quick double tap calls onWhatXytClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatXytClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onApplyClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onUseClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation_kf, "field 'tvRelationKf' and method 'onRelationClick'");
    target.tvRelationKf = Utils.castView(view, R.id.tv_relation_kf, "field 'tvRelationKf'", TextView.class);
    relationKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingApplyFragment target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnterpriseHint = null;
    target.tvEnterprise = null;
    target.etEnterprise = null;
    target.tvQqHint = null;
    target.tvQq = null;
    target.etQq = null;
    target.tvPhoneHint = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvWhatXyt = null;
    target.tvApply = null;
    target.tvUse = null;
    target.tvRelationKf = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // fragment reachable.
    whatXytView.setOnClickListener(null);
    whatXytView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    useView.setOnClickListener(null);
    useView = null;
    relationKfView.setOnClickListener(null);
    relationKfView = null;
  }
}
