/*
 * Binds the picture choice sheet's three text views to the fragment's fields and sends clicks on
 * all of them to the single onViewClicked(View), which tells them apart by id. unbind() clears the
 * fields and the listeners once and throws if it is called again.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ProofingDialogFragment_ViewBinding implements Unbinder {
  private ProofingDialogFragment target;

  private View cameraView;

  private View cameraFileView;

  private View cancelView;

  @UiThread
  public ProofingDialogFragment_ViewBinding(final ProofingDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraView = view;
    // The clicked view is passed on as p0 so that the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_file, "field 'tvCameraFile' and method 'onViewClicked'");
    target.tvCameraFile = Utils.castView(view, R.id.tv_camera_file, "field 'tvCameraFile'", TextView.class);
    cameraFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingDialogFragment target = this.target;
    // A second unbind() fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCamera = null;
    target.tvCameraFile = null;
    target.tvCancel = null;

    // Each view's listener captures the fragment, so all three listeners are removed.
    cameraView.setOnClickListener(null);
    cameraView = null;
    cameraFileView.setOnClickListener(null);
    cameraFileView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
