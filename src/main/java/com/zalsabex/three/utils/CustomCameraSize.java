package com.zalsabex.three.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera preview and picture sizes that fit the screen. Camera sizes are landscape, so the
 * screen's longer side is matched with the size's width.
 */
public class CustomCameraSize {

    private static final CustomCameraSize INSTANCE = new CustomCameraSize();

    private CustomCameraSize() {
    }

    public static CustomCameraSize getInstance() {
        return INSTANCE;
    }

    /**
     * The size with the screen's aspect ratio that is largest without its width exceeding the
     * screen's longer side; when none is that small, the closest ratio of any width. Null for no
     * sizes.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        return pick(sizes, screenWidth, screenHeight, true);
    }

    /**
     * The largest size with the aspect ratio closest to the screen's. Null for no sizes.
     */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        return pick(sizes, screenWidth, screenHeight, false);
    }

    /**
     * Sets both sizes on the parameters.
     */
    public void getPictureAndPreViewSize(Camera.Parameters parameters, int screenWidth, int screenHeight) {
        Camera.Size preview = getPreviewSize(parameters.getSupportedPreviewSizes(), screenWidth, screenHeight);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = getPictureSize(parameters.getSupportedPictureSizes(), screenWidth, screenHeight);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
    }

    private Camera.Size pick(List<Camera.Size> sizes, int screenWidth, int screenHeight, boolean boundByScreen) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int longSide = Math.max(screenWidth, screenHeight);
        int shortSide = Math.min(screenWidth, screenHeight);
        double targetRatio = shortSide == 0 ? 0 : (double) longSide / shortSide;
        Camera.Size best = null;
        // The second pass, without the screen bound, only runs when the first found nothing.
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (Camera.Size size : sizes) {
                if (boundByScreen && pass == 0 && longSide > 0 && size.width > longSide) {
                    continue;
                }
                if (best == null || isBetter(size, best, targetRatio)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * Ratios within 0.05 of each other count as equal, and then the larger size wins.
     */
    private static boolean isBetter(Camera.Size a, Camera.Size b, double targetRatio) {
        double diffA = Math.abs((double) a.width / a.height - targetRatio);
        double diffB = Math.abs((double) b.width / b.height - targetRatio);
        if (Math.abs(diffA - diffB) > 0.05) {
            return diffA < diffB;
        }
        return a.width * a.height > b.width * b.height;
    }
}
