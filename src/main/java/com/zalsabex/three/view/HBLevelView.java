/*
 * Stores a count clamped to 0..100 and, on each draw, paints the full-width grey track and then a
 * blue bar from the left edge to that percentage of the width.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a share of 100 (the wallet statistics' per-channel ratio), with
 * round ends on a grey track. Counts outside 0..100 are clamped.
 */
public class HBLevelView extends View {

    private static final int MAX_COUNT = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentCount;

    public HBLevelView(Context context) {
        this(context, null);
    }

    public HBLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFEEEEEE"));
        levelPaint.setColor(Color.parseColor("#FF2D7BF7"));
    }

    public void setCurrentCount(int count) {
        // For example, 150 becomes 100 and -5 becomes 0.
        currentCount = Math.max(0, Math.min(MAX_COUNT, count));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A count of 0 draws no bar at all.
        if (currentCount > 0) {
            // For example, width 300 and count 40 give right = 120; the bar keeps the track's
            // radius, so both ends match.
            rect.right = getWidth() * currentCount / (float) MAX_COUNT;
            canvas.drawRoundRect(rect, radius, radius, levelPaint);
        }
    }
}
