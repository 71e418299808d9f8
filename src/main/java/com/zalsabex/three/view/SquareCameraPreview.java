package com.zalsabex.three.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The camera preview surface. While the owner marks it previewing, a tap asks the camera to
 * focus there and shows mFocusImageView at the tapped point; the owner's AutoFocusCallback gets
 * the answer.
 */
public class SquareCameraPreview extends SurfaceView {

    public FocusImageView mFocusImageView;
    public boolean isPreviewing;
    private Camera camera;
    private Camera.AutoFocusCallback autoFocusCallback;

    public SquareCameraPreview(Context context) {
        super(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setAutoFocusCallback(Camera.AutoFocusCallback autoFocusCallback) {
        this.autoFocusCallback = autoFocusCallback;
    }

    public void setmFocusImageView(FocusImageView focusImageView) {
        this.mFocusImageView = focusImageView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isPreviewing) {
            CameraFocus.focus(this, event.getX(), event.getY(), camera, autoFocusCallback, mFocusImageView);
        }
        return true;
    }
}
