/*
 * Fills the four @BindView fields of CameraRecordEmptyViewBinder.ViewHolders from its item view,
 * checking each view's type, and clears them again in unbind. ButterKnife.bind in the holder's
 * constructor creates this binding. Each lookup throws if the id is absent or the view has a
 * different type.
 */
package com.zalsabex.three.home.camera;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CameraRecordEmptyViewBinder$ViewHolders_ViewBinding implements Unbinder {
  private CameraRecordEmptyViewBinder.ViewHolders target;

  @UiThread
  public CameraRecordEmptyViewBinder$ViewHolders_ViewBinding(
      CameraRecordEmptyViewBinder.ViewHolders target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not of the given class, and
    // names the field in the message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gri_icd, "field 'gridView'", GridView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status_icd, "field 'textViewStatus'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_date_icd, "field 'mTxtTime'", TextView.class);
    target.mLinRooticd = Utils.findRequiredViewAsType(source, R.id.lin_root_icd, "field 'mLinRooticd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null. A second unbind
    // then throws rather than touching a cleared holder.
    CameraRecordEmptyViewBinder.ViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.textViewStatus = null;
    target.mTxtTime = null;
    target.mLinRooticd = null;
  }
}
