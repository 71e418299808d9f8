/*
 * Clips the image to a rounded rectangle that is rebuilt in each onDraw from the view's current
 * size, then lets the ImageView draw inside that clip.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (6dp) on all four sides.
 */
public class RoundAllCornerImageView extends AppCompatImageView {

    /**
     * Reused on every draw so onDraw allocates nothing, and reset before each new shape is added.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundAllCornerImageView(Context context) {
        this(context, null);
    }

    public RoundAllCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels, used for both corner radii; at density 2 this is 12 px.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count undoes the clip, so it does not reach anything drawn on
        // this canvas later.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
