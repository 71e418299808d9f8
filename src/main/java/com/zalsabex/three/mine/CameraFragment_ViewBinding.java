/*
 * Looks up each view that CameraFragment uses in an inflated hierarchy and stores it straight into
 * the fragment's fields, then clears those fields on unbind. The constructor has to run on the UI
 * thread after the layout exists. unbind is called once when the views go away, so the fields are
 * non-null only between the two calls.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.FocusImageView;
import com.zalsabex.three.view.SquareCameraPreview;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards is how unbind tells that the bindings
   * were already cleared.
   */
  private CameraFragment target;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target) {
    // Binds against the target's window decor view, so every id is searched across the whole
    // window rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or the view has another class. A failure part way through leaves the earlier fields
    // already set.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SquareCameraPreview.class);
    target.focusImageView = Utils.findRequiredViewAsType(source, R.id.focusImageView, "field 'focusImageView'", FocusImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.btnTake = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'btnTake'", ImageView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RelativeLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", CheckBox.class);
    target.btnFlash = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'btnFlash'", CheckBox.class);
    target.btnPhotoSize = Utils.findRequiredViewAsType(source, R.id.btn_photo_size, "field 'btnPhotoSize'", CheckBox.class);
    target.btnLock = Utils.findRequiredViewAsType(source, R.id.btn_lock, "field 'btnLock'", CheckBox.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // A second unbind fails here, because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    // Nulling every view field means the fragment no longer holds views from the torn-down layout.
    target.surfaceview = null;
    target.focusImageView = null;
    target.rlImg = null;
    target.btnTake = null;
    target.all = null;
    target.tvClose = null;
    target.rlTop = null;
    target.rlBottom = null;
    target.btnScreen = null;
    target.btnFlash = null;
    target.btnPhotoSize = null;
    target.btnLock = null;
    target.tvDescription = null;
  }
}
