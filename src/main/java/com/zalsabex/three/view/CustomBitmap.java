package com.zalsabex.three.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture placed on a DrawingView: the bitmap and the matrix that moves and scales it there.
 */
public class CustomBitmap {

    final Bitmap bitmap;
    final Matrix matrix = new Matrix();
    boolean placed;

    public CustomBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
