/*
 * Provides Glide request options that use the launcher icon as placeholder and error image, and a
 * download path for images. saveImageUrlToGallery downloads an image with Glide and copies it with
 * copy into the dev folder from getFile. It then registers the copy with MediaStore and the media
 * scanner through addMediaStore. Before the download, convertImgUrl turns relative paths into full
 * image URLs.
 */
package com.zalsabex.three.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.navigation.androidx.AppUtils;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static RequestOptions options() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    public static RequestOptions cropOptions(Context context, int dp) {
        // The dp radius is converted to pixels with AppUtils before RoundedCorners is built.
        RequestOptions crop = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(context, dp)));
        return crop
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    // 启动广告图片保存
    public static void saveImageUrlToGallery(Context context, String url) {
        // Skips empty input and the literal text "null".
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }

        // The existence check uses the name stored under SHOW_ADVERTISEMENT_IMG plus ".jpg". A
        // non-empty file with that name ends the call without downloading.
        File saveFile = new File(getFile(context), KV.get(Constant.SHOW_ADVERTISEMENT_IMG) + ".jpg");
        if (saveFile.exists() && saveFile.length() != 0) {
            return;
        }

        //noinspection unchecked
        Glide.with(context).downloadOnly().load(convertImgUrl(url)).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (resource == null) {
                    return;
                }
                try {
                    // The downloaded file is saved under the url followed by ".jpg" in the cache
                    // subfolder; a url with slashes gets its folders there first.
                    String saveName = url + ".jpg";
                    File savedFile = new File(getFile(context), saveName);
                    savedFile.getParentFile().mkdirs();
                    // Only a successful copy is registered, so a failed copy leaves no media
                    // entry. Any exception in this block is swallowed.
                    if (copy(resource, savedFile)) {
                        addMediaStore(context, savedFile, savedFile.getAbsolutePath());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Copies through a 1 KB buffer until read returns -1 at end of stream, overwriting dst.
     * Returns true only when the loop completes. Any exception is printed and gives false, and
     * both streams are closed in finally either way.
     */
    public static boolean copy(File src, File dst) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int read;
            while ((read = fis.read(buf)) > 0) {
                fos.write(buf, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static File getFile(Context context) {
        // Resolves the dev folder inside the app cache and creates it when missing.
        File file = context.getCacheDir().getAbsoluteFile();
        file = new File(file, "dev");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static void addMediaStore(Context context, File saveFile, String path) {
        final ContentResolver resolver = context.getContentResolver();
        // Five columns are filled: display name, file path, modification time in seconds
        // (milliseconds/1000), size in bytes and MIME type. After the insert, the scanner is asked
        // to index the same path.
        final ContentValues cv = new ContentValues(5);
        cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, saveFile.getName());
        cv.put(MediaStore.Images.ImageColumns.DATA, saveFile.getPath());
        cv.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        cv.put(MediaStore.Images.ImageColumns.SIZE, saveFile.length());
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static String convertImgUrl(String url) {
        // Any value starting with "http" is treated as absolute and returned unchanged. Anything
        // else gets the image host prefix, so "a/b.jpg" becomes the host root followed by
        // "a/b.jpg". A null url ends up as the prefix plus "null".
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            return url;
        }
        return "https://img.example/" + url;
    }
}
