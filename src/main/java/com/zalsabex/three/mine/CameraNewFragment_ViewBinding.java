/*
 * Fills CameraNewFragment's view fields from an inflated layout and clears them again on unbind.
 * There is only one constructor, so the caller must pass the root view that holds all seventeen
 * ids. Every field set in the constructor is nulled in unbind, and the two calls bracket the time
 * the fragment may touch these views. Binding and unbinding run on the UI thread.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.FocusImageView;
import com.zalsabex.three.view.SquareCameraPreview;

public class CameraNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null check in unbind relies on this.
   */
  private CameraNewFragment target;

  @UiThread
  public CameraNewFragment_ViewBinding(CameraNewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // text. Fields bound before the failing one stay set.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SquareCameraPreview.class);
    target.focusImageView = Utils.findRequiredViewAsType(source, R.id.focusImageView, "field 'focusImageView'", FocusImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.btnTake = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'btnTake'", ImageView.class);
    // btnTakeWhite and btnTake are separate views with their own ids, and both must exist in the
    // layout.
    target.btnTakeWhite = Utils.findRequiredViewAsType(source, R.id.btn_take_white, "field 'btnTakeWhite'", ImageView.class);
    target.btnPhotoRotate = Utils.findRequiredViewAsType(source, R.id.btn_photo_rotate, "field 'btnPhotoRotate'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.btnScreen = Utils.findRequiredViewAsType(source, R.id.btn_screen, "field 'btnScreen'", CheckBox.class);
    target.btnFlash = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'btnFlash'", CheckBox.class);
    target.btnPhotoSize = Utils.findRequiredViewAsType(source, R.id.btn_photo_size, "field 'btnPhotoSize'", CheckBox.class);
    target.btnPhotoColor = Utils.findRequiredViewAsType(source, R.id.btn_photo_color, "field 'btnPhotoColor'", CheckBox.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    // Field names and ids differ from here on: tvWhiteColor comes from R.id.tv_white, and black,
    // red and blue follow the same pattern. A rename on either side must be matched on the other.
    target.tvWhiteColor = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tvWhiteColor'", TextView.class);
    target.tvBlackColor = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tvBlackColor'", TextView.class);
    target.tvRedColor = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRedColor'", TextView.class);
    target.tvBlueColor = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tvBlueColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraNewFragment target = this.target;
    // Calling unbind twice throws here, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared, so no view from the old layout stays reachable through
    // the fragment.
    target.surfaceview = null;
    target.focusImageView = null;
    target.rlImg = null;
    target.btnTake = null;
    target.btnTakeWhite = null;
    target.btnPhotoRotate = null;
    target.all = null;
    target.llBottom = null;
    target.btnScreen = null;
    target.btnFlash = null;
    target.btnPhotoSize = null;
    target.btnPhotoColor = null;
    target.llColor = null;
    target.tvWhiteColor = null;
    target.tvBlackColor = null;
    target.tvRedColor = null;
    target.tvBlueColor = null;
  }
}
