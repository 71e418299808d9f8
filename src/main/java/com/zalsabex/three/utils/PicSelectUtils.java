/*
 * Opens the PictureSelector gallery for picking images from a fragment or an activity; the picks
 * come back to that host under the given request code. The first two overloads share one setup:
 * images only, numbered check marks, up to num picks, a camera button, compression on, cropping
 * off, and a portrait screen. The third overload adds a preselection from earlier picks, multiple
 * selection with a minimum of one, three images per row, preview, no GIFs, and a camera button the
 * caller can switch on or off.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PicSelectUtils {

    /**
     * num caps how many images can be picked, and code is the request code the result is returned
     * with. The crop-frame and aspect-ratio settings are passed, although enableCrop(false) keeps
     * cropping off.
     */
    public static void onAddPicClick(Fragment fragment, int num, int code) {
        // 进入相册
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isOpenStyleCheckNumMode(true)
                .maxSelectNum(num)         // 最大图片选择数量
                .enableCrop(false)
                .compress(true)
                .showCropFrame(true)            // 是否显示裁剪框 true
                .cutOutQuality(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)                 // 显示拍照按钮
                .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽 true
                .scaleEnabled(true)             // 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .withAspectRatio(3, 2)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(code);
    }

    /**
     * Same configuration as the fragment overload, but hosted by an activity.
     */
    public static void onAddPicClick(Activity activity, int num, int code) {
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isOpenStyleCheckNumMode(true)
                .maxSelectNum(num)         // 最大图片选择数量
                .enableCrop(false)
                .compress(true)
                .showCropFrame(true)            // 是否显示裁剪框 true
                .cutOutQuality(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)                 // 显示拍照按钮
                .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽 true
                .scaleEnabled(true)             // 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .withAspectRatio(3, 2)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(code);
    }

    /**
     * mImageSelectList must not be null, because it is iterated directly. Only entries with a
     * non-empty path are passed on as the preselection, e.g. [null, item with empty path, item
     * with path] yields a one-item selection.
     */
    public static void onAddPicClick(Fragment fragment, List<LocalMedia> mImageSelectList, int num, int code, boolean isCamera) {
        // The filtering goes into a new list, so the caller's list is never modified here.
        List<LocalMedia> selectList = new ArrayList<>();
        for (LocalMedia temp : mImageSelectList) {
            if (temp != null && !TextUtils.isEmpty(temp.getPath())) {
                selectList.add(temp);
            }
        }

        // 进入相册
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isOpenStyleCheckNumMode(true)
                .maxSelectNum(num)         // 最大图片选择数量
                .minSelectNum(1)             // 最小选择数量
                .imageSpanCount(3)           // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)          // 是否可预览图片 true or false
                .enableCrop(false)           // 是否裁剪 true or false
                .isZoomAnim(true)              // 图片列表点击 缩放效果
                .compress(true)              // 是否压缩 true or false
                .synOrAsy(true)             //同步true或异步false 压缩
                .hideBottomControls(false)    // 是否隐藏uCrop工具栏 true or false
                .isGif(false)                // 是否显示gif图片 true or false
                .showCropFrame(true)         // 是否显示裁剪框 true or false
                .cutOutQuality(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(isCamera)             // 显示拍照按钮 true or false
                .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽 true or false
                .scaleEnabled(true)             // 裁剪是否可放大缩小图片 true or false
                .isDragFrame(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)      // 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)        // 是否显示裁剪矩形网格 圆形裁剪时建议设为false   true or false
                .openClickSound(false)      // 是否开启点击声音 true or false
                .selectionMedia(selectList) // 传入已选图片   List<LocalMedia> list
                .cropCompressQuality(90)    // 裁剪压缩质量
                .minimumCompressSize(100)   // 小于100kb的图片不压缩
                .withAspectRatio(3, 2)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(code);
    }
}
