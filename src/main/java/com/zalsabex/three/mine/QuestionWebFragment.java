/*
 * Shows a preview video card above the web page, fed by QuestionViewModel's video list. When the
 * list arrives, the first entry's resource and preview URLs are converted. getPreViewPic then
 * stores the path and loads a rounded preview off the main thread, and setPlayer configures the
 * player with that path, so getPreViewPic must run before setPlayer. Tapping the preview either
 * starts playback at once or first shows an inflated tips layout over a blurred preview; setStatus
 * moves between these three view states by hiding everything with goneAll and then revealing one
 * set. The isPlay and isPause flags, together with orientationUtils, control rotation, fullscreen
 * and release across the lifecycle callbacks.
 */
package com.zalsabex.three.mine;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.navigation.androidx.FragmentHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zalsabex.hud.Helper;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.VideoResourceBean;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.BlurTransformation;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.NetState;
import com.zalsabex.three.view.RadiusGSYVideoPlayer;

import java.io.File;
import java.util.Objects;

public class QuestionWebFragment extends BaseWebFragment {

    /**
     * View states passed to setStatus: waiting with the preview and play icon, tips over a blurred
     * preview, and the player itself.
     */
    private static final int STATUS_WATTING_START = 0;
    private static final int STATUS_SHOW_FLOW_TIPS = 1;
    private static final int STATUS_SHOW_VIDEO = 2;

    @BindView(R.id.showVideoImageView)
    ImageView showVideoImageView;
    /**
     * Not bound by ButterKnife; both text views live in the stubbed layout and are looked up in
     * setViewStub after it inflates.
     */
    TextView showVideoTextView;
    TextView closeTextView;
    @BindView(R.id.broadcastImageView)
    ImageView broadcastImageView;
    @BindView(R.id.flowUseViewStub)
    ViewStub flowUseViewStub;
    /**
     * Null until the stub is first inflated; setViewStub uses it as the guard that makes inflation
     * happen only once.
     */
    private View flowLayout;

    /**
     * Video URL set in getPreViewPic and read by setPlayer and onClick; mBitmapStr holds the
     * converted preview image URL that openEffect reloads.
     */
    private String path;
    private String mBitmapStr;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.player)
    RadiusGSYVideoPlayer player;
    private OrientationUtils orientationUtils;
    /**
     * isPlay turns true on the first onPrepared and decides whether onDestroy releases the player;
     * isPause follows onPause and onResume, so rotation only reaches the player while it is
     * playing in the foreground.
     */
    private boolean isPause, isPlay;

    /**
     * Stores the URL and title under "web_url" and "web_title" in the arguments bundle obtained
     * through FragmentHelper.
     */
    public static BaseWebFragment newInstance(String url, String title) {
        QuestionWebFragment fragment = new QuestionWebFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString("web_url", url);
        args.putString("web_title", title);
        return fragment;
    }

    private QuestionViewModel viewModel;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_web, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(QuestionViewModel.class);

        // Only the first list entry is used, and a null or empty list does nothing; its URLs are
        // rewritten through ImageUtil.convertImgUrl before anything reads them.
        viewModel.getVideoUrl().observe(this, listResource -> {
            if (listResource.data!=null&&!listResource.data.isEmpty()){
                listResource.data.get(0).setResourcePath(ImageUtil.convertImgUrl(listResource.data.get(0).getResourcePath()));
                listResource.data.get(0).setPreviewPic(ImageUtil.convertImgUrl(listResource.data.get(0).getPreviewPic()));
                getPreViewPic(listResource.data.get(0));
                setPlayer();
            }
        });
    }

    private void setPlayer() {
        GSYVideoType.setRenderType(1);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Playback is cached while playing into a folder under the public Movies directory named
        // by Constant.USER_PIC_HEAD; the player does not rotate automatically, and fullscreen can
        // be locked.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setFullHideStatusBar(true)
                .setIsTouchWiget(false)
                .setCachePath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        .getAbsolutePath()+ Constant.USER_PIC_HEAD))

                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }

                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);

        // Uses the path captured by getPreViewPic. The callbacks above refer to orientationUtils,
        // which is only created after this call, so they rely on it existing by the time
        // preparation finishes.
        player.setUp(path, true, null);

        orientationUtils = new OrientationUtils(getActivity(), player);
        //设置旋转
        orientationUtils.setEnable(false);
        // Rotation is forced by hand here: resolveByClick turns the screen to landscape before the
        // player switches to window fullscreen.
        player.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            player.startWindowFullscreen(getActivity(), false, false);
        });
        player.getBackButton().setVisibility(View.GONE);
        player.isFullHideStatusBar();
    }
    /**
     * Stores the path synchronously so that setPlayer, called right after, sees it, and then
     * starts the preview load on the disk IO executor. When the image is ready, the callback
     * returns early if the fragment has no activity; otherwise it switches to the UI thread to
     * show the card, the play icon and the rounded preview.
     */
    private void getPreViewPic(VideoResourceBean bitmap) {

        path = bitmap.getResourcePath();
        new AppExecutors().diskIO().execute(() -> {
            mBitmapStr = bitmap.getPreviewPic();
            Glide.with(MainApplication.getInstance()).load(mBitmapStr).apply(RequestOptions.bitmapTransform(
                    new RoundedCorners(Helper.dpToPixel(8F,MainApplication.getInstance())))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

                    if(getActivity()==null){
                        return;
                    }
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {

                        // rlVideo becomes null once the bindings are cleared in unbind, so a late
                        // image must not touch the views.
                        if(rlVideo==null){
                            return;
                        }
                        rlVideo.setVisibility(View.VISIBLE);
                        broadcastImageView.setVisibility(View.VISIBLE);
                        showVideoImageView.setImageDrawable(drawable);
                    });
                }
            });

        });
    }
    @OnClick(R.id.showVideoImageView)
    public void onClick() {

        // An empty path means there is no video to play, so the tap is ignored.
        if(path.isEmpty()){
            return;
        }
        // Network status 1 plays straight away. Any other status shows the tips layout over a
        // blurred preview and waits for the user to choose play or close.
        if (NetState.getNetWorkStatus(MainApplication.getInstance()) == 1) {
            player.setVisibility(View.VISIBLE);
            player.startPlayLogic();
            setStatus(STATUS_SHOW_VIDEO);
        } else {
            setViewStub();
            setStatus(STATUS_SHOW_FLOW_TIPS);
        }
    }
    /**
     * Reloads the preview URL into showVideoImageView, blurred at radius 25 and rounded to 8dp
     * when isBlur is true, and only rounded otherwise. The transformations run in the listed
     * order, so the blur is applied before the corners are cut.
     */
    private void openEffect(boolean isBlur) {

        MultiTransformation<Bitmap> base =
                 new MultiTransformation<>(new BlurTransformation(MainApplication.getInstance(), 25), new RoundedCorners(Helper.dpToPixel(8F,MainApplication.getInstance())));

        flowUseViewStub.measure(showVideoImageView.getMeasuredWidth(), showVideoImageView.getMeasuredHeight());
        if (isBlur) {
            Glide.with(MainApplication.getInstance()).load(mBitmapStr).apply(RequestOptions.bitmapTransform(base)).into(showVideoImageView);
        } else {
            Glide.with(MainApplication.getInstance()).load(mBitmapStr).apply(RequestOptions.bitmapTransform(
                    new RoundedCorners(Helper.dpToPixel(8F,MainApplication.getInstance())))).into(showVideoImageView);
        }
    }

    /**
     * Inflates the tips layout only on the first call and reuses it afterwards. Its play text
     * starts playback whatever the network status, and its close text returns to the waiting
     * state.
     */
    private void setViewStub() {
        if (flowLayout == null) {
            flowLayout = flowUseViewStub.inflate();
            showVideoTextView = flowLayout.findViewById(R.id.showVideoTextView);
            closeTextView = flowLayout.findViewById(R.id.tv_close);
            showVideoTextView.setOnClickListener(view -> {
                setStatus(STATUS_SHOW_VIDEO);
                player.setVisibility(View.VISIBLE);
                player.startPlayLogic();
            });
            closeTextView.setOnClickListener(view -> setStatus(STATUS_WATTING_START));
        }
    }

    /**
     * Every change starts from all four views hidden, so each case only lists what it shows. For
     * example, STATUS_SHOW_FLOW_TIPS reveals the preview and the tips and reloads the preview
     * blurred, while STATUS_SHOW_VIDEO leaves only the player visible.
     */
    private void setStatus(int status) {
        goneAll();
        switch (status) {
            case STATUS_SHOW_FLOW_TIPS:
                showVideoImageView.setVisibility(View.VISIBLE);
                flowUseViewStub.setVisibility(View.VISIBLE);
                openEffect(true);
                break;
            case STATUS_SHOW_VIDEO:
                openEffect(false);
                player.setVisibility(View.VISIBLE);
                break;
            case STATUS_WATTING_START:
                broadcastImageView.setVisibility(View.VISIBLE);
                showVideoImageView.setVisibility(View.VISIBLE);
                openEffect(false);
                break;
        }
    }

    private void goneAll() {
        broadcastImageView.setVisibility(View.GONE);
        showVideoImageView.setVisibility(View.GONE);
        // Once the stub has been inflated, visibility set on the ViewStub is forwarded to the
        // inflated layout, which is how the tips layout is hidden and shown here.
        flowUseViewStub.setVisibility(View.GONE);
        player.setVisibility(View.GONE);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (player != null && isPlay && !isPause) {
            player.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns to portrait first. If the player was in window fullscreen, leaving it handles
        // this back press and returns true; otherwise the base class decides.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        // getCurrentPlayer is used so the pause and resume reach whichever player instance is
        // active, including a fullscreen one.
        if (player != null) player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        if (player != null) player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if it prepared at least once; the orientation listener is
        // released either way.
        if (isPlay) {
            if (player != null) player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
    }
}
