/*
 * Plays one video, given as a url argument, in a GSY video player with rotation handling.
 * onActivityCreated sets up the player with a cache directory and a callback that marks playback
 * as prepared. It then loads the url and wires the fullscreen button to rotate through
 * OrientationUtils. Lifecycle callbacks pause and resume the current player and forward
 * configuration changes only while it is prepared and not paused. onDestroy releases the player
 * and the orientation listener. On back, orientation is handled and window fullscreen is left
 * before the screen itself can be popped.
 */
package com.zalsabex.three.auth;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.navigation.androidx.AwesomeToolbar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;

import java.io.File;

public class ShowVideioFragment extends BaseFragment {

    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    /**
     * Set once the player reports onPrepared; it gates both configuration forwarding and release.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotation events that arrive while paused are not
     * passed to the player.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;

    /**
     * Returns a new instance that stores the given url as its argument.
     */
    public static ShowVideioFragment newInstance(String url) {

        ShowVideioFragment fragment = new ShowVideioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_show_video, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The cache directory is the public Movies directory path with Constant.USER_PIC_HEAD
        // appended as a suffix.
        gsyVideoOption
                .setCachePath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        .getAbsolutePath() + Constant.USER_PIC_HEAD))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        isPlay = true;
                    }
                })
                .build(player);

        // With no arguments or an empty url, the player is left without a source.
        if (getArguments() != null && !getArguments().getString("url").isEmpty()) {

            player.setUpLazy(getArguments().getString("url"), true, null, null, null);
        }
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), player);
        orientationUtils.resolveByClick();
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        player.getFullscreenButton().setOnClickListener(view -> orientationUtils.resolveByClick());

        player.isFullHideStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the player only after onPrepared and while not paused, so it
        // does not relayout before it has content or while backgrounded.
        if (isPlay && !isPause) {
            player.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public boolean onBackPressed() {

        if (orientationUtils != null) {
            // backToProtVideo runs on every back press, before the window-fullscreen check.
            orientationUtils.backToProtVideo();
        }
        // If the player was in window fullscreen, this back press is used up leaving it, and the
        // screen stays.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }

        return super.onBackPressed();

    }

    @Override
    public void onPause() {
        // Pauses the current player before the superclass call; isPause is set only afterwards.
        player.getCurrentPlayer().onVideoPause();

        super.onPause();

        isPause = true;
    }

    @Override
    public void onResume() {
        // Resumes the current player, then clears isPause so rotation forwarding applies again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if it was prepared. orientationUtils is null if
        // onActivityCreated never ran, hence the check.
        if (isPlay) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

}
