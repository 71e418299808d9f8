/*
 * Plain stand-in for GSYVideoPlayer's GSYSampleCallBack (the player library is not rebuilt): the
 * playback events StandardGSYVideoPlayer reports, empty until a caller overrides them.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video at url is prepared and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player left window full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
