package com.zalsabex.three.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held while the camera is open, in steps of 90 degrees, and keeps the
 * value of the moment a picture is taken.
 */
public class CameraOrientationListener extends OrientationEventListener {

    private int currentNormalizedOrientation;
    private int rememberedNormalizedOrientation;

    public CameraOrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            currentNormalizedOrientation = normalize(orientation);
        }
    }

    /**
     * 0 for 315..45 degrees, 90 for 45..135, 180 for 135..225 and 270 for 225..315.
     */
    private static int normalize(int degrees) {
        if (degrees > 315 || degrees <= 45) {
            return 0;
        }
        if (degrees <= 135) {
            return 90;
        }
        if (degrees <= 225) {
            return 180;
        }
        return 270;
    }

    public void rememberOrientation() {
        rememberedNormalizedOrientation = currentNormalizedOrientation;
    }
}
