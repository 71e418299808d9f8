/*
 * Runs a full-screen camera screen that shows a live preview from camera 0 or 1 under an image
 * overlay loaded from the "path" extra, and saves a composite photo. onCreate binds the views,
 * then initView loads the overlay into a DrawingView and registers this activity as the surface
 * callback. surfaceCreated opens the camera, and surfaceChanged configures it and starts a
 * buffered preview. Every preview frame is turned into JPEG bytes in jdata. The shutter button
 * decodes that latest frame, rotates it by displayDegree, draws it behind the overlay in rlImg,
 * saves a snapshot of rlImg to the gallery and returns the saved name under "fileName". The open
 * camera and the preview flag are shared with the SquareCameraPreview and the DrawingView, and
 * stopPreview releases the camera when the surface or activity goes away.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.CameraOrientationListener;
import com.zalsabex.three.utils.CustomCameraSize;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.view.CustomBitmap;
import com.zalsabex.three.view.DrawingView;
import com.zalsabex.three.view.FocusImageView;
import com.zalsabex.three.view.SquareCameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 自定义相机的拍照界面
 */
public class CameraFragment extends AppCompatActivity  implements SurfaceHolder.Callback, Camera.PictureCallback, CustomAdapt {


    /**
     * Surface the preview is drawn on; init also gives it the focus indicator and autofocus
     * callback, and surfaceCreated and reStartCamera give it the camera.
     */
    @BindView(R.id.surfaceview)
    SquareCameraPreview surfaceview;

    /**
     * Null until surfaceCreated or reStartCamera opens it, and null again after stopPreview
     * releases it. setPreview(true), setupCamera and setFlashModeLight use it without a null
     * check, so they need an open camera.
     */
    private Camera camera = null;
    /**
     * Parent of the DrawingView overlay. Its background receives the captured frame, and it is the
     * view that is snapshotted and saved.
     */
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.btn_take)
    ImageView btnTake;
    @BindView(R.id.btn_flash)
    CheckBox btnFlash;
    @BindView(R.id.btn_screen)
    CheckBox btnScreen;
    @BindView(R.id.btn_photo_size)
    CheckBox btnPhotoSize;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.all)
    RelativeLayout all;
    private CameraManager manager;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.btn_lock)
    CheckBox btnLock;

    @BindView(R.id.focusImageView)
    FocusImageView focusImageView;
    /**
     * Only 0 opens camera 0; any other value opens camera 1. setupCamera also passes it as the id
     * when reading the camera's mounting orientation.
     */
    private int cameraPosition = 0;// 传给Camera.open的摄像头编号
    /**
     * Starts true, so the first setPreview(false) in surfaceChanged calls stopPreview and clears
     * it, which lets the following setPreview(true) run the full setup.
     */
    private boolean isPreviewing = true;//预览模式
    private CameraOrientationListener mOrientationListener;
    // 获取全屏的宽高
    private int PICTURE_SIZE_MAX_WIDTH;
    private int PICTURE_SIZE_MAX_HIGHT;
    private SurfaceHolder surfaceHolder;
    /**
     * Set once in init. The buffered camera callback forwards each frame here after returning the
     * buffer to the camera.
     */
    private PreviewCallback mPreviewCallback;
    /**
     * JPEG bytes of the most recent preview frame, overwritten on every frame; the shutter button
     * decodes this instead of taking a separate picture.
     */
    private byte[] jdata;
    /**
     * Written by setCameraDisplayOrientation and reused to rotate captured bitmaps so they match
     * the preview orientation.
     */
    private int displayDegree;
    /**
     * Replaced by a new instance on every initImg call; surfaceCreated attaches the camera to
     * whichever instance is current then.
     */
    private DrawingView mView;
    /**
     * Height in pixels that the overlay image is scaled to, i.e. the window height minus the top
     * and bottom bar heights.
     */
    private int imgHigh;
    private String path;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @Override
    public void onCreate(Bundle icicle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window feature and flags are set before super.onCreate and setContentView, because a
        // window feature must be requested before any content is set.
        super.onCreate(icicle);
        setContentView(R.layout.fragment_camera);
        ButterKnife.bind(this);
        // initView has to run first: it creates mOrientationListener and mView, which the shutter
        // handler and init depend on.
        initView();
        initStatus();
        initEvent();
    }

    /**
     * 初始化点击相关事件
     */
    private void initEvent() {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This toggle and btnLock show or hide the same two bars, so whichever was changed last
        // decides; unchecking one shows the bars even while the other is still checked.
        btnScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    rlTop.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                } else {
                    rlTop.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each toggle builds a new DrawingView and reloads the overlay image; checked passes mode
        // 0 (setIsMotion(true)) and unchecked passes mode 1 (setIsMotion(false)).
        btnPhotoSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    initImg(1);
                } else {
                    initImg(0);
                }
            }
        });
        btnLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    rlTop.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                } else {
                    rlTop.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        // By the time onClick runs, the CheckBox has already toggled, so isChecked is the new
        // state and selects torch on or off.
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lightSwitch(btnFlash.isChecked());
            }
        });
        btnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the capture work starts and set back to true in the catch, so a
                // failed capture leaves the screen previewing.
                isPreviewing = false;
                mOrientationListener.rememberOrientation();
                try {
                    // If no preview frame has arrived yet, jdata is null and decoding throws; that
                    // lands in the catch below.
                    Bitmap bitmap = decodeSampledBitmapFromByte(jdata);
                    Utils.rotateImage(displayDegree, bitmap);
                    // Rotating by displayDegree turns the sensor-oriented frame to the same angle
                    // the preview showed on screen.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(Utils.rotateImage(displayDegree, bitmap));
                    rlImg.setBackground(bitmapDrawable);
                    // The snapshot holds both the frame, now set as rlImg's background, and the
                    // DrawingView overlay inside rlImg.
                    Bitmap bp = ScreenshotUtils.getBitmapByView(rlImg);
                    String picName = ScreenshotUtils.saveImageToGallery(CameraFragment.this, bp);
                    Intent intent = new Intent();
                    intent.putExtra("fileName", picName);
                    // The caller reads the saved picture name from the "fileName" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    Log.e("CameraFragment", "capture failed", e);
                    isPreviewing = true;
                }
            }
        });
    }

    /**
     * 打开或关闭闪光灯
     */
    private void lightSwitch(boolean turnOn) {
        // Uses torch mode, so the light stays on during preview, unlike the FLASH_MODE_ON that
        // setupCamera sets for capture. It does nothing when no camera is open, and parameter
        // errors are only printed.
        if (turnOn) {
            if (camera != null) {
                try {
                    Camera.Parameters mParameters;
                    mParameters = camera.getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    this.camera.setParameters(mParameters);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            if (camera != null) {
                try {
                    Camera.Parameters mParameters;
                    mParameters = camera.getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    this.camera.setParameters(mParameters);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置沉浸式导航栏
     */
    private void initStatus() {
        // On 5.0 and above the navigation bar is made translucent and the status bar transparent;
        // older versions get both translucent flags instead.
        Window window = this.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setAttributes(localLayoutParams);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            localLayoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setAttributes(localLayoutParams);
        }
    }


    /**
     * Must run after initImg, because it registers the autofocus callback on mView. addCallback
     * makes the surface lifecycle drive camera opening, configuration and release.
     */
    private void init() {

        surfaceHolder = surfaceview.getHolder(); // SurfaceHolder是SurfaceView的控制接口
        surfaceHolder.addCallback(this); // 因为这个类实现了SurfaceHolder.Callback接口，所以回调参数直接this
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// Surface类型
        //surfaceView监听聚焦
        surfaceview.setmFocusImageView(focusImageView);
        surfaceview.setAutoFocusCallback(autoFocusCallback);
        //画板监听聚焦
        mView.setAutoFocusCallback(autoFocusCallback);
        // Compresses the whole frame to JPEG at quality 100. The data is read as NV21, the
        // camera's default preview format, which setupCamera never changes.
        setPreviewCallback(new PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
                final int w = size.width;  //宽度
                final int h = size.height;
                final YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, w, h), 100, os);
                jdata = os.toByteArray();
            }
        });
    }

    /**
     * 设置闪光灯模式
     */
    public void setFlashModeLight(boolean bFlashOpen) {
        // getParameters runs before the feature check, so this needs an open camera. On a device
        // without flash it only shows a toast and leaves the parameters unchanged.
        Camera.Parameters mParameters;
        mParameters = camera.getParameters();
        // 判断设备是否支持闪光灯
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(CameraFragment.this, "你的手机不支持闪光灯！", Toast.LENGTH_SHORT).show();
            return;
        }
        // flash on
        if (bFlashOpen) {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            // flash off
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(mParameters);
    }

    /****Surface创建时打开相机**/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The ids are hard-coded, so a device with a single camera fails to open id 1 and ends
            // in the catch below.
            if (this.cameraPosition == 0) {
                camera = Camera.open(0);
            } else {
                camera = Camera.open(1);
            }
            // Both views get the new camera before the preview is attached, so their focus
            // handling works on the open instance.
            mView.setCamera(camera);
            surfaceview.setCamera(camera);
            camera.setPreviewDisplay(holder); // 通过surfaceview显示取景画面

        } catch (Exception e) {
            // If opening or attaching fails, stopPreview releases whatever camera was opened,
            // leaving camera null for the later callbacks.
            e.printStackTrace();
            stopPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int Width,
                               int Height) { // 当surface的尺寸及格式等信息发生变化时调用
        // Stopping first clears isPreviewing, which makes the setPreview(true) below run
        // setupCamera again for the new surface size. If there is no surface or camera, it returns
        // and the preview stays stopped.
        setPreview(false);
        if (holder.getSurface() == null || camera == null) { // preview surface or camera does not exist
            return;
        }
        try {
            camera.setPreviewDisplay(holder); // 通过surfaceview显示取景画面
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPreview(true);
    }

    /***Surface销毁时停止预览*/
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview, then releases the camera; the next surfaceCreated opens it again.
        setPreview(false);
        stopPreview();
    }

    /**
     * 开始或停止预览
     *
     * @param aIsPreview true-开始预览，false-停止预览
     */
    private void setPreview(boolean aIsPreview) {
        // Starting does nothing while isPreviewing is already true. Stopping calls stopPreview
        // only when a preview is running and a camera exists, but it always clears the flag.
        if (aIsPreview) {
            if (!isPreviewing) {
                // setupCamera runs first so the preview size is fixed before the callback buffer
                // is sized from it.
                setupCamera();
                // The buffer holds one NV21 frame of width*height*3/2 bytes of the chosen preview
                // size; a smaller buffer makes the camera drop its frames.
                Camera.Size bufferSize = camera.getParameters().getPreviewSize();
                // For example, a 1920x1080 preview gives 1920*1080*3/2 = 3,110,400 bytes.
                camera.addCallbackBuffer(new byte[bufferSize.width * bufferSize.height * 3 / 2]);
                camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] bytes, Camera camera) {
                        // Only one buffer is queued, so handing it back at once is what lets the
                        // camera deliver the next frame.
                        camera.addCallbackBuffer(bytes);
                        if (mPreviewCallback != null) {
                            mPreviewCallback.onPreviewFrame(bytes, camera);
                        }
                    }
                });
                camera.startPreview();
                isPreviewing = true;
                // The flag is copied into both views so that they and this activity agree on
                // whether a preview is running.
                surfaceview.isPreviewing = isPreviewing;
                mView.isPreviewing = isPreviewing;
            }

        } else {
            if (isPreviewing && this.camera != null) {
                this.camera.stopPreview();
            }
            isPreviewing = false;
            surfaceview.isPreviewing = isPreviewing;
            mView.isPreviewing = isPreviewing;
        }
    }

    /**
     * This interface is separate from Camera.PreviewCallback; frames reach it only through the
     * buffered callback installed in setPreview(true).
     */
    public interface PreviewCallback {
        public void onPreviewFrame(byte[] data, Camera mCamera);
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.mPreviewCallback = previewCallback;
    }

    /**
     * 重新启动相机
     *
     * @param cameraId 摄像头编号
     */
    public void reStartCamera(int cameraId) {

        // Fully releases any current camera before opening cameraId, so two instances are never
        // open at once.
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.lock();
            this.camera.release();
            this.camera = null;
        }
        try {
            this.camera = Camera.open(cameraId);
            surfaceview.setCamera(camera);
            // Clearing the flag makes setPreview(true) reconfigure the new camera and queue a
            // fresh buffer after the display is attached.
            setPreview(false);
            this.camera.setPreviewDisplay(surfaceHolder);
            setPreview(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds every setting on one Parameters copy and applies it with a single setParameters call
     * at the end, so none of these changes take effect before then.
     */
    private void setupCamera() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        try {
            //自动白平衡
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            try {
                //自动感光度
                String[] isoValues = getAllISOValuses(parameters);
                // Among the ISO values the device lists, it picks the entry equal to
                // WHITE_BALANCE_AUTO's string "auto" and stores it under the "iso" key. Errors
                // here are only logged, while a white-balance error shows a toast.
                if (isoValues != null) {
                    for (int i = 0; i < isoValues.length; i++) {
                        if (Camera.Parameters.WHITE_BALANCE_AUTO.equals(isoValues[i])) {
                            parameters.set("iso", isoValues[i]);
                            break;
                        }
                    }
                }
            } catch (Exception e1) {
                Log.e("e", e1.toString());
            }
        } catch (Exception e) {
            Toast.makeText(this, "平衡模式设置异常", Toast.LENGTH_SHORT).show();
        }

        // This also sets displayDegree, which later rotates captured frames.
        setCameraDisplayOrientation(this, cameraPosition, camera);
        // On 7.0 and above, preview and picture sizes are chosen separately from the supported
        // lists against the screen size, and any size that is not found keeps the camera's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//获取预览图像和拍摄照片的照片大小
            // 获取相机支持的全部预览尺寸
            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // 找到最合适的预览尺寸
            Camera.Size mPrevSize = CustomCameraSize.getInstance().getPreviewSize(mSupportedPreviewSizes, PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (mPrevSize != null) {
                parameters.setPreviewSize(mPrevSize.width, mPrevSize.height);
            }
            // 获取相机支持的全部拍照尺寸
            List<Camera.Size> mSupportedPictureSizes = parameters.getSupportedPictureSizes();
            // 找到最合适的拍照尺寸
            Camera.Size mPictureSize = CustomCameraSize.getInstance().getPictureSize(mSupportedPictureSizes, PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (mPictureSize != null) {
                parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
            }
            all.postInvalidate();
        } else {//获取预览图像和拍摄照片的照片大小
            // Below 7.0, after the helper adjusts the parameters, the picture size is set to the
            // chosen preview size.
            CustomCameraSize.getInstance().getPictureAndPreViewSize(parameters, PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            // 获取相机支持的全部预览尺寸
            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // 找到最合适的预览尺寸
            Camera.Size mPrevSize = CustomCameraSize.getInstance().getPreviewSize(mSupportedPreviewSizes, PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (mPrevSize != null) {
                parameters.setPreviewSize(mPrevSize.width, mPrevSize.height);
            }
            parameters.setPictureSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
        }
        //自动聚焦
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            // Auto focus is set only if the camera lists it; otherwise the default focus mode
            // stays.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // When the flash box is checked, the mode is raised to FLASH_MODE_ON only from off or
        // auto; torch or other modes already set are kept.
        if (btnFlash.isChecked()) {//闪光灯
            List<String> flashModes = parameters.getSupportedFlashModes();
            String flashMode = parameters.getFlashMode();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                // 设置闪光灯打开
                if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)
                        || flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
            }
        }
        camera.setParameters(parameters);
    }

    /**
     * Auto focus定位最佳聚焦效果 这里设为常量
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        // Created with the activity, so it exists before init hands it to both views. The result
        // is shown on the SquareCameraPreview's focus indicator.
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                surfaceview.mFocusImageView.onFocusSuccess();
            } else {
                // 聚焦失败显示的图片
                surfaceview.mFocusImageView.onFocusFailed();
            }
        }
    };

    /**
     * Maps the screen rotation to degrees and combines it with the camera's mounting orientation
     * to get the preview angle.
     */
    private void setCameraDisplayOrientation(Activity activity,
                                             int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        //在预览时，手机切换旋转角度来调整预览方向，当角度为0时为不旋转，1为旋转90度，2为180度，3为顺时针270
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        //前置摄像头的预览是镜像的，需要反向计算角度
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: orientation 270 at ROTATION_0 gives (270+0)%360 = 270, then
            // (360-270)%360 = 90, which undoes the mirroring.
            displayDegree = (info.orientation + degrees) % 360;
            displayDegree = (360 - displayDegree) % 360;
        } else {
            // Back camera example: orientation 90 at ROTATION_90 gives (90-90+360)%360 = 0; at
            // ROTATION_0 it gives 90.
            displayDegree = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(displayDegree);
    }

    /**
     * 获取当前机器支持的iso值
     */
    public String[] getAllISOValuses(Camera.Parameters cameraParameters) {
        // 获得相机isoValue的字符串
        String iso = cameraParameters.flatten();

        // 不同厂商的iso字段名不同，依次查找支持的values
        String searchKey = "iso-values";
        // flatten() gives "key=value;key=value" text. The keys are tried in order and the first
        // one found is used; if none is present, null is returned.
        int index = iso.indexOf(searchKey);
        if (index == -1) {
            searchKey = "iso-mode-values";
            index = iso.indexOf(searchKey);
            if (index == -1) {
                searchKey = "iso-speed-values";
                index = iso.indexOf(searchKey);
                if (index == -1) {
                    searchKey = "nv-picture-iso-values";
                    index = iso.indexOf(searchKey);
                    if (index == -1) {
                        searchKey = null;
                    }
                }
            }
        }
        String[] newStr = null;
        if (searchKey != null) {
            // For example, "...;iso-values=auto,100,200;..." is cut at the key, then after its
            // "=", then before the next ";", and split into ["auto","100","200"]. Without a
            // following ";" the rest of the string is kept.
            iso = iso.substring(iso.indexOf(searchKey));
            String paterns = iso.substring(iso.indexOf("=") + 1);
            if (paterns.contains(";")) {
                paterns = paterns.substring(0, paterns.indexOf(";"));
            }
            newStr = paterns.split(",");
        }
        return newStr;
    }

    @Override
    public void onPause() {// activity被暂停
        // Stops orientation callbacks while the screen is not in the foreground.
        mOrientationListener.disable();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the camera in case surfaceDestroyed has not already done so; stopPreview is a
        // no-op once camera is null.
        stopPreview();
        System.gc();
        super.onDestroy();
    }

    /**
     * Clears the callback before stopping, so no frame arrives during release, then nulls the
     * field so later checks see no camera.
     */
    private void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    /*****拍照完成后调用***/
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Handles JPEG data delivered by the camera: it turns the flash off, hides the flash and
        // shutter buttons, and composites and saves the image like the shutter handler, but does
        // not set a result or finish.
        setFlashModeLight(false);
        Bitmap bm = decodeSampledBitmapFromByte(data);
        Utils.rotateImage(displayDegree, bm);
        btnFlash.setVisibility(View.GONE);
        btnTake.setVisibility(View.GONE);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(Utils.rotateImage(displayDegree, bm));
        rlImg.setBackground(bitmapDrawable);
        Bitmap bp = ScreenshotUtils.getBitmapByView(rlImg);
        ScreenshotUtils.saveImageToGallery(CameraFragment.this, bp);
    }

    /**
     * 对原图进行压缩
     */
    public Bitmap decodeSampledBitmapFromByte(byte[] d) { // First decode
        // Decodes in two passes: the first reads only the bounds, and the second decodes at a
        // sample size chosen so the image roughly fits the screen.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 读取size下来，就不必在获取宽高时候为null
        opts.inMutable = true;
        // A bounds-only decode returns null, so inBitmap stays null and no bitmap is reused. This
        // pass only fills outWidth and outHeight.
        opts.inBitmap = BitmapFactory.decodeByteArray(d, 0, d.length, opts);
        opts.inSampleSize = calculateInSampleSize(opts, Utils.getScreenWidth(this), Utils.getScreenHeight(this));
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true; // De-allocate the bytes if needed...
        return BitmapFactory.decodeByteArray(d, 0, d.length, opts);
    }

    /**
     * Initial sizes up to 4 are returned unchanged; larger ones become ((n+3)/4)*2, e.g. 5 to 8
     * become 4, 9 becomes 6 and 13 becomes 8. BitmapFactory rounds a non-power-of-two down, so 6
     * decodes as 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = computeInitialSampleSize(options, reqWidth, reqHeight);

        if (inSampleSize > 4) {
            inSampleSize += 3;
            inSampleSize = (inSampleSize / 4) * 2;
        }

        return inSampleSize;
    }

    /**
     * Returns the larger of an area-based ratio and a shortest-side ratio, with fallbacks when the
     * requested sizes are negative.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int reqWidth, int reqHeight) {
        // Raw height and width of image
        final double height = options.outHeight;
        final double width = options.outWidth;

        // Calculate the max size in the worse case to use as the initial sample size of power of 2
        final long areaMaxSize = reqWidth * reqHeight;
        // Example: a 4000x3000 image for a 1080x1920 screen gives an area of 2,073,600, so
        // ceil(sqrt(12,000,000/2,073,600)) = 3; the side is 1080, so min(floor(3.70), floor(2.78))
        // = 2; 2 < 3, so 3 is returned.
        final int sideMaxSize = Math.min(reqHeight, reqWidth);

        // Calculate initial sample size.
        int areaSampleSize = areaMaxSize < 0 ? 1 :
                ((int) Math.ceil(Math.sqrt(width * height / areaMaxSize)));

        // Calculate the worse case sample size for both side.
        int sideSampleSize = sideMaxSize < 0 ? 128 :
                ((int) Math.min(Math.floor(width / sideMaxSize), Math.floor(height / sideMaxSize)));

        // A negative area gives 1 and a negative side gives 128; if both are negative, the result
        // is 1.
        if (sideSampleSize < areaSampleSize) {
            return areaSampleSize;
        } else {
            if (areaMaxSize < 0 && sideMaxSize < 0) {
                return 1;
            } else {
                return sideMaxSize < 0 ? areaSampleSize : sideSampleSize;
            }
        }
    }

    /**
     * Reads the overlay path and caption from the intent and records the screen size as the limit
     * for camera sizes before any camera work starts.
     */
    protected void initView() {
        path = getIntent().getStringExtra("path");
        tvDescription.setText(getIntent().getStringExtra("name"));
        // 获取屏幕的宽高
        PICTURE_SIZE_MAX_WIDTH = Utils.getScreenWidth(this);
        PICTURE_SIZE_MAX_HIGHT = Utils.getScreenHeight(this);
        //手机方向监听
        mOrientationListener = new CameraOrientationListener(this);
        mOrientationListener.enable();
        // Uses the layout heights of the two bars, so the overlay fills the space between them.
        imgHigh = ViewAddAtLocationUtils.getWindowHigh(CameraFragment.this) - rlTop.getLayoutParams().height - rlBottom.getLayoutParams().height;
        // initImg has to come before init, because init registers a callback on the mView that
        // initImg creates.
        initImg(0);
        init();
    }

    /**
     * Builds a new DrawingView and loads the overlay asynchronously. The view joins rlImg only
     * once the image is ready, replacing whatever view was there before.
     */
    private void initImg(int arbitrarilyRotate) {
        mView = new DrawingView(CameraFragment.this);
        if (camera != null) {
            mView.setCamera(camera);
        }
        mView.setAutoFocusCallback(autoFocusCallback);
        mView.isPreviewing = isPreviewing;
        Glide.with(CameraFragment.this)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The image is turned -90 degrees and then scaled to imgHigh tall, keeping
                        // its aspect ratio.
                        Bitmap itemSmallBitmap = ((BitmapDrawable) resource).getBitmap();
                        Bitmap rotateBitmap = Utils.rotateImage(-90, itemSmallBitmap);
                        int width = rotateBitmap.getWidth();
                        int high = rotateBitmap.getHeight();
                        // Example: a 1080x1920 rotated bitmap with imgHigh 1500 becomes
                        // 1500*1080/1920 = 843 wide (integer division) and 1500 tall.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotateBitmap, imgHigh * width / high, imgHigh, true);
                        if (arbitrarilyRotate == 0) {
                            mView.setIsMotion(true);
                        } else if (arbitrarilyRotate == 1) {
                            mView.setIsMotion(false);
                        }
                        CustomBitmap mBitmap = new CustomBitmap(scaledBitmap);
                        mView.addBitmap(mBitmap);
                        // Removing the old children first keeps only the newest DrawingView in
                        // rlImg.
                        rlImg.removeAllViews();
                        rlImg.addView(mView);
                        mView.setmFocusImageView(focusImageView);
                    }
                });
    }


    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, AndroidAutoSize scales this screen so that its width counts as
        // 667 dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
