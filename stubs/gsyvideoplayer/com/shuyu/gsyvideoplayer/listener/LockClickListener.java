/*
 * Plain stand-in for GSYVideoPlayer's LockClickListener (the player library is not rebuilt): told
 * when the full-screen lock button of StandardGSYVideoPlayer locks or unlocks the controls.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
