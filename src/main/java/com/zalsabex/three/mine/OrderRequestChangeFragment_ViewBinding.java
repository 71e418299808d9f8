/*
 * Binds nine views of the order-request change screen to fields of OrderRequestChangeFragment and
 * later detaches them, in the ButterKnife Unbinder style. The constructor looks up each view in
 * the inflated source by resource id. unbind clears the same fields. unbind may run only once per
 * binding, since a second call finds target null and throws.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class OrderRequestChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks bindings that are already cleared.
   */
  private OrderRequestChangeFragment target;

  @UiThread
  public OrderRequestChangeFragment_ViewBinding(OrderRequestChangeFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.tvCorrugatedLayer = Utils.findRequiredViewAsType(source, R.id.tv_corrugated_layer, "field 'tvCorrugatedLayer'", TextView.class);
    target.tvCorrugatedType = Utils.findRequiredViewAsType(source, R.id.tv_corrugated_type, "field 'tvCorrugatedType'", TextView.class);
    target.tvTongueContent = Utils.findRequiredViewAsType(source, R.id.tv_tongue_content, "field 'tvTongueContent'", TextView.class);
    target.etTongueDefaultContent = Utils.findRequiredViewAsType(source, R.id.et_tongue_default_content, "field 'etTongueDefaultContent'", EditText.class);
    target.tvShrinkageContent = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage_content, "field 'tvShrinkageContent'", TextView.class);
    target.etShrinkageDefaultContent = Utils.findRequiredViewAsType(source, R.id.et_shrinkage_default_content, "field 'etShrinkageDefaultContent'", EditText.class);
    target.tvWidenContent = Utils.findRequiredViewAsType(source, R.id.tv_widen_content, "field 'tvWidenContent'", TextView.class);
    target.etWidenDefaultContent = Utils.findRequiredViewAsType(source, R.id.et_widen_default_content, "field 'etWidenDefaultContent'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRequestChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the throw above rather than clearing
    // the fields a second time.
    this.target = null;

    target.tvCorrugatedLayer = null;
    target.tvCorrugatedType = null;
    target.tvTongueContent = null;
    target.etTongueDefaultContent = null;
    target.tvShrinkageContent = null;
    target.etShrinkageDefaultContent = null;
    target.tvWidenContent = null;
    target.etWidenDefaultContent = null;
    target.tvSave = null;
  }
}
