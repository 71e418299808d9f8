/*
 * Binds CameraUploadFragment's recyclerView and tvUpload fields to views found by id in the given
 * root view. unbind sets both fields to null and forgets the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zalsabex.three.home.camera;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CameraUploadFragment_ViewBinding implements Unbinder {
  private CameraUploadFragment target;

  @UiThread
  public CameraUploadFragment_ViewBinding(CameraUploadFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call fails the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tvUpload = null;
  }
}
