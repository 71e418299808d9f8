/*
 * Plain stand-in for GSYVideoPlayer's GSYVideoType (the player library is not rebuilt): keeps the
 * render type the app asks for. The stand-in player always draws through VideoView's SurfaceView.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int renderType;

    public static void setRenderType(int type) {
        renderType = type;
    }
}
