/*
 * Runs a camera screen that lays a chosen proofing image over the live preview, then uploads and
 * records the combined result. Preview frames arrive through one reused buffer and are re-encoded
 * as JPEG into jdata. Either take button decodes that frame, rotates it by displayDegree, saves it
 * to the gallery and uploads it on a background thread. The view model then drives a chain: a
 * successful upload triggers saveFile, and a successful save calls sureCamera, which puts the
 * frame under the overlay, saves a screenshot of both and opens CameraSureFragment. The camera is
 * opened in surfaceCreated, configured and started in surfaceChanged, and released in
 * surfaceDestroyed or onDestroy.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ProofingBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.repo.api.UploadProofingBean;
import com.zalsabex.three.utils.CameraOrientationListener;
import com.zalsabex.three.utils.CustomCameraSize;
import com.zalsabex.three.utils.FileUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.view.CustomBitmap;
import com.zalsabex.three.view.DrawingView;
import com.zalsabex.three.view.FocusImageView;
import com.zalsabex.three.view.SquareCameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The surface callbacks tie the camera's lifetime to the preview surface, PictureCallback lets a
 * still be shown in rlImg, and CustomAdapt supplies this page's screen-scaling rules.
 */
public class CameraNewFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PictureCallback, CustomAdapt {

    @BindView(R.id.surfaceview)
    SquareCameraPreview surfaceview;
    @BindView(R.id.btn_screen)
    CheckBox btnScreen;
    @BindView(R.id.btn_photo_size)
    CheckBox btnPhotoSize;
    @BindView(R.id.btn_photo_color)
    CheckBox btnPhotoColor;
    @BindView(R.id.btn_flash)
    CheckBox btnFlash;
    @BindView(R.id.focusImageView)
    FocusImageView focusImageView;
    @BindView(R.id.btn_take)
    ImageView btnTake;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.all)
    RelativeLayout all;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    private SurfaceHolder surfaceHolder;
    /**
     * Null until surfaceCreated opens it, after a failed open, and again once stopPreview has
     * released it.
     */
    private Camera camera = null;
    /**
     * cameraPosition selects camera id 0 when zero and id 1 otherwise; displayDegree is set by
     * setCameraDisplayOrientation and reused to rotate decoded frames before they are shown or
     * saved.
     */
    private int cameraPosition = 0, displayDegree;
    private PreviewCallback mPreviewCallback;
    /**
     * Starts true, so setPreview(true) does nothing until a setPreview(false) call, such as the
     * one at the top of surfaceChanged, clears it.
     */
    private boolean isPreviewing = true;
    /**
     * Screen width and height in pixels, filled in initView and used as upper bounds when picking
     * preview and picture sizes.
     */
    private int PICTURE_SIZE_MAX_WIDTH;
    private int PICTURE_SIZE_MAX_HIGHT;
    private CameraOrientationListener mOrientationListener;
    /**
     * The overlay view inside rlImg; initImg replaces it with a new instance each time a colour is
     * chosen.
     */
    private DrawingView mView;

    /**
     * URL of the overlay image currently loaded; sureCamera stores it into proofingBean.
     */
    private String path;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.tv_white)
    TextView tvWhiteColor;
    @BindView(R.id.tv_black)
    TextView tvBlackColor;
    @BindView(R.id.tv_red)
    TextView tvRedColor;
    @BindView(R.id.tv_blue)
    TextView tvBlueColor;
    @BindView(R.id.btn_photo_rotate)
    TextView btnPhotoRotate;
    private ProofingBean proofingBean;
    private ProofingViewModel proofingViewModel;

    /**
     * Latest preview frame as JPEG bytes, overwritten on every frame; while it is still null both
     * take buttons return without doing anything.
     */
    private byte[] jdata;
    @BindView(R.id.btn_take_white)
    ImageView btnTakeWhite;

    /**
     * Stores the bean under the "proofingBean" key, which onActivityCreated reads back.
     */
    public static CameraNewFragment newInstance(ProofingBean bean) {
        CameraNewFragment fragment = new CameraNewFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putParcelable("proofingBean",bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_new, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        proofingBean = getArguments().getParcelable("proofingBean");
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        // initView must come first: it creates mView and the orientation listener that the
        // listeners in initEvent and the chain in initData rely on.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // First stage of the save chain: LOADING shows the progress text, SUCCESS turns the
        // returned file id into a save request, and any other status shows the error message.
        proofingViewModel.uploadCoverageFileData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("图片保存中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // This local shadows the field, so the coverage file id below is read
                        // explicitly through this.proofingBean.
                        UploadProofingBean proofingBean = resource.data;
                        if (proofingBean != null) {
                            ProofingSaveRequestBean bean = new ProofingSaveRequestBean();
                            bean.setFileId(proofingBean.getFileId());
                            // The request pairs the uploaded file id with the coverage file id of
                            // the bean passed to newInstance, using type "1".
                            bean.setType("1");
                            bean.setCoverageFileId(this.proofingBean.getCoverageFileId());
                            proofingViewModel.saveFile(bean);
                        }
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // Second stage: only a successful save moves on to sureCamera; LOADING is ignored because
        // the upload stage already shows progress.
        proofingViewModel.saveFileData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        hideLoading();
                        sureCamera();
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

    }


    private void initEvent() {
        // When checked, hides the colour strip and bottom bar and shows the white take button;
        // unchecking brings all three back.
        btnScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llColor.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    btnTakeWhite.setVisibility(View.VISIBLE);
                } else {
                    llColor.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    btnTakeWhite.setVisibility(View.GONE);
                }
            }
        });

        btnPhotoSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the checkbox state to the overlay; initImg reapplies it to each new
                // overlay view.
                mView.setIsMotion(isChecked);
            }
        });

        btnPhotoColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llColor.setVisibility(View.VISIBLE);

                } else {
                    llColor.setVisibility(View.GONE);
                }

            }
        });

        // Each colour label swaps the overlay source URL and rebuilds the overlay through initImg.
        tvWhiteColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path = proofingBean.getUrlWhite();
                initImg();
            }
        });

        tvBlackColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path = proofingBean.getUrlBlack();
                initImg();
            }
        });

        tvRedColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path = proofingBean.getUrlRed();
                initImg();
            }
        });

        tvBlueColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                path = proofingBean.getUrlBlue();
                initImg();
            }
        });

        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when the click arrives, so isChecked reflects
                // the new state.
                lightSwitch(btnFlash.isChecked());
            }
        });

        btnPhotoRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation accumulates by 90 degrees per tap on the current overlay view, for
                // example 90, 180, 270, then 360.
                mView.setRotation(mView.getRotation() + 90);
                Log.d("wawa", mView.getWidth() + "---" + mView.getHeight());
            }
        });
        btnTakeWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEntityFile();
            }
        });
        btnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEntityFile();
            }
        });


    }

    /**
     * Decodes the latest preview frame, rotates it to match the display, saves it to the gallery
     * and uploads the saved file; the observers in initData continue from there.
     */
    private void saveEntityFile() {
        Bitmap decodeSampledBitmapFromByte = decodeSampledBitmapFromByte(jdata);
        if (decodeSampledBitmapFromByte == null) {
            return;
        }
        decodeSampledBitmapFromByte = Utils.rotateImage(displayDegree, decodeSampledBitmapFromByte);
        String saveImageToGallery = ScreenshotUtils.saveImageToGallery(requireActivity(), decodeSampledBitmapFromByte);
        saveCoverageFile(saveImageToGallery);
    }

    /**
     * Runs after the save succeeds: builds a screenshot of the frame with the overlay on top,
     * records it in proofingBean and pushes CameraSureFragment.
     */
    private void sureCamera() {
        isPreviewing = false;
        mOrientationListener.rememberOrientation();
        //将byte数据解析

        try {
            // Decodes jdata as it stands when this runs.
            Bitmap decodeSampledBitmapFromByte = decodeSampledBitmapFromByte(jdata);
            Utils.rotateImage(displayDegree, decodeSampledBitmapFromByte);

            BitmapDrawable bitmapDrawable = new BitmapDrawable(Utils.rotateImage(displayDegree, decodeSampledBitmapFromByte));
            // Placing the frame as rlImg's background puts it beneath the overlay view, so the
            // screenshot of rlImg holds both layers.
            rlImg.setBackground(bitmapDrawable);

            //接下来进行图像截屏操作
            Bitmap bitmap = ScreenshotUtils.getBitmapByView(rlImg);

            // 保存图片
            String sign = ScreenshotUtils.saveImageToGallery(requireActivity(), bitmap);
            proofingBean.setUrl(path);
            proofingBean.setFilePath(sign);

            // The bean now carries the overlay URL and the screenshot path; the background is
            // cleared afterwards so the live preview is visible again.
            requireNavigationFragment().pushFragment(CameraSureFragment.newInstance(proofingBean));
            rlImg.setBackground(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //传递闪光灯的参数。
    private void lightSwitch(boolean isChecked) {
        // Uses torch mode, so the light stays on continuously; with no open camera nothing
        // happens, and a rejected parameter change is caught and printed.
        if (isChecked) {
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    //初始化相关。
    @SuppressWarnings("deprecation")
    private void init() {
        // Registers this fragment for surface events and wires focus feedback into both the
        // preview and the overlay, so mView must already exist.
        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(CameraNewFragment.this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
        surfaceview.setmFocusImageView(focusImageView);
        surfaceview.setAutoFocusCallback(autoFocusCallback);
        mView.setAutoFocusCallback(autoFocusCallback);
        setPreviewCallback(new PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Each NV21 frame is compressed whole at quality 100 into jdata; the frame size
                // comes from the camera's current preview size.
                Camera.Size size = camera.getParameters().getPreviewSize();
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);
                jdata = stream.toByteArray();
            }

        });
    }

    //闪光灯设置
    public void setFlashModeLight(boolean isLight) {
        // Reads parameters before the flash-feature check; on a device without flash it shows a
        // toast and leaves the parameters unchanged.
        Camera.Parameters parameters = camera.getParameters();
        //判断是否支持闪光灯
        if (!requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(requireActivity(), "你的手机不支持闪光灯！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isLight) {
            //开启闪光灯
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            //关闭闪光灯
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
    }

    //自动对焦的回调方法。
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Shared by the preview and each overlay view; it only forwards the focus result to
            // the focus indicator.
            if (success) {
                surfaceview.mFocusImageView.onFocusSuccess();
            } else {
                surfaceview.mFocusImageView.onFocusFailed();
            }
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera id 0 is used whenever cameraPosition is zero, and id 1 otherwise.
            if (cameraPosition == 0) {
                camera = Camera.open(0);
            } else {
                camera = Camera.open(1);
            }
            mView.setCamera(camera);
            surfaceview.setCamera(camera);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            // An open or display failure leaves camera null, which makes surfaceChanged return
            // early.
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stops any running preview first; this also clears isPreviewing, so the later
        // setPreview(true) reconfigures and restarts the camera for the new surface.
        setPreview(false);
        if (holder.getSurface() == null || camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPreview(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        setPreview(false);
        // stopPreview also releases the camera and nulls it, so the later call in onDestroy does
        // nothing.
        stopPreview();
    }

    private void setPreview(boolean isPreview) {
        // Starting configures the camera, registers one callback buffer and starts preview;
        // stopping is allowed with a null camera and only resets the flags.
        if (isPreview) {
            if (!isPreviewing) {
                setupCamera();
                Camera.Size bufferSize = camera.getParameters().getPreviewSize();
                // NV21 uses 12 bits per pixel, so a 1280x720 preview needs 1280 * 720 * 3 / 2 =
                // 1382400 bytes.
                camera.addCallbackBuffer(new byte[bufferSize.width * bufferSize.height * 3 / 2]);
                // With callback buffers the camera only fills buffers it has been handed, so the
                // same array is given back before forwarding; with just this one buffer, frames
                // would stop after the first without it.
                camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        // 回传数据，必须添加
                        camera.addCallbackBuffer(data);
                        if (mPreviewCallback != null)
                            mPreviewCallback.onPreviewFrame(data, camera);
                    }
                });
                camera.startPreview();
                isPreviewing = true;
                // The preview and the overlay keep their own copies of the flag, so all three must
                // be updated together.
                surfaceview.isPreviewing = isPreviewing;
                mView.isPreviewing = isPreviewing;
            }
        } else {
            if (isPreviewing && camera != null)
                camera.stopPreview();
            isPreviewing = false;
            if (surfaceview != null)
                surfaceview.isPreviewing = isPreviewing;
            mView.isPreviewing = isPreviewing;
        }
    }

    /**
     * Receives each raw preview frame after its buffer has been handed back to the camera.
     */
    public interface PreviewCallback {
        /**
         * 预览数据回调
         */
        void onPreviewFrame(byte[] data, Camera camera);
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    //摄像机的预览方向和拍照的方向，默认是手机竖屏，为了让摄像机和手机同方向。
    @SuppressWarnings("deprecation")
    private void setupCamera() {
        // Changes go into a local Parameters object and take effect only at the final
        // setParameters call.
        Camera.Parameters parameters = camera.getParameters();
        // 设置图片保存格式
        parameters.setPictureFormat(PixelFormat.JPEG);
        // 白平衡
        try {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            try {
                // Any "auto" entry among the ISO values is written under the "iso" key; failures
                // here are only logged, while a failure setting white balance shows a toast.
                String[] isoset = getAllISOValuses(parameters);
                if (isoset != null) {
                    for (int i = 0; i < isoset.length; i++) {
                        if (Camera.Parameters.WHITE_BALANCE_AUTO.equals(isoset[i])) {
                            parameters.set("iso", isoset[i]);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("e", e.toString());
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "平衡模式设置异常", Toast.LENGTH_SHORT).show();
        }

        // Sets displayDegree here, which later rotates the decoded frames.
        setCameraDisplayOrientation(requireActivity(), cameraPosition, camera);
        // On Android N and above preview and picture sizes are chosen separately within the screen
        // bounds; below N the picture size is forced to equal the chosen preview size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size previewSize = CustomCameraSize.getInstance().getPreviewSize(supportedPreviewSizes,
                    PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            Camera.Size pictureSize = CustomCameraSize.getInstance().getPictureSize(supportedPictureSizes,
                    PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            all.postInvalidate();
        } else {
            CustomCameraSize.getInstance().getPictureAndPreViewSize(parameters,
                    PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size previewSize = CustomCameraSize.getInstance().getPreviewSize(supportedPreviewSizes,
                    PICTURE_SIZE_MAX_WIDTH, PICTURE_SIZE_MAX_HIGHT);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            parameters.setPictureSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
        }

        // 优先级 2
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // 优先级1
        if (btnFlash.isChecked()) {
            // Flash is turned on only when the flash box is checked, the camera lists
            // FLASH_MODE_ON and the current mode is off or auto.
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                String flashMode = parameters.getFlashMode();
                if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)
                        || flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
            }
        }
        camera.setParameters(parameters);
    }

    //当切换摄像头的时候，相机角度，这里暂时是手机竖屏
    private void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        // Converts the display rotation to degrees and combines it with the sensor orientation to
        // get the angle used for both preview display and frame rotation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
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
        // Front cameras are mirrored, so the sum is reversed: sensor 270 at rotation 0 gives (270
        // + 0) % 360 = 270, then (360 - 270) % 360 = 90; a back camera with sensor 90 at rotation
        // 0 gives (90 - 0 + 360) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayDegree = (info.orientation + degrees) % 360;
            displayDegree = (360 - displayDegree) % 360;
        } else {
            displayDegree = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(displayDegree);
    }

    /**
     * Searches the flattened parameter string, in the form key=value;key=value, for the first of
     * four ISO list keys and returns its comma-separated values, or null if none is present.
     */
    public String[] getAllISOValuses(Camera.Parameters params) {
        String[] isoset = null;
        String isoKey = "iso";
        String vauleKey = null;
        if (params.flatten().contains("iso-values")) {
            vauleKey = "iso-values";
        } else if (params.flatten().contains("iso-mode-values")) {
            vauleKey = "iso-mode-values";
        } else if (params.flatten().contains("iso-speed-values")) {
            vauleKey = "iso-speed-values";
            isoKey = "iso-speed";
        } else if (params.flatten().contains("nv-picture-iso-values")) {
            vauleKey = "nv-picture-iso-values";
            isoKey = "nv-picture-iso";
        } else {
            isoKey = null;
        }
        if (isoKey != null) {
            // Takes text from the key's first occurrence, skips past its '=' and stops at the next
            // ';'.
            String iso = params.flatten().substring(params.flatten().indexOf(vauleKey));
            iso = iso.substring(iso.indexOf('=') + 1);
            if (iso.contains(";")) {
                iso = iso.substring(0, iso.indexOf(';'));
            }
            // For example "iso-values=auto,100,200;" yields ["auto", "100", "200"].
            isoset = iso.split(",");
        }
        return isoset;
    }

    /**
     * 页面暂停相关。会调用surfaceview的destory方法。
     */

    @Override
    public void onPause() {
        // Only the orientation listener is stopped here; the camera itself is released through
        // surfaceDestroyed.
        mOrientationListener.disable();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Releases the camera if the surface callbacks have not already done so.
        stopPreview();
        System.gc();
        super.onDestroy();
    }

    /**
     * Clearing the callback before stopping and releasing keeps frames from arriving on a released
     * camera; nulling the field marks it closed for every other method.
     */
    private void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    /**
     * Shows a captured still: turns flash off, decodes and rotates the data, hides the flash and
     * take buttons and sets the image as rlImg's background; undecodable data leaves the screen
     * unchanged.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        //关闭闪光灯
        setFlashModeLight(false);

        //将byte数组转换成bitmap对象
        //这里按照显示质量应该需要一定的缩放，这里采用内存的缩放来实现。
        Bitmap decodeSampledBitmapFromByte = decodeSampledBitmapFromByte(data);
        if (decodeSampledBitmapFromByte == null) {
            return;
        }
        Utils.rotateImage(displayDegree, decodeSampledBitmapFromByte);
        btnFlash.setVisibility(View.GONE);
        btnTake.setVisibility(View.GONE);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(Utils.rotateImage(displayDegree, decodeSampledBitmapFromByte));
        //重新放置相关的view
        rlImg.setBackground(bitmapDrawable);
    }

    /**
     * Two passes: the first, with inJustDecodeBounds, only reads the image size, and the second
     * decodes at the sample size chosen from that size and the screen size; null input returns
     * null.
     */
    public Bitmap decodeSampledBitmapFromByte(byte[] date) {
        if (date == null) {
            return null;
        }

        BitmapFactory.Options inBitmap = new BitmapFactory.Options();

        inBitmap.inJustDecodeBounds = true;

        inBitmap.inMutable = true;//设置针对新分配的图像的重复使用

        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(date, 0, date.length, inBitmap);
        inBitmap.inBitmap = decodeByteArray;
        // Screen width and height are passed in as the requested width and height.
        inBitmap.inSampleSize = calculateInSampleSize(inBitmap, Utils.getScreenWidth(requireActivity()), Utils.getScreenHeight(requireActivity()));

        inBitmap.inJustDecodeBounds = false;

        inBitmap.inPurgeable = true;//同时设置才会有效

        inBitmap.inInputShareable = true;//当系统内存不够时候图片自动被回收

        return BitmapFactory.decodeByteArray(date, 0, date.length, inBitmap);
    }

    /**
     * Sample sizes up to 4 are kept as computed; above that they are rounded, for example 6 gives
     * (6 + 3) / 4 * 2 = 4 and 9 gives (9 + 3) / 4 * 2 = 6.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeInitialSampleSize(options, reqWidth, reqHeight);
        if (initialSize > 4) {
            initialSize = (initialSize + 3) / 4 * 2;
        }
        return initialSize;
    }

    /**
     * With positive inputs this returns the larger of two bounds: the pixel-count ratio bound and
     * the smaller-side bound. A 4000x3000 image on a 1080x1920 screen gives lowerBound
     * ceil(sqrt(12000000 / 2073600)) = 3 and upperBound min(4000 / 1080, 3000 / 1080) floored = 2,
     * so 3.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outHeight;
        double h = options.outWidth;
        long maxNumOfPixels2 = minSideLength * maxNumOfPixels;
        int minSideLength2 = Math.min(maxNumOfPixels, minSideLength);
        int lowerBound = maxNumOfPixels2 < 0 ? 1 : (int) Math.ceil(Math.sqrt(w * h / ((double) maxNumOfPixels2)));
        int upperBound = minSideLength2 < 0 ? 128 : (int) Math.min(Math.floor(h / ((double) minSideLength2)), Math.floor(w / ((double) minSideLength2)));
        // Negative limits select the fallbacks: lowerBound alone, or 1 when both limits are
        // negative.
        return upperBound < lowerBound ? lowerBound : (maxNumOfPixels2 >= 0 || minSideLength2 >= 0) ? minSideLength2 < 0 ? lowerBound : upperBound : 1;
    }

    //将本地的文件保存到服务器上。
    private void saveCoverageFile(String url) {
        // File reading and request building run off the main thread; any exception is printed and
        // no upload starts, so the chain in initData never runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(url);
                    FileUtil.getFileSize(file);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The upload is sent as a multipart form field named "file" carrying the
                    // file's own name.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    proofingViewModel.uploadCoverageFile(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Defaults the overlay to the white image, records the screen size for size selection and
     * starts the orientation listener before building the overlay and the camera wiring.
     */
    protected void initView() {
        path = proofingBean.getUrlWhite();
        setTitle(proofingBean.getOriginalFilename());
        PICTURE_SIZE_MAX_WIDTH = Utils.getScreenWidth(requireActivity());
        PICTURE_SIZE_MAX_HIGHT = Utils.getScreenHeight(requireActivity());
        mOrientationListener = new CameraOrientationListener(requireActivity());
        mOrientationListener.enable();
        ViewAddAtLocationUtils.getWindowHigh(requireActivity());
        int bottomHeight = llBottom.getLayoutParams().height;
        initImg();
        init();
    }


    /**
     * Creates a fresh overlay view at once, so listeners act on it immediately, but it only joins
     * rlImg, replacing any previous overlay, after Glide delivers the image.
     */
    private void initImg() {
        mView = new DrawingView(requireActivity());
        mView.setAutoFocusCallback(autoFocusCallback);
        // If the camera is already open the new view gets it and the current preview flag;
        // otherwise surfaceCreated supplies the camera later.
        if (camera != null) {
            mView.setCamera(camera);
            mView.isPreviewing = isPreviewing;
        }
        Glide.with(this).load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        CustomBitmap bit = new CustomBitmap(bitmap);
                        mView.addBitmap(bit);
                        rlImg.removeAllViews();
                        rlImg.addView(mView);
                        mView.setmFocusImageView(focusImageView);
                        // Carries the current move setting over to the new view.
                        mView.setIsMotion(btnPhotoSize.isChecked());
                    }
                });
    }

    /**
     * Tells the screen-adaptation library to scale this page by width against a design width of
     * 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
