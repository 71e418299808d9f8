package com.zalsabex.three.view;

import android.hardware.Camera;
import android.view.View;

/**
 * Tap-to-focus shared by SquareCameraPreview and DrawingView: shows the focus frame where the
 * touched view was tapped and asks the camera to focus, whose answer goes to the owner's
 * AutoFocusCallback.
 */
final class CameraFocus {

    private CameraFocus() {
    }

    static void focus(View touched, float x, float y, Camera camera, Camera.AutoFocusCallback callback,
                      FocusImageView focusView) {
        if (camera == null) {
            return;
        }
        if (focusView != null) {
            int[] touchedAt = new int[2];
            int[] parentAt = new int[2];
            touched.getLocationInWindow(touchedAt);
            View parent = (View) focusView.getParent();
            if (parent != null) {
                parent.getLocationInWindow(parentAt);
            }
            focusView.startFocus(touchedAt[0] - parentAt[0] + x, touchedAt[1] - parentAt[1] + y);
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            if (focusView != null) {
                focusView.onFocusFailed();
            }
        }
    }
}
