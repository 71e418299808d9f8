/*
 * Screen where the user collects up to 9 pictures and uploads them as one camera order.
 * localMediaList backs a 3-column grid, and a null entry at its end acts as the "add picture" cell
 * whenever fewer than 9 pictures are held. Pictures arrive from the album picker, from the
 * continuous camera followed by the scanner, or from an EventUploadCamera event. On upload,
 * CameraUploadViewModel uploads the pictures one at a time. Each returned path is collected in
 * picList, and after the last one a single UploadCameraRequest is sent; its success shows a dialog
 * that leads to the record list.
 */
package com.zalsabex.three.home.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.intsig.imageprocessdemo.ImageScannerActivity;
import com.intsig.imageprocessdemo.ImageUploadConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.ChangeAllOrderEvent;
import com.zalsabex.three.repo.api.LocalMediaBean;
import com.zalsabex.three.repo.api.UploadCameraRequest;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.utils.GlideUtils;
import com.zalsabex.three.utils.PicSelectUtils;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DialogPhotoChoose;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

import event.EventUploadCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preview.PreviewActivity;

public class CameraUploadFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    private CameraUploadViewModel mViewModel;
    private BaseRecyclerviewAdapter<LocalMedia> adapterPic;
    private String path;
    /**
     * Grid data; it holds at most 9 pictures, plus a trailing null "add" cell while there are
     * fewer than 9.
     */
    private List<LocalMedia> localMediaList;
    private int type;
    /**
     * Upload results, added in the same order as the pictures were uploaded.
     */
    private List<String> picList;
    /**
     * Number of pictures uploaded so far in the current run, and the index of the next one to
     * send.
     */
    private int upLoadCount;
    /**
     * Number of pictures already held when the continuous camera opens; it is passed to the camera
     * and scanner screens.
     */
    private int imgNum = 0;

    /**
     * Computed once when the class loads, from the public Pictures directory plus the app's own
     * subfolder.
     */
    private static String mRootPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + Constant.USER_PIC_HEAD;
    /**
     * Folder where clickCsFromCameraFunc puts scanner output files.
     */
    private static String outPutFilePath = mRootPath + File.separator + "intsigCsPdf";

    private static int IMAGE_SCANNER_CODE = 0x03e9;
    private static int CAMERA_SCANNER_CODE = 0x03ea;

    /**
     * path is a JSON LocalMediaBean with preselected pictures; type 2 starts uploading the first
     * one as soon as the screen opens.
     */
    public static CameraUploadFragment newInstance(String path, int type) {
        CameraUploadFragment cameraUploadFragment = new CameraUploadFragment();

        Bundle args = FragmentHelper.getArguments(cameraUploadFragment);
        args.putString("path", path);
        args.putInt("type", type);
        return cameraUploadFragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_upload, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again for the same instance, so the check prevents registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        setTitle("上传图片");

        mViewModel = ViewModelProviders.of(this).get(CameraUploadViewModel.class);
        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.common_back_icon);
        builder.listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow asks for confirmation, the same as the system back key does.
                showCancelDialog();
            }
        });
        setLeftBarButtonItem(builder.build());
        path = FragmentHelper.getArguments(this).getString("path");
        type = FragmentHelper.getArguments(this).getInt("type");
        localMediaList = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            // Preselected pictures go in before initUploadImage, which then adds the "add" cell if
            // there is room.
            LocalMediaBean localMediaBean = new Gson().fromJson(path, LocalMediaBean.class);
            if (localMediaBean != null) {
                localMediaList.addAll(localMediaBean.getLocalMediaList());
                if (type == 2 && localMediaBean.getLocalMediaList() != null && localMediaBean.getLocalMediaList().size() > 0) {
                    mViewModel.submitPicClicked(localMediaBean.getLocalMediaList().get(0).getCompressPath());
                }
            }
        }

        initUploadImage();
        // Must exist before the uploadPath observer can add results to it.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        mViewModel.uploadPath.observe(this, new Observer<Event<Resource<String>>>() {
            @Override
            public void onChanged(Event<Resource<String>> resourceEvent) {
                // When this yields null, the emission is skipped, so a delivered result is not
                // processed twice.
                Resource<String> contentIfNotHandled = resourceEvent.getContentIfNotHandled();
                if (contentIfNotHandled != null) {
                    switch (contentIfNotHandled.status) {
                        case LOADING:
                            showLoading("正在上传图片...");
                            break;
                        case SUCCESS:
                            hideLoading();
                            picList.add(contentIfNotHandled.data);
                            upLoadCount = upLoadCount + 1;
                            // Counts only real pictures. With 3 pictures and the "add" cell, the
                            // size is 4, so the request is sent after 3 successes. With 9 pictures
                            // and no cell, it is sent after 9. Otherwise the picture at index
                            // upLoadCount is uploaded next, which chains the uploads one after
                            // another.
                            if (localMediaList.contains(null) ? upLoadCount == localMediaList.size() - 1 : upLoadCount == localMediaList.size()) {
                                mViewModel.setUploadRequest(new UploadCameraRequest(picList));
                            } else {
                                mViewModel.submitPicClicked(localMediaList.get(upLoadCount).getCompressPath());
                            }
                            break;
                        default:
                            showError(contentIfNotHandled.message);
                            break;
                    }
                }
            }
        });

        mViewModel.uploadCamera.observe(this, new Observer<Resource<UploadCameraRequest>>() {
            @Override
            public void onChanged(Resource<UploadCameraRequest> objectResource) {
                switch (objectResource.status) {
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    case SUCCESS:
                        hideLoading();
                        showSuccessDialog();
                        break;
                    default:
                        showError(objectResource.message);
                        break;
                }
            }
        });


        // Starts a new upload run from the first picture; the counter and the results are reset
        // first.
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.setUmeng(requireActivity(),"2916");
                upLoadCount = 0;
                picList.clear();
                // A size of 1 means only the "add" cell is present, so there is nothing to upload.
                if (localMediaList.size() > 1) {
                    mViewModel.submitPicClicked(localMediaList.get(0).getCompressPath());
                } else {
                    showText("请添加图片");
                }
            }
        });
    }

    /**
     * Confirming leaves this screen without uploading.
     */
    private void showCancelDialog() {
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(requireActivity(), "是否确认取消上传图片", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View v) {
                if (getNavigationFragment() != null) {
                    getNavigationFragment().popFragment();
                }
            }
        });
        commDialog.show();

    }

    /**
     * Runs after the whole request succeeds. It empties the grid, including the "add" cell, and
     * clears ImageUploadConfig. The dialog cannot be cancelled, so the only way out is its confirm
     * button.
     */
    private void showSuccessDialog() {
        localMediaList.clear();
        adapterPic.notifyDataSetChanged();
        ImageUploadConfig.clearData();
        CommDialogUtils.CommDialog commDialog = CommDialogUtils.showCommDialog(ActivityUtils.getTopActivity(), "提示", "图片上传成功，等待供应商录单生成订单。", "确定", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View v) {
                UmengUtils.setUmeng(requireActivity(),"2917");
                toAllOrder();

            }
        }, 1);
        commDialog.setCancelable(false);
        commDialog.show();


    }


    /**
     * Posts ChangeAllOrderEvent, returns the navigation stack to its root, then opens the record
     * list on top of it.
     */
    private void toAllOrder() {
        EventBus.getDefault().post(new ChangeAllOrderEvent());

        requireNavigationFragment().popToRootFragment(false);
        requireNavigationFragment().pushFragment(CameraRecordFragment.newInstance());
    }

    /**
     * Appends the "add" cell when there is room, then binds the grid adapter directly to
     * localMediaList, so any change to that list needs a notifyDataSetChanged call.
     */
    private void initUploadImage() {
        if (localMediaList.size() < 9) {
            localMediaList.add(null);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapterPic =
                new BaseRecyclerviewAdapter<LocalMedia>(requireContext(),
                        R.layout.camera_upload_picture_item) {
                    @Override
                    public void onUpdate(BaseAdapterHelper helper, LocalMedia item, int position) {
                        ImageView subscribe_pic = helper.getView(R.id.subscribe_pic);
                        ImageView iv_del = helper.getView(R.id.iv_del);
                        // A null item is the "add" cell: it shows the add icon and no delete
                        // button.
                        if (item == null) {
                            Glide.with(subscribe_pic).load(R.mipmap.upload_img_add).into(subscribe_pic);
                            iv_del.setVisibility(View.GONE);
                        } else {
                            Glide.with(subscribe_pic).load(item.getCompressPath()).apply(GlideUtils.getSingleRequestOptions()).into(subscribe_pic);
                            iv_del.setVisibility(View.VISIBLE);
                        }
                        subscribe_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengUtils.setUmeng(requireActivity(),"2915");
                                if (item == null) {
                                    new DialogPhotoChoose(requireActivity()) {
                                        @Override
                                        public void btnClick(int index) {
                                            if (index == 0) {
                                                //配置拍照连拍参数
                                                ImageUploadConfig.clearData();
                                                // Counts pictures already held, minus the "add"
                                                // cell, since this branch is reached only when that
                                                // cell is tapped.
                                                imgNum = localMediaList.size() - 1;
                                                clickCameraFunc();
                                            } else {
                                                // Album picker limited to 9 pictures; its result
                                                // comes back with request code 188 and replaces the
                                                // whole list.
                                                PicSelectUtils.onAddPicClick(CameraUploadFragment.this, localMediaList, 9, 188, false);
                                            }
                                        }
                                    }.show();
                                } else {
                                    // The position can be used against getSelectList because the
                                    // null cell is always last, so picture positions are the same
                                    // in both lists.
                                    PictureSelector.create(requireActivity())
                                            .themeStyle(R.style.picture_default_style)
                                            .isNotPreviewDownload(true)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .openExternalPreview(position, getSelectList());
                                }

                            }
                        });
                        iv_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengUtils.setUmeng(requireActivity(),"2914");
                                // After a removal there is always room, so the "add" cell is
                                // restored if it was missing; for example, 9 pictures become 8
                                // plus the cell.
                                localMediaList.remove(item);
                                if (localMediaList.size() < 9) {
                                    if (!localMediaList.contains(null)) {
                                        localMediaList.add(null);
                                    }
                                }
                                notifyDataSetChanged();

                            }
                        });
                    }
                };
        adapterPic.setData(localMediaList);
        recyclerView.setAdapter(adapterPic);
    }


    /**
     * 连拍系统相机（图片导入）
     */
    public void clickCameraFunc() {
        // Opens continuous capture with the current picture count and the current selection as
        // JSON; its result comes back with CAMERA_SCANNER_CODE.
        Intent scanner = new Intent(requireActivity(), PreviewActivity.class);
        scanner.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_CONTINUE, true);
        scanner.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_IMG_NUM, imgNum);
        EventUploadCamera eventUploadCamera = new EventUploadCamera();
        eventUploadCamera.setMediaList(getSelectList());
        scanner.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_IMG_PATH, new Gson().toJson(eventUploadCamera));
        startActivityForResult(scanner, CAMERA_SCANNER_CODE);
    }

    /**
     * Copies the non-null entries, with both paths set to the compressed path and the id kept, so
     * the copies can be passed on without the "add" cell.
     */
    private List<LocalMedia> getSelectList() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            if (localMediaList.get(i) != null) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(localMediaList.get(i).getCompressPath());
                localMedia.setPath(localMediaList.get(i).getCompressPath());
                localMedia.setId(localMediaList.get(i).getId());
                list.add(localMedia);
            }
        }

        return list;
    }


    /**
     * Sends a captured picture through ImageScannerActivity; the processed file is written under
     * outPutFilePath with a millisecond timestamp name, and its result comes back with
     * IMAGE_SCANNER_CODE.
     */
    public void clickCsFromCameraFunc(String path) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), ImageScannerActivity.class);
        // 0 从图库 1 从文件夹 2 拍照 (对应点击事件)
        intent.putExtra(ImageScannerActivity.EXTRA_IMPORT_IMG_TYPE, 2);
        // true:强制去彩或者黑白处理
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_JUDGE_GRAYORCOLOR, false);
        // 图片处理后最大边长
        intent.putExtra(ImageScannerActivity.EXTRA_TRIM_IMAGE_MAXSIDE, 1600 - 1);
        // Millisecond timestamps keep repeated scans from overwriting one another's output.
        String img_id = System.currentTimeMillis() + ".jpg";
        String FileName = outPutFilePath + File.separator + img_id;
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_INPUTFILE_DATA_PATH, path);
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_RESULT_DATA_PATH, FileName);
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_CONTINUE, true);
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_IMG_NUM, imgNum);
        EventUploadCamera eventUploadCamera = new EventUploadCamera();
        eventUploadCamera.setMediaList(getSelectList());
        intent.putExtra(ImageScannerActivity.EXTRA_KEY_CAMERA_IMG_PATH, new Gson().toJson(eventUploadCamera));

        startActivityForResult(intent, IMAGE_SCANNER_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_SCANNER_CODE) {
                // Puts the scanned picture just before the last entry, which is the "add" cell.
                // With 8 pictures plus the cell, the size becomes 10, so the cell is removed,
                // leaving 9 pictures.
                String path = data.getStringExtra(ImageScannerActivity.EXTRA_KEY_RESULT_DATA_PATH);
                if (!TextUtils.isEmpty(path)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(path);
                    localMedia.setPath(path);
                    if (localMediaList.size() > 0) {
                        localMediaList.add(localMediaList.size() - 1, localMedia);
                        if (localMediaList.size() > 9) {
                            localMediaList.remove(null);
                        }
                    } else {
                        localMediaList.add(0, localMedia);
                    }
                    adapterPic.notifyDataSetChanged();
                }
            } else if (requestCode == CAMERA_SCANNER_CODE) {
                // The path of the captured picture goes on to the scanner, so each capture is
                // processed before it joins the grid.
                String inputPath = data.getStringExtra("EXTRA_KEY_RESULT");
                //拍照连拍用户处理完成
                clickCsFromCameraFunc(inputPath);
            } else if (requestCode == 188) {
                //系统相册返回
                localMediaList.clear();
                // The picker returns the full selection, so the list is rebuilt and the "add" cell
                // is added again if there is room.
                localMediaList.addAll(PictureSelector.obtainMultipleResult(data));
                if (localMediaList.size() < 9) {
                    localMediaList.add(null);
                }
                adapterPic.notifyDataSetChanged();
            }
        } else if (resultCode == 1003) {
            if (requestCode == IMAGE_SCANNER_CODE) {
                //跳转到拍照
                clickCameraFunc();
            }
        }
    }

    /**
     * Delivered on the main thread; a non-empty media list replaces the current pictures, and an
     * empty or missing one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventUploadCamera eventUploadCamera) {
        if (eventUploadCamera != null && eventUploadCamera.getMediaList() != null && eventUploadCamera.getMediaList().size() > 0) {
            localMediaList.clear();
            localMediaList.addAll(eventUploadCamera.getMediaList());
            if (localMediaList.size() < 9) {
                localMediaList.add(null);
            }
            adapterPic.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean onBackPressed() {
        showCancelDialog();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the shared capture configuration so the next session does not start with it.
        ImageUploadConfig.clearData();

    }

}
