/*
 * Rounds the player by giving the view an outline provider and clipping to it, so the video
 * surface and the controls drawn over it are cut along the same curve.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The help videos' player, its picture and controls clipped to rounded corners (8dp).
 */
public class RadiusGSYVideoPlayer extends StandardGSYVideoPlayer {

    public RadiusGSYVideoPlayer(Context context) {
        super(context);
    }

    public RadiusGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // 8dp in pixels, taken from the screen density; at density 3 the radius is 24 px.
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's width and height at the time it is asked
                // for, so the corners stay rounded at any size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // The outline alone only shapes the shadow; clipping also cuts the children drawn inside
        // the player.
        setClipToOutline(true);
    }
}
