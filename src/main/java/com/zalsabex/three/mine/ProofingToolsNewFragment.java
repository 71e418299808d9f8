/*
 * Screen for the proofing (colour correction) tool: it shows whether the user has an account or
 * free trials left and starts the proofing, apply, file and support flows. Every action that
 * depends on account state sets toCameraType and calls getCompareUser, and the compareUserData
 * observer then decides from registerFlag, count and isApply what to open. Proofing first needs
 * storage and camera permissions and then shows ProofingDialogFragment. Its returned image is
 * rotated to portrait, scaled to the window width, saved and uploaded on a background thread. A
 * successful upload opens CameraNewFragment and, for unregistered users, lowers the trial count,
 * which reloads the user data.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ToastUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.NotifyProofingApplyResult;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.AppOrderLoadingDialog;
import com.zalsabex.three.view.CommDialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：校色工具页面
 **/
public class ProofingToolsNewFragment extends BaseFragment implements MyPermissionResultListener {

    /**
     * ButterKnife fills these from the bound layout; a required view whose id is missing makes
     * binding fail.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_proofing)
    TextView tvProofing;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.rl_tools)
    LinearLayout rlTools;
    @BindView(R.id.tv_proofing_tools_file)
    TextView tvProofingToolsFile;
    @BindView(R.id.tv_proofing_tools_kf)
    TextView tvProofingToolsKf;
    @BindView(R.id.tv_proofing_tools_help)
    TextView tvProofingToolsHelp;
    @BindView(R.id.rl_proofing_tools_apply)
    RelativeLayout rlProofingToolsApply;


    private AppOrderLoadingDialog mLoadingDialog;
    /**
     * Request code for the dialog opened with showDialog; onFragmentResult compares against it,
     * while the resultCode 1001 it checks there is a separate literal.
     */
    private int PROOFING_APPLY_REQUEST_CODE = 1001;
    private ProofingViewModel proofingViewModel;
    /**
     * registerFlag, count and isApply are copied from the latest successful compareUserData. Until
     * the first success they keep their defaults (false, 0, 0), so a tvFree tap before loading
     * goes to authAccount and pushes ProofingApplyFragment.
     */
    private boolean registerFlag;
    private String path;
    private String fileId;
    private String name;
    /**
     * Action waiting for the next compareUserData success: 1 opens the proofing dialog (set after
     * permissions are granted), 2 runs authAccount (set by the apply button), and 0 does nothing.
     * It is reset to 0 before acting so later refreshes do not repeat the action.
     */
    private int toCameraType;
    private int count;
    private int isApply;
    private String coverageFileId;


    public static ProofingToolsNewFragment newInstance() {
        return new ProofingToolsNewFragment();
    }

    /**
     * Black toolbar tint on a transparent bar, with dark status bar content.
     */
    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_tools, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard keeps a second onActivityCreated on the same instance from registering twice;
        // EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
        // proofingViewModel is null only on the first call for this instance, so observers are
        // attached once. Because they observe with the fragment as owner, attaching them again
        // would add duplicate callbacks.
        boolean firstRun = proofingViewModel == null;
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        if (firstRun) {
            initData();
        } else {
            proofingViewModel.getCompareUser();
        }
    }

    private void initData() {
        // Loading starts before the observers are attached; LiveData hands its latest value to a
        // new observer, so the first result is not lost.
        proofingViewModel.getCompareUser();
        proofingViewModel.compareUserData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null) {
                            registerFlag = resource.data.getRegisterFlag();
                            count = resource.data.getCount();
                            isApply = resource.data.getIsApply();
                            // Registered users see neither the apply button nor the free-trial
                            // label, and any pending action runs without a trial check.
                            if (registerFlag) {
                                rlProofingToolsApply.setVisibility(View.GONE);
                                tvFree.setVisibility(View.GONE);
                                if (toCameraType == 1) {
                                    this.toCameraType = 0;
                                    showDialog(ProofingDialogFragment.newInstance(registerFlag, count), PROOFING_APPLY_REQUEST_CODE);
                                } else if (toCameraType == 2) {
                                    this.toCameraType = 0;
                                    authAccount();
                                }
                            } else {
                                rlProofingToolsApply.setVisibility(View.VISIBLE);
                                tvFree.setVisibility(View.VISIBLE);
                                // Example: count 3 shows "免费试用3次" (3 free trials) and lets a
                                // pending proofing request open the dialog.
                                if (count > 0) {
                                    tvFree.setText("免费试用" + count + "次");
                                    if (toCameraType == 1) {
                                        this.toCameraType = 0;
                                        showDialog(ProofingDialogFragment.newInstance(registerFlag, count), PROOFING_APPLY_REQUEST_CODE);
                                    } else if (toCameraType == 2) {
                                        this.toCameraType = 0;
                                        authAccount();
                                    }
                                } else {
                                    // With no trials left, a pending proofing request shows the
                                    // apply prompt instead of the camera dialog.
                                    if (toCameraType == 1) {
                                        this.toCameraType = 0;
                                        showApplyDialog();
                                    } else if (toCameraType == 2) {
                                        this.toCameraType = 0;
                                        authAccount();
                                    }
                                    tvFree.setText("免费次数已用完，点击申请更多");
                                }
                            }
                        }
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
        proofingViewModel.serviceTelData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中");
                        break;
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null) {
                            if (resource.data.get(0) != null) {
                                // Uses the first entry of the returned list. ACTION_CALL needs the
                                // CALL_PHONE permission, which onKfClick requests before
                                // getServiceTel is called.
                                CommDialogUtils.showCommDialog(getActivity(), "提示", "客服电话" + resource.data.get(0).getValue(), "取消", "拨打", v -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);//设置Intent action属性
                                    intent.setData(Uri.parse("tel:" + resource.data.get(0).getValue()));//设置intent data属性
                                    startActivity(intent);
                                }).show();
                            }
                        }
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });

        proofingViewModel.markLiveData.observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("图片上传中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // Unregistered users spend one trial by passing the current count to
                        // reduceUsableCount. This fragment's scene id is then stored in
                        // CameraSureFragment.backSecenId before CameraNewFragment is pushed.
                        if (!registerFlag){
                            proofingViewModel.reduceUsableCount(count);
                        }
                        if (resource.data != null) {
                            CameraSureFragment.backSecenId = getSceneId();
                            requireNavigationFragment().pushFragment(CameraNewFragment.newInstance(resource.data));
                        }
                        break;
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
        proofingViewModel.reduceUsableCountData.observe(this,resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        // After the count is lowered, the user data is reloaded so the trial label
                        // updates. toCameraType was already reset when the dialog opened, so the
                        // reload triggers no action.
                        proofingViewModel.getCompareUser();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        requireNavigationFragment().popFragment();
    }

    @OnClick(R.id.tv_proofing)
    public void onProofingAuthClick() {
        // Request code 1002 leads to permissionSuccess, which queues the proofing dialog.
        PermissionUtil.checkPermission(this, 1002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @OnClick(R.id.rl_proofing_tools_apply)
    public void onProofingApplyClick() {
        // The apply flow waits for fresh user data, so its choice is based on the current server
        // state rather than stale fields.
        toCameraType = 2;
        proofingViewModel.getCompareUser();
    }

    /**
     * Registered users only get a toast. Otherwise isApply 1 pushes the result screen with first
     * argument 2, isApply 2 pushes it with 1, and any other value opens the application form.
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
        // The label acts only for an unregistered user with zero trials; in every other state a
        // tap does nothing.
        if (!registerFlag && count == 0) {
            authAccount();
        }
    }

    @OnClick(R.id.tv_proofing_tools_file)
    public void onProofingFileClick() {
        // Passes a snapshot of the current account state; later refreshes do not reach the pushed
        // fragment.
        requireNavigationFragment().pushFragment(ProofingFileNewFragment.newInstance(registerFlag, count, isApply));
    }

    @OnClick(R.id.tv_proofing_tools_kf)
    public void onKfClick() {
        PermissionUtil.checkPermission(this, 1003, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Request codes match the checkPermission calls: 1002 for camera and storage, 1003 for
        // calling.
        switch (requestCode) {
            case 1002:
                toCameraType = 1;
                proofingViewModel.getCompareUser();
                break;
            case 1003:
                proofingViewModel.getServiceTel();
                break;
        }
    }

    /**
     * Denial is ignored, so the user gets no feedback.
     */
    @Override
    public void permissionFail(int requestCode) {

    }

    @OnClick(R.id.tv_proofing_tools_help)
    public void onHelpClick() {
    }

    @Override
    protected @Nullable
    AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // No toolbar is supplied for this screen; the layout's ivClose pops the fragment instead.
        return null;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Dialog result 1001 with extras uploads the returned image path, 1001 without extras
        // shows the apply prompt, and 1002 opens the file list.
        if (requestCode == PROOFING_APPLY_REQUEST_CODE && resultCode == 1001 && data != null) {
            this.path = data.getString("path");
            uploadFileImg(path);
        } else if (requestCode == PROOFING_APPLY_REQUEST_CODE && resultCode == 1001) {
            showApplyDialog();
        } else if (requestCode == PROOFING_APPLY_REQUEST_CODE && resultCode == 1002) {
            requireNavigationFragment().pushFragment(ProofingFileNewFragment.newInstance(registerFlag, count, isApply));
        }

        // Separately from the cases above, any RESULT_OK refreshes the account state, whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            proofingViewModel.getCompareUser();
        }
    }

    private void uploadFileImg(String path) {
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The image is always loaded as a Bitmap, so animated images yield their first
                // frame.
                Bitmap bitmap = resource;

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Landscape images are turned to portrait. Example: a 1200x800 image becomes width
                // 800 and height 1200 and is rotated 90 degrees.
                if (width > height) {
                    width = bitmap.getHeight();
                    height = bitmap.getWidth();
                    bitmap = Utils.rotateImage(90, bitmap);
                }

                int widths = ViewAddAtLocationUtils.getWindowWidth(getActivity());
                // Example: window width 1080 and width 800 give scaleWidth 1.35, and scaleHeight =
                // 1200/800*1080/1200 = 1.35.
                float scaleWidth = ((float) widths) / width;
                // scale height by the same factor as width to keep the aspect ratio
                float scaleHeight = ((float) height) / width * widths / height;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // Scales the whole rotated image, so 800x1200 becomes 1080x1620.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                // The saved file's path is the one uploaded below.
                final String uploadFileName = ScreenshotUtils.saveImageToGallery(getActivity(), bitmap);
                // The multipart request is built off the main thread, and any exception there is
                // only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(uploadFileName);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                            Map<String, RequestBody> params = new HashMap<>();
                            // Form fields sent with the file: beFrom is fixed to "1", and
                            // enterpriseId comes from KV with an empty default.
                            params.put("beFrom", RequestBody.create(null, "1"));
                            params.put("enterpriseId", RequestBody.create(null, KV.get("enterprise_id", "")));
                            proofingViewModel.uploadMarkFile(body, params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    private void showApplyDialog() {
        CommDialogUtils.showCommDialog(requireActivity(), R.layout.common_dialog, (CommDialogUtils.ViewLoadSurfListener<CommDialogUtils.CommDialog>) (v, dialog) -> {
                ((TextView) v.findViewById(R.id.dialog_title)).setText("提示");
                ((TextView) v.findViewById(R.id.dialog_content)).setText(new SpanUtils()
                        .append("您的免费试用次数已用完，")
                        .setFontSize(ConvertUtils.sp2px(15))
                        .setForegroundColor(getResources().getColor(R.color.color6))
                        .append("立即申请箱易通账号")
                        .setFontSize(ConvertUtils.sp2px(15))
                        .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                        .append("即可继续使用校对工具。")
                        .setFontSize(ConvertUtils.sp2px(15))
                        .setForegroundColor(getResources().getColor(R.color.color6))
                        .create());
                ((TextView) v.findViewById(R.id.button_cancel)).setText("取消");
                ((TextView) v.findViewById(R.id.button_confirm)).setText("立即申请");
                v.findViewById(R.id.button_cancel).setOnClickListener(view -> dialog.dismiss());
                // Confirm runs the same account flow as the apply button, then closes the dialog.
                v.findViewById(R.id.button_confirm).setOnClickListener(view -> {
                    authAccount();
                    dialog.dismiss();
                });
        }).show();
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AppOrderLoadingDialog(requireActivity());
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProofingUseEvent(NotifyProofingApplyResult notifyProofingApplyResult) {
        // A posted apply result clears any pending action and reloads the account state; it is
        // delivered on the main thread, where the observers update views.
        toCameraType = 0;
        proofingViewModel.getCompareUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so events stop once the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//注销
        }
    }
}
