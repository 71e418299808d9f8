/*
 * Connects the finish fragment's date TextView to its layout view and clears that field again on
 * unbind.
 */
package com.zalsabex.three.mine.unregister;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class UnRegisterApplyFinishFragment_ViewBinding implements Unbinder {
  private UnRegisterApplyFinishFragment target;

  @UiThread
  public UnRegisterApplyFinishFragment_ViewBinding(UnRegisterApplyFinishFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks tv_finish_date or that view is not a TextView, so a layout
    // mismatch fails here rather than at setText.
    target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnRegisterApplyFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinishDate = null;
  }
}
