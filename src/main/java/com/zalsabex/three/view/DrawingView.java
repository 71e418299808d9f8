/*
 * Keeps a list of CustomBitmap overlays and redraws them whenever their matrices change. onDraw
 * centres each picture the first time the view has a width, then has each bitmap draw itself
 * through its own matrix. onTouchEvent follows one gesture from ACTION_DOWN to ACTION_UP in the
 * down, last and span fields. While motion is on, each move is applied to every matrix alike, so
 * the pictures keep their places relative to each other. The camera, the autofocus callback and
 * the focus frame set here are only handed on to CameraFocus.focus when a tap ends.
 */
package com.zalsabex.three.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture laid over the camera preview. Each added CustomBitmap starts centred. While motion
 * is on, one finger drags the pictures and two fingers pinch them larger or smaller; with motion
 * off they stay put. A tap (a touch that does not move) focuses the camera while previewing,
 * since this view covers the preview.
 */
public class DrawingView extends View {

    /**
     * Set by the owner; while it is false, a tap does nothing.
     */
    public boolean isPreviewing;
    private final List<CustomBitmap> bitmaps = new ArrayList<>();
    /**
     * How far, in pixels, a finger may wander from its down point and still count as a tap.
     */
    private final int touchSlop;
    private boolean isMotion;
    private Camera camera;
    private Camera.AutoFocusCallback autoFocusCallback;
    private FocusImageView focusImageView;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastSpan;
    /**
     * Becomes true once the finger leaves the slop or a second finger lands; after that, ACTION_UP
     * does not focus and a one-finger move drags.
     */
    private boolean moved;

    public DrawingView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addBitmap(CustomBitmap bitmap) {
        bitmaps.add(bitmap);
        invalidate();
    }

    public void setIsMotion(boolean isMotion) {
        this.isMotion = isMotion;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setAutoFocusCallback(Camera.AutoFocusCallback autoFocusCallback) {
        this.autoFocusCallback = autoFocusCallback;
    }

    public void setmFocusImageView(FocusImageView focusImageView) {
        this.focusImageView = focusImageView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (CustomBitmap bitmap : bitmaps) {
            // The width check waits for layout, since centring against a zero width would be
            // wrong; for example, a 1080-wide view and a 400-wide bitmap give x = 340.
            if (!bitmap.placed && getWidth() > 0) {
                bitmap.matrix.setTranslate((getWidth() - bitmap.bitmap.getWidth()) / 2f,
                        (getHeight() - bitmap.bitmap.getHeight()) / 2f);
                bitmap.placed = true;
            }
            bitmap.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than the last point, so slow creeping still
                // adds up past the slop.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (isMotion && event.getPointerCount() > 1) {
                    float span = span(event);
                    // lastSpan is 0 just after a finger lifts, so the first move of a renewed
                    // pinch only records the span; otherwise a span of 300 over 200 scales by 1.5
                    // about the midpoint of the first two fingers.
                    if (lastSpan > 0 && span > 0) {
                        float scale = span / lastSpan;
                        float px = (event.getX(0) + event.getX(1)) / 2;
                        float py = (event.getY(0) + event.getY(1)) / 2;
                        for (CustomBitmap bitmap : bitmaps) {
                            bitmap.matrix.postScale(scale, scale, px, py);
                        }
                    }
                    lastSpan = span;
                    invalidate();
                } else if (isMotion && moved) {
                    for (CustomBitmap bitmap : bitmaps) {
                        // Moves by the change since the previous event, not since the down point.
                        bitmap.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    }
                    invalidate();
                }
                // Also updated during a pinch, so a drag that follows starts from here instead of
                // jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // Makes the next pinch take its ratio afresh.
                lastSpan = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && isPreviewing) {
                    CameraFocus.focus(this, event.getX(), event.getY(), camera, autoFocusCallback, focusImageView);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Distance between the first two pointers; both callers run only while a second finger is
     * down.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
