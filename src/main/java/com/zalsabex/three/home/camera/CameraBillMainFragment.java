/*
 * Runs the capture-and-upload entry screen. The camera and album buttons first request storage and
 * camera permissions, and the granted flag picks the next step. The camera path opens
 * PreviewActivity, passes the returned photo path to ImageScannerActivity, and pushes
 * CameraUploadFragment with the scanned result wrapped in a LocalMediaBean and serialized to JSON
 * with Gson. The album path uses PictureSelector with request code 188. The fragment registers
 * with EventBus in onActivityCreated and unregisters in onDestroy, and while registered it handles
 * EventUploadImg and EventExampleDialog. The second argument of CameraUploadFragment.newInstance
 * differs by path: 0 after a scan, 1 for album or event uploads, 2 for result code 1005.
 */
package com.zalsabex.three.home.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.intsig.imageprocessdemo.ImageScannerActivity;
import com.intsig.imageprocessdemo.ImageUploadConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.ChangeAllOrderEvent;
import com.zalsabex.three.repo.api.LocalMediaBean;
import com.zalsabex.three.utils.PicSelectUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;

import event.EventExampleDialog;
import event.EventUploadImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preview.PreviewActivity;

public class CameraBillMainFragment extends BaseFragment implements MyPermissionResultListener {
    /**
     * Root folder under the public Pictures directory with Constant.USER_PIC_HEAD appended. It is
     * computed once at class load, so the path stays fixed for the life of the process.
     */
    private static String mRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ Constant.USER_PIC_HEAD;
    /**
     * Folder for scanned images; clickCsFromCameraFunc appends a timestamped file name to it.
     */
    private static String outPutFilePath = mRootPath + File.separator + "intsigCsPdf";
    /**
     * Serves both as the permission flag and as the activity request code for
     * ImageScannerActivity. permissionSuccess matches its value 1001 literally, so changing it
     * here alone would break the album path.
     */
    private static int IMAGE_SCANNER_CODE = 1001;
    /**
     * Has the same dual use for the camera path: permission flag and PreviewActivity request code,
     * matched as 1002 in permissionSuccess.
     */
    private static int CAMERA_SCANNER_CODE = 1002;

    @NonNull
    public static CameraBillMainFragment newInstance() {
        return new CameraBillMainFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        // Returning null means no toolbar is built; the layout supplies its own return button
        // (img_return).
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camerabill_main_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard prevents a second registration of the same instance, which EventBus rejects
        // with an exception, if onActivityCreated runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.getTabBarFragment().getTabBar().setSystemUiVisibility(10);
    }


    /**
     * Clears ImageUploadConfig's stored upload data before showing a one-button dialog whose
     * confirm action runs toAllOrder.
     */
    private void showSuccessDialog() {
        ImageUploadConfig.clearData();
        CommDialogUtils.showCommDialog(ActivityUtils.getTopActivity(), "提示",
                "图片上传成功，等待供应商录单生成订单。", "确定", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View view) {
                        toAllOrder();
                    }
                }, 1).show();
    }

    /**
     * Posts ChangeAllOrderEvent to other subscribers, then pops this navigation stack to its root
     * and switches the tab bar to index 2.
     */
    private void toAllOrder() {
        EventBus.getDefault().post(new ChangeAllOrderEvent());
        requireNavigationFragment().popToRootFragment(false);
        requireTabBarFragment().setSelectedIndex(2);
    }

    /**
     * The generated view binding calls this single handler for all four views, and it dispatches
     * on the view id.
     */
    @OnClick({R.id.img_return, R.id.tv_click_camera, R.id.tv_click_pic, R.id.tv_click_readall})
    public void finishs(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                requireNavigationFragment().popFragment();
                break;
            case R.id.tv_click_camera://拍照上传
                UmengUtils.setUmeng(requireActivity(),"2902");
                // PermissionUtil reports back through permissionSuccess or permissionFail with
                // this flag. Both upload buttons request the same three permissions.
                PermissionUtil.checkPermission(this,CAMERA_SCANNER_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                break;
            case R.id.tv_click_pic://相册上传
                UmengUtils.setUmeng(requireActivity(),"2903");
                PermissionUtil.checkPermission(this,IMAGE_SCANNER_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.tv_click_readall://查看记录
                UmengUtils.setUmeng(requireActivity(),"2901");
                requireNavigationFragment().pushFragment(CameraRecordFragment.newInstance());
                break;
        }
    }

    /**
     * Opens the camera preview. When the stored IS_EXAMPLE_DIALOG flag is true, which is the
     * default when it was never written, the preview is asked to show the example dialog. The flag
     * turns false once the user ticks the checkbox in showExampleDialog.
     */
    public void clickCameraFunc() {
        Intent intent = new Intent(requireActivity(), PreviewActivity.class);
        Boolean exampleDialog = KV.get(Constant.IS_EXAMPLE_DIALOG, true);
        if (exampleDialog) {
            intent.putExtra("show_example_dialog", true);
        }
        startActivityForResult(intent, CAMERA_SCANNER_CODE);
    }

    /**
     * Opens the CamScanner SDK image scanner on the captured image.
     */
    public void clickCsFromCameraFunc(String inputFilePath) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), ImageScannerActivity.class);
        intent.putExtra(ImageScannerActivity.EXTRA_IMPORT_IMG_TYPE, 2);
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_JUDGE_GRAYORCOLOR, false);
        intent.putExtra(ImageScannerActivity.EXTRA_TRIM_IMAGE_MAXSIDE, 1599);
        // The millisecond timestamp gives consecutive scans distinct files, such as
        // outPutFilePath/<millis>.jpg. onActivityResult reads the result path back under the same
        // extra key.
        String export_path = outPutFilePath + File.separator + System.currentTimeMillis() + ".jpg";
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_INPUTFILE_DATA_PATH, inputFilePath);
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_RESULT_DATA_PATH, export_path);
        // The result arrives in onActivityResult under IMAGE_SCANNER_CODE, where RESULT_OK and the
        // custom result codes 1003, 1004 and 1005 choose the next screen.
        startActivityForResult(intent, IMAGE_SCANNER_CODE);
    }


    @Override
    public void permissionSuccess(int flag) {
        switch (flag) {
            case 1001:
                PicSelectUtils.onAddPicClick(this, 9, 188);
                break;
            case 1002:
                clickCameraFunc();
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionFail(int flag) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two request codes sent from finishs are inspected; any other code goes only to
        // super.
        if (requestCode == IMAGE_SCANNER_CODE || requestCode == CAMERA_SCANNER_CODE) {
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                // A permission for which checkPermissionTipClose returns true is skipped and never
                // triggers the dialog.
                if (checkPermissionTipClose(permission)) {
                    continue;
                }
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    CommDialogUtils.showCommDialog(getContext(), "提示", "应用未授权相关权限，请授权使用存储与相机权限", "取消", "去授权", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClickListener(View view) {
                            PermissionUtil.startApplicationPermissionSetting(getContext());
                        }
                    }).show();
                    // Stopping at the first denial shows at most one dialog per result, even when
                    // several permissions were denied. The dialog's positive button opens the
                    // app's permission settings.
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUploadImg eventUploadImg) {
        if (eventUploadImg.getLocalMediaList() != null) {
            UmengUtils.setUmeng(requireActivity(),"2909");
            Gson gson = new Gson();
            requireNavigationFragment().pushFragment(CameraUploadFragment.newInstance(gson.toJson(eventUploadImg),1));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Branches split on resultCode first. Only RESULT_OK checks all three request codes, while
        // result codes 1003, 1004 and 1005 are acted on only for IMAGE_SCANNER_CODE.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_SCANNER_CODE) {//返回扫描后的图片数据
                // The single scanned file becomes a one-item LocalMediaBean with only its compress
                // path set. An empty path pushes nothing.
                String result_path = data.getStringExtra(ImageScannerActivity.EXTRA_KEY_RESULT_DATA_PATH);
                if (!TextUtils.isEmpty(result_path)) {
                    Gson gson = new Gson();
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(result_path);
                    localMediaList.add(localMedia);
                    LocalMediaBean localMediaBean = new LocalMediaBean();
                    localMediaBean.setLocalMediaList(localMediaList);
                    requireNavigationFragment().pushFragment(CameraUploadFragment.newInstance(gson.toJson(localMediaBean),0));
                }
            } else if (requestCode == CAMERA_SCANNER_CODE) {//返回拍照的数据
                String cameraPath = data.getStringExtra("EXTRA_KEY_RESULT");
                // The camera result goes straight into the scanner, so a photo always passes
                // through scanning before upload.
                clickCsFromCameraFunc(cameraPath);
            } else if (requestCode == 188) {
                // Album picks are wrapped as returned into a LocalMediaBean.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMediaBean localMediaBean=new LocalMediaBean();
                localMediaBean.setLocalMediaList(selectList);
                Gson gson = new Gson();
                requireNavigationFragment().pushFragment(CameraUploadFragment.newInstance(gson.toJson(localMediaBean),1));
            }
        }else if (resultCode == Activity.RESULT_CANCELED&&requestCode == IMAGE_SCANNER_CODE) {
            // scan canceled: nothing to do
        } else if (resultCode == 1003&&requestCode == IMAGE_SCANNER_CODE) {  //返回拍照
            // Result code 1003 reopens the camera preview under the camera request code,
            // restarting the camera-to-scanner loop. Unlike clickCameraFunc, it sets no
            // example-dialog extra.
            Intent intent = new Intent(requireActivity(), PreviewActivity.class);
            startActivityForResult(intent, CAMERA_SCANNER_CODE);
        } else if (resultCode == 1004&&requestCode == IMAGE_SCANNER_CODE) {  //返回上传
            List<LocalMedia> selectList=new ArrayList<>();
            // Result code 1004 turns every stored path in ImageUploadConfig.getUploadUrls into a
            // LocalMedia item in order, so three stored paths give three items. The store is
            // cleared after copying, so a later 1004 sees only paths added afterwards.
            for (int i = 0; i < ImageUploadConfig.getUploadUrls().size(); i++) {
                LocalMedia localMedia=new LocalMedia();
                localMedia.setCompressPath((String) ImageUploadConfig.getUploadUrls().get(i));
                selectList.add(localMedia);
            }
            LocalMediaBean localMediaBean=new LocalMediaBean();
            localMediaBean.setLocalMediaList(selectList);
            ImageUploadConfig.clearData();
            Gson gson = new Gson();
            requireNavigationFragment().pushFragment(CameraUploadFragment.newInstance(gson.toJson(localMediaBean),0));
        } else if (resultCode == 1005&&requestCode == IMAGE_SCANNER_CODE) {  //返回查看
            // Result code 1005 handles a single path the same way as the RESULT_OK scan branch,
            // but pushes the upload screen with mode 2.
            String result_path = data.getStringExtra(ImageScannerActivity.EXTRA_KEY_RESULT_DATA_PATH);
            if (!TextUtils.isEmpty(result_path)) {
                Gson gson = new Gson();
                List<LocalMedia> localMediaList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(result_path);
                localMediaList.add(localMedia);
                LocalMediaBean localMediaBean = new LocalMediaBean();
                localMediaBean.setLocalMediaList(localMediaList);
                requireNavigationFragment().pushFragment(CameraUploadFragment.newInstance(gson.toJson(localMediaBean),2));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventExampleDialog eventExampleDialog) {
        showExampleDialog(eventExampleDialog.isShowCb());
    }

    /**
     * b decides whether the checkbox is shown. When it is hidden the user cannot tick it, so the
     * stored flag is left unchanged.
     */
    private void showExampleDialog(boolean b) {
        CommDialogUtils.showCommDialog(ActivityUtils.getTopActivity(), R.layout.dialog_cameratypical, (CommDialogUtils.ViewLoadSurfListener<CommDialogUtils.CommDialog>) (v, dialog) -> {
            CheckBox checkBox = v.findViewById(R.id.nothint_cb);
            if (!b) {
                checkBox.setVisibility(View.GONE);
            }
            v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (checkBox.isChecked()) {
                        // Writing false makes clickCameraFunc stop requesting the example dialog
                        // on later launches.
                        KV.put(Constant.IS_EXAMPLE_DIALOG, false);
                    }
                    ViewUtil.setNavigationBarVisible(true);
                }
            });
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onActivityCreated, so the bus no longer holds this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
