/*
 * Runs a proofing tool screen. It loads the user's account state through ProofingViewModel: the
 * registered flag, the remaining free uses and the application status. From that it shows or hides
 * the apply banner and free-use text and routes taps to dialogs and pages. A proofing run goes
 * from a permission check and account refresh to ProofingDialogFragment, whose result path is
 * rotated, scaled, saved and uploaded via CameraUploadViewModel, then sent as an encrypted
 * proofing request; on success the source and returned files are uploaded and their two ids saved
 * as a pair. toCameraType carries the pending action across the asynchronous account refresh, and
 * EventBus notifications trigger further refreshes.
 */
package com.zalsabex.three.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.NotifyProofingApplyResult;
import com.zalsabex.three.home.camera.CameraUploadViewModel;
import com.zalsabex.three.repo.api.ImageRequest;
import com.zalsabex.three.repo.api.ImageRequestBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.repo.api.UploadProofingBean;
import com.zalsabex.three.utils.AesUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.AppOrderLoadingDialog;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * permissionSuccess receives the request codes this class passes to
 * PermissionUtil.checkPermission: 1002 for storage and camera, and 1003 for the phone call.
 */
public class ProofingToolsFragment extends BaseFragment implements MyPermissionResultListener {

    @BindView(R.id.tv_proofing)
    TextView tvProofing;
    @BindView(R.id.rl_tools)
    LinearLayout rlTools;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.rl_proofing_tools_apply)
    RelativeLayout rlProofingToolsApply;
    @BindView(R.id.tv_proofing_tools_file)
    TextView tvProofingToolsFile;
    @BindView(R.id.tv_proofing_tools_kf)
    TextView tvProofingToolsKf;
    @BindView(R.id.tv_proofing_tools_help)
    TextView tvProofingToolsHelp;
    private CameraUploadViewModel mViewModel;
    private AppOrderLoadingDialog mLoadingDialog;
    private ProofingViewModel proofingViewModel;
    /**
     * Copied from the last successful account check; when true, the apply banner and free-use text
     * are hidden and no free use is deducted after a proofing result.
     */
    private boolean registerFlag;
    /**
     * Remaining free uses from the last account check. It is handed to ProofingDialogFragment,
     * ProofingFileFragment and reduceUsableCount, so it is only as fresh as the latest refresh.
     */
    private int count;
    /**
     * Local image path from the proofing dialog's result; saveFile uploads it later, when the
     * proofing result arrives, so it must still hold the same run's path then.
     */
    private String path;
    /**
     * Set by saveFile to the uploaded file's name, which is why saveFile runs before the name
     * extra is put into the intent.
     */
    private String name;
    /**
     * Application status. authAccount maps 1 to a result page built with first argument 2, and 2
     * to one built with first argument 1; any other value opens the application form.
     */
    private int isApply;
    /**
     * Filled by the coverage upload; paired with fileId and cleared once both are sent, so each
     * pair is saved at most once.
     */
    private String coverageFileId;
    /**
     * Filled by the source-file upload; whichever of the two uploads finishes second finds both
     * ids set and sends the save request.
     */
    private String fileId;

    public static ProofingToolsFragment newInstance() {
        return new ProofingToolsFragment();
    }

    /**
     * Transparent status bar with dark icons and a black toolbar tint on a transparent background,
     * so the layout draws behind the status bar.
     */
    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * No toolbar is built; leaving the page goes through the iv_close button, which pops this
     * fragment.
     */
    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_tools, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard matters because this callback can run again for the same instance, and
        // EventBus throws if a subscriber registers twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both ViewModels are scoped to this fragment, so their LiveData is dropped together with
        // it. The observers are registered on the first run only; a later run just refreshes.
        boolean firstRun = proofingViewModel == null;
        mViewModel = ViewModelProviders.of(this).get(CameraUploadViewModel.class);
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        if (firstRun) {
            initData();
        } else {
            proofingViewModel.getCompareUser();
        }
    }


    // 1: open the proofing dialog after the account check, 2: open the account application
    private int toCameraType;

    /**
     * The first account request goes out before its observer is attached; LiveData hands the
     * latest value to a newly active observer, so that result is not lost.
     */
    private void initData() {
        proofingViewModel.getCompareUser();
        // Decision table for each account result. Example: unregistered, count 0 and toCameraType
        // 1 opens the apply dialog and shows the used-up text; unregistered with count 3 shows the
        // three-use text and opens the proofing dialog with (false, 3).
        proofingViewModel.compareUserData.observe(this, ret -> {
            if (ret != null) {
                switch (ret.status) {
                    case SUCCESS:
                        hideLoading();
                        if (ret.data != null) {
                            // These fields are overwritten on every success, so later taps act on
                            // the newest state.
                            registerFlag = ret.data.getRegisterFlag();
                            count = ret.data.getCount();
                            isApply = ret.data.getIsApply();
                            if (registerFlag) {
                                rlProofingToolsApply.setVisibility(View.GONE);
                                tvFree.setVisibility(View.GONE);
                                // Registered users reach the proofing dialog whatever their count
                                // is.
                                if (toCameraType == 1) {
                                    toCameraType = 0;
                                    ProofingDialogFragment proofingDialogFragment = ProofingDialogFragment.newInstance(registerFlag, count);
                                    showDialog(proofingDialogFragment, 1);
                                } else if (toCameraType == 2) {
                                    authAccount();
                                }
                            } else {
                                rlProofingToolsApply.setVisibility(View.VISIBLE);
                                tvFree.setVisibility(View.VISIBLE);
                                // Free uses remain, so an unregistered user is treated like a
                                // registered one for the pending action.
                                if (count > 0) {
                                    tvFree.setText("免费试用" + count + "次");
                                    if (toCameraType == 1) {
                                        toCameraType = 0;
                                        ProofingDialogFragment proofingDialogFragment = ProofingDialogFragment.newInstance(registerFlag, count);
                                        showDialog(proofingDialogFragment, 1);
                                    } else if (toCameraType == 2) {
                                        authAccount();
                                    }
                                } else {
                                    // Zero or negative counts land here: a pending proofing action
                                    // becomes the apply dialog instead of the proofing dialog.
                                    if (toCameraType == 1) {
                                        showApplyDialog();
                                    } else if (toCameraType == 2) {
                                        authAccount();
                                    }
                                    tvFree.setText("免费次数已用完，点击申请更多");
                                }
                            }
                            // Reached only when data is present, so a success without data keeps
                            // the pending action for the next refresh; clearing it stops later
                            // refreshes from reopening dialogs.
                            toCameraType = 0;
                        }
                        break;
                    case LOADING:
                        showLoading("加载中");
                        break;
                    default:
                        showError(ret.message);
                        break;
                }
            }
        });
        // Success passes the uploaded image path to getProofingImg, which builds the proofing
        // request; when getContentIfNotHandled returns null, nothing is done.
        mViewModel.uploadPath.observe(this, result -> {
            Resource<String> resource = result.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        getProofingImg(resource.data);
                        break;
                    case LOADING:
                        showLoading("正在上传图片...");
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // Only the first number in the list is used; its dial button fires ACTION_CALL, which is
        // why onKfClick asks for CALL_PHONE before this data is requested.
        proofingViewModel.serviceTelData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null && !resource.data.isEmpty()) {
                            // A null first entry leaves the lambda with the loading indicator
                            // already hidden and no dialog shown.
                            if (resource.data.get(0) == null) {
                                return;
                            }
                            CommDialogUtils.CommDialog dialog =
                                    CommDialogUtils.showCommDialog(getActivity(), "提示", "客服电话" + resource.data.get(0).getValue(), "取消", "拨打", view -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + resource.data.get(0).getValue()));
                                        startActivity(intent);
                                    });
                            dialog.show();
                        }
                        break;
                    case LOADING:
                        showLoading("加载中");
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        // No loading state is shown here; the indicator from the image upload stays until this
        // success hides it.
        proofingViewModel.proofingLiveData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null) {
                            if (!registerFlag) {
                                // Unregistered users spend one free use per proofing result; the
                                // success of that call triggers an account refresh.
                                proofingViewModel.reduceUsableCount(count);
                            }
                            // Both ids are cleared before the two uploads start, so ids left from
                            // an earlier run cannot pair with this one.
                            fileId = "";
                            coverageFileId = "";
                            saveFile();
                            // The returned image is downloaded and uploaded on a background
                            // thread, in parallel with the source upload above.
                            saveCoverageFile(resource.data.getUrl());
                            Intent intent = new Intent(getActivity(), CameraFragment.class);
                            intent.putExtra("path", resource.data.getUrl());
                            intent.putExtra("name", name);
                            // Request code 1001 is the code onActivityResult checks.
                            startActivityForResult(intent, 1001);
                        }
                        break;
                    case LOADING:
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
        // Stores the source file's id and sends the pair if the coverage id has already arrived.
        proofingViewModel.uploadProofingFileData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        UploadProofingBean data = resource.data;
                        if (data != null) {
                            fileId = data.getFileId();
                            saveFileResource();
                        }
                        break;
                }
            }
        });
        // Mirror of saveFileResource for the coverage side; sends the pair only if the source id
        // is already set.
        proofingViewModel.uploadCoverageFileData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        UploadProofingBean data = resource.data;
                        if (data != null) {
                            coverageFileId = data.getFileId();
                            if (!TextUtils.isEmpty(coverageFileId) && !TextUtils.isEmpty(fileId)) {
                                ProofingSaveRequestBean requestBean = new ProofingSaveRequestBean();
                                requestBean.setFileId(fileId);
                                requestBean.setCoverageFileId(coverageFileId);
                                proofingViewModel.saveFile(requestBean);
                                coverageFileId = "";
                                fileId = "";
                            }
                        }
                        break;
                }
            }
        });

        proofingViewModel.saveFileData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:

                        break;
                }
            }
        });
        // Re-fetching after a deduction updates count and the free-use text; toCameraType is
        // normally 0 by then, so the refresh opens nothing.
        proofingViewModel.reduceUsableCountData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        proofingViewModel.getCompareUser();
                        break;
                }
            }
        });
    }

    /**
     * Example: fileId "a" arrives while coverageFileId is empty, so nothing is sent; when coverage
     * "b" arrives, its observer sends {a, b} and clears both.
     */
    private void saveFileResource() {
        if (!TextUtils.isEmpty(coverageFileId) && !TextUtils.isEmpty(fileId)) {
            ProofingSaveRequestBean requestBean = new ProofingSaveRequestBean();
            requestBean.setFileId(fileId);
            requestBean.setCoverageFileId(coverageFileId);
            proofingViewModel.saveFile(requestBean);
            coverageFileId = "";
            fileId = "";
        }
    }

    /**
     * Glide's submit().get() blocks until the download finishes, so it runs on a new thread and
     * uploadCoverageFile is called from that thread. Any exception is only printed, which leaves
     * coverageFileId empty and no pair saved.
     */
    private void saveCoverageFile(String webUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<File> future = Glide.with(requireContext())
                            .asFile()
                            .load(webUrl)
                            .submit();
                    File file = future.get();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    proofingViewModel.uploadCoverageFile(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * With an empty or null path nothing is uploaded and name keeps its old value; fileId then
     * stays empty and no pair is saved.
     */
    private void saveFile() {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            name = file.getName();
            proofingViewModel.uploadProofingFile(body);
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        requireNavigationFragment().popFragment();
    }

    @OnClick(R.id.tv_proofing)
    public void onProofingAuthClick() {
        // Once all three permissions are granted, permissionSuccess with 1002 starts the account
        // refresh that opens the proofing dialog.
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    @OnClick(R.id.rl_proofing_tools_apply)
    public void onProofingApplyClick() {
        // The apply action waits for a fresh account check, so authAccount decides with the
        // current isApply and registerFlag.
        toCameraType = 2;
        proofingViewModel.getCompareUser();
    }

    /**
     * Registered users only get a toast; otherwise isApply chooses between the application result
     * page and a new application form.
     */
    private void authAccount() {
        if (registerFlag) {
            ToastUtils.s(requireContext(), "已开通账号");
        } else {
            if (isApply == 1) {
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(2, "", "", 1));
            } else if (isApply == 2) {
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(1, "", "", 1));
            } else {
                requireNavigationFragment().pushFragment(ProofingApplyFragment.newInstance());
            }
        }
    }

    @OnClick(R.id.tv_free)
    public void onApplyClick() {
        // Acts only for unregistered users with exactly zero uses; while free uses remain, tapping
        // the text does nothing.
        if (!registerFlag && count == 0) {
            authAccount();
        }
    }

    @OnClick(R.id.tv_proofing_tools_file)
    public void onProofingFileClick() {
        // Passes the cached account state, which may lag behind an account refresh still in
        // flight.
        requireNavigationFragment().pushFragment(ProofingFileFragment.newInstance(registerFlag, count, isApply));
    }

    @OnClick(R.id.tv_proofing_tools_help)
    public void onHelpClick() {

    }

    @OnClick(R.id.tv_proofing_tools_kf)
    public void onKfClick() {
        // Calling rights are requested before the number is fetched, because the number dialog
        // dials directly.
        PermissionUtil.checkPermission(this, 1003, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        switch (requestCode) {
            case 1003:
                proofingViewModel.getServiceTel();
                break;
            case 1002:
                // Marks the pending action before refreshing, so the account observer opens the
                // proofing dialog or the apply dialog.
                toCameraType = 1;
                proofingViewModel.getCompareUser();
                break;
        }

    }

    @Override
    public void permissionFail(int requestCode) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // Request code 1 is the proofing dialog shown from the account observer. Result 1001 with
        // a bundle carries the photo path, 1001 without a bundle opens the apply dialog, and 1002
        // opens the files page.
        if (requestCode == 1 && resultCode == 1001 && bundle != null) {
            path = bundle.getString("path");
            uploadFileImg(path);
        } else if (requestCode == 1 && resultCode == 1001) {
            showApplyDialog();
        } else if (requestCode == 1 && resultCode == 1002) {
            requireNavigationFragment().pushFragment(ProofingFileFragment.newInstance(registerFlag, count, isApply));
        }
        // These checks run for any request code: RESULT_OK refreshes the account, and 1003 spends
        // one free use for unregistered users.
        if (resultCode == Activity.RESULT_OK) {
            proofingViewModel.getCompareUser();
        }
        if (resultCode == 1003) {
            if (!registerFlag) {
                proofingViewModel.reduceUsableCount(count);
            }
        }
    }

    /**
     * Example: a 4000x3000 photo counts as landscape and is rotated to 3000x4000; with a
     * 1080-pixel-wide window, screenHeight is 4000/3000*1080 = 1440, and both scales are 0.36,
     * giving a 1080x1440 bitmap with its aspect ratio kept.
     */
    private void uploadFileImg(String imagePath) {
        Glide.with(this).load(imagePath).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap1 = ((BitmapDrawable) resource).getBitmap();
                final int bitmapWidth = bitmap1.getWidth();
                final int bitmapHeight = bitmap1.getHeight();
                Bitmap bitmap;
                int widthPix = bitmapWidth;
                int heightPix = bitmapHeight;
                // landscape images are rotated to portrait
                if (widthPix > heightPix) {
                    // Width and height are swapped to match the rotated bitmap, so the
                    // createBitmap call below covers its whole area from (0,0).
                    heightPix = bitmapWidth;
                    widthPix = bitmapHeight;
                    bitmap = Utils.rotateImage(90, bitmap1);
                    bitmap1 = bitmap;
                }
                int startX = 0;
                int startY = 0;
                int screenWidth = ViewAddAtLocationUtils.getWindowWidth(getActivity());
                float screenHeight = heightPix * 1.0f / widthPix * screenWidth;

                final float scaleWidth = screenWidth * 1.0f / widthPix;
                final float scaleHeight = screenHeight / heightPix;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bitmap1 = Bitmap.createBitmap(bitmap1, startX, startY, widthPix, heightPix, matrix, true);
                // The scaled bitmap is saved to the gallery and that saved path is submitted; the
                // uploadPath observer carries the run on from there.
                String acturlUrl = ScreenshotUtils.saveImageToGallery(getActivity(), bitmap1);

                mViewModel.submitPicClicked(acturlUrl);

            }
        });
    }

    /**
     * The confirm button runs authAccount with the cached account state before closing, so it
     * opens the application result page or the application form.
     */
    private void showApplyDialog() {
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(requireActivity(), R.layout.common_dialog, (CommDialogUtils.ViewLoadSurfListener<CommDialogUtils.CommDialog>) (view, commDialog1) -> {
            ((TextView) view.findViewById(R.id.dialog_title)).setText("提示");
            ((TextView) view.findViewById(R.id.dialog_content)).setText(new SpanUtils()
                    .append("您的免费试用次数已用完，").setFontSize(ConvertUtils.sp2px(15)).setForegroundColor(getResources().getColor(R.color.color6))
                    .append("立即申请箱易通账号").setFontSize(ConvertUtils.sp2px(15)).setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                    .append("即可继续使用校对工具。").setFontSize(ConvertUtils.sp2px(15)).setForegroundColor(getResources().getColor(R.color.color6))
                    .create());

            ((TextView) view.findViewById(R.id.button_cancel)).setText("取消");
            ((TextView) view.findViewById(R.id.button_confirm)).setText("立即申请");
            view.findViewById(R.id.button_cancel).setOnClickListener(view1 -> commDialog1.dismiss());
            view.findViewById(R.id.button_confirm).setOnClickListener(view1 -> {
                authAccount();
                commDialog1.dismiss();
            });
        });
        commDialog.show();
    }

    private void getProofingImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // A 13-digit millisecond string keeps only its first 10 digits, which is the value in
            // whole seconds.
            String time = String.valueOf(new Date().getTime());
            // seconds-precision timestamp
            String timestamp = time.substring(0, 10);
            ImageRequest imageRequest = new ImageRequest();
            // The onceid joins AesUtil.secret_key with the same timestamp string that is sent
            // alongside it.
            imageRequest.setOnceid(AesUtil.secret_key + timestamp);
            imageRequest.setTimestamp(timestamp);
            ImageRequest.Data data = new ImageRequest.Data();
            // The uploaded relative path is prefixed with a fixed base address so the request
            // carries a full URL.
            data.setUrl("https://files.example/" + imgUrl);
            imageRequest.setData(data);
            Gson gson = new Gson();

            String jsonStr = gson.toJson(imageRequest);
            String dataStr = null;
            try {
                // The whole request is serialized with Gson and then encrypted; if encryption
                // throws, dataStr stays null and no proofing request is sent.
                dataStr = AesUtil.encrypt(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dataStr != null) {
                ImageRequestBean imageRequestBean = new ImageRequestBean();
                imageRequestBean.setData(dataStr);
                proofingViewModel.getProofingImg(imageRequestBean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String fileName = data.getStringExtra("fileName");
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
            }
        }
    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = new AppOrderLoadingDialog(requireActivity());
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProofingUseEvent(NotifyProofingApplyResult refreshProofingUseEvent) {
        // Clearing the pending action makes this refresh update only the banner and free-use text,
        // without opening a dialog or page.
        toCameraType = 0;
        proofingViewModel.getCompareUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded like the register call, so unregistering is skipped if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
