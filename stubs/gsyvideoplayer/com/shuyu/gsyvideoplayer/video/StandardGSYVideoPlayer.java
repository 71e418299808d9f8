/*
 * Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the player library is not rebuilt):
 * a FrameLayout around an android.widget.VideoView with a start/pause button in the middle, a back
 * button at the top left and a full-screen button at the bottom right. A url is set up lazily and
 * opened by startPlayLogic. Window full screen moves this view into the activity's content frame
 * (GSYVideoManager.backFromWindowFull and a portrait configuration bring it back); with the lock
 * option a lock button there hides the other controls and tells the LockClickListener.
 * Subclasses (the app's rounded player) get the three view constructors and init(Context).
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    protected VideoView videoView;
    protected ImageView startButton;
    protected ImageView backButton;
    protected ImageView fullscreenButton;
    protected ImageView lockButton;

    private String url;
    private boolean opened;
    private boolean pausedByLifecycle;
    private int pausedPosition;

    private boolean fullHideStatusBar;
    private boolean needLockFull;
    private boolean locked;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    /** Where the player sat before window full screen; null while it is not in full screen. */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Builds the video view and the controls; every constructor calls it once. */
    protected void init(Context context) {
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        backButton = button(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = button(context, android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        lockButton = button(context, android.R.drawable.ic_lock_idle_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);

        videoView.setOnPreparedListener(mp -> {
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
        });
        videoView.setOnCompletionListener(mp -> startButton.setImageResource(android.R.drawable.ic_media_play));
        videoView.setOnErrorListener((mp, what, extra) -> {
            opened = false;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            return true;
        });
        startButton.setOnClickListener(v -> {
            if (!opened) {
                startPlayLogic();
            } else if (videoView.isPlaying()) {
                videoView.pause();
                startButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                videoView.start();
                startButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
        backButton.setOnClickListener(v -> {
            if (!quitWindowFullscreen()) {
                Activity activity = activity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            int shown = locked ? GONE : VISIBLE;
            startButton.setVisibility(shown);
            backButton.setVisibility(shown);
            fullscreenButton.setVisibility(shown);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    /** Keeps url for startPlayLogic; nothing is opened yet. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (opened) {
            videoView.stopPlayback();
        }
        this.url = url;
        this.opened = false;
        return !TextUtils.isEmpty(url);
    }

    /** Like setUp: the video view is given the url only when playback starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /** Opens the url that was set up and plays it from the start. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        opened = true;
        pausedByLifecycle = false;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** The player that plays now: this view, in or out of window full screen. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public boolean isFullHideStatusBar() {
        return fullHideStatusBar;
    }

    public void setFullHideStatusBar(boolean fullHideStatusBar) {
        this.fullHideStatusBar = fullHideStatusBar;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    /** Pauses playback and keeps the position for onVideoResume. */
    public void onVideoPause() {
        if (opened && videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            pausedByLifecycle = true;
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /** Resumes what onVideoPause paused, from the kept position when seek is true. */
    public void onVideoResume(boolean seek) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            if (seek) {
                videoView.seekTo(pausedPosition);
            }
            videoView.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** Stops playback, frees the media player and leaves window full screen. */
    public void release() {
        quitWindowFullscreen();
        videoView.stopPlayback();
        opened = false;
        pausedByLifecycle = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Follows a turn of the screen: landscape goes to window full screen, portrait comes back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            quitWindowFullscreen();
        }
    }

    /**
     * Moves this view over the whole content frame of the activity, hiding the action bar and the
     * status bar as asked (the status bar also when the builder's fullHideStatusBar is set).
     * Playback goes on from the same position.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activity(context);
        if (activity == null || normalParent != null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        boolean playing = videoView.isPlaying();
        int position = videoView.getCurrentPosition();
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        if (statusBar || fullHideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        carryOn(playing, position);
        return this;
    }

    /**
     * Puts the view back where it was before window full screen. Returns false when it was not in
     * full screen.
     */
    public boolean quitWindowFullscreen() {
        if (normalParent == null) {
            return false;
        }
        Activity activity = activity(getContext());
        boolean playing = videoView.isPlaying();
        int position = videoView.getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        normalParent = null;
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        if (locked) {
            lockButton.performClick();
        }
        lockButton.setVisibility(GONE);
        carryOn(playing, position);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url);
        }
        return true;
    }

    /** A moved VideoView loses its surface and reopens the video: seek back and go on playing. */
    private void carryOn(boolean playing, int position) {
        if (opened) {
            videoView.seekTo(position);
            if (playing) {
                videoView.start();
            }
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
