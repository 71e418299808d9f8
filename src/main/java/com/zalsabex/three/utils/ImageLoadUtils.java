/*
 * Decodes an image file with a sample size chosen from its size in kilobytes, and reads a file's
 * byte count. It also reports the system's available memory in megabytes.
 */
package com.zalsabex.three.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;

public class ImageLoadUtils {

    // 1kb  1024byte
    public static Bitmap getImageLoadBitmap(String realFilePath, int baseKb) {
        // The result stays null when the file is missing or cannot be decoded.
        Bitmap bitmap = null;
        File realFile = new File(realFilePath);
        if (realFile.exists()) {
            Uri uri = Uri.fromFile(realFile);
            int size = 1; //初始化大小
            try {
                // The size is in whole KB, rounded down. If getFileSize throws, size stays 1.
                size = (int) (getFileSize(realFile) / 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            int sampleSize = 1;//默认为1
            int scaleFactor = 2;//一个倍数

            // baseKb must be above zero, because size only shrinks toward 0. For example, 1000 KB
            // with baseKb 200 goes 1000/2=500, then 500/3=166, and stops with scaleFactor 4.
            // BitmapFactory rounds inSampleSize down to a power of two.
            if (size > baseKb) { // 超出baseKb压缩
                while (size >= baseKb) {
                    size = size / scaleFactor;
                    ++scaleFactor;            //每次增1
                }
                bmOptions.inSampleSize = scaleFactor;//缩放的比例
                bitmap = BitmapFactory.decodeFile(uri.getPath(), bmOptions);
            } else { // 直接通过路径获取
                bmOptions.inSampleSize = sampleSize;//缩放的比例
                bitmap = BitmapFactory.decodeFile(uri.getPath(), bmOptions);
            }
        }
        return bitmap;
    }

    /**
     * Returns 0 for a null or missing file. Otherwise it returns available() on a freshly opened
     * stream.
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f == null) {
            return 0;
        }
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                size = fis.available();
            }
        }
        return size;
    }

    /**
     * 获取可用内存大小（MB）
     */
    public static long getTotalMemorySize(Context context) {
        //获得ActivityManager服务的对象
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统可用内存，保存在MemoryInfo对象上
        mActivityManager.getMemoryInfo(memoryInfo);
        long memSize = memoryInfo.availMem;

        // availMem is in bytes, and the two integer divisions give whole MB. For example,
        // 3,221,225,472 bytes gives 3072.
        return memSize / 1024 / 1024;
    }
}
