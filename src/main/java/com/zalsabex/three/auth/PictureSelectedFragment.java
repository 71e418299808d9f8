/*
 * Shows a picker with camera, gallery and cancel options and returns one cropped image path to
 * whoever opened it. Camera and gallery launch PictureSelector with the same single-image, crop
 * and compress settings under request codes 1001 and 1002. onActivityResult reads the first
 * selected media and puts its path under "path" in a Bundle passed to setResult. It then closes
 * the dialog.
 */
package com.zalsabex.three.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.GlideEngine;

import java.util.List;

public class PictureSelectedFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_picture_seleted_layout, container, false);
    }

    /**
     * The click bindings are made by PictureSelectedFragment_ViewBinding, which routes all three
     * views here.
     */
    @OnClick({R.id.camera, R.id.pic, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera:
                // The camera and gallery chains differ only in openCamera versus openGallery and
                // the request code, so a change to one crop or compress setting has to be made in
                // both to keep them alike.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        // 最大图片选择数量
                        .maxSelectNum(1)
                        // 是否裁剪
                        .enableCrop(true)
                        // 是否压缩
                        .compress(true)
                        // 显示裁剪框
                        .showCropFrame(true)
                        // 裁剪图片质量
                        .cutOutQuality(100)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        // 是否显示拍照
                        .isCamera(false)
                        // 是否手动调节图片裁剪框大小
                        .freeStyleCropEnabled(true)
                        // 是否可以手动缩放与移动图片
                        .scaleEnabled(true)
                        // 是否可以拖动剪切框边框
                        .isDragFrame(true)
                        // 指定裁剪图片的宽高比
                        .withAspectRatio(3, 2)
                        .forResult(1001);
                break;
            case R.id.cancel:
                // Cancel closes the dialog without calling setResult, so no path is returned.
                this.hideDialog();
                break;
            case R.id.pic:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        // 最大图片选择数量
                        .maxSelectNum(1)
                        // 是否裁剪
                        .enableCrop(true)
                        // 是否压缩
                        .compress(true)
                        // 显示裁剪框
                        .showCropFrame(true)
                        // 裁剪图片质量
                        .cutOutQuality(100)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        // 是否显示拍照
                        .isCamera(false)
                        // 是否手动调节图片裁剪框大小
                        .freeStyleCropEnabled(true)
                        // 是否可以手动缩放与移动图片
                        .scaleEnabled(true)
                        // 是否可以拖动剪切框边框
                        .isDragFrame(true)
                        // 指定裁剪图片的宽高比
                        .withAspectRatio(3, 2)
                        .forResult(1002);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way; a cancelled or empty result skips
        // setResult, and the dialog is hidden in every case.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only the first entry is used, matching maxSelectNum(1).
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // The compressed file is preferred; when getCompressPath is empty, the cropped
                // file from getCutPath is used instead.
                String path = selectList.get(0).getCompressPath();
                path = TextUtils.isEmpty(path) ? selectList.get(0).getCutPath() : path;
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                // The caller reads the image path from the "path" key of this bundle.
                this.setResult(Activity.RESULT_OK, bundle);
            }
        }
        this.hideDialog();
    }
}
