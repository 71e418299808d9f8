/*
 * Turns on-screen content into RGB_565 bitmaps, writes a bitmap as a JPEG file, registers a file
 * with the media store, and detects a display notch. The long-screenshot builders all follow one
 * pattern. They add up the heights of the parts, counting the full child height of a scrolling
 * container. They allocate one tall bitmap and draw each part into its own temporary bitmap. Each
 * part is painted at a running y offset and then recycled at once. A composed bitmap can go to
 * saveImageToGallery(Context, Bitmap), whose returned path can then be passed to
 * saveImageToGallery(String). Notch detection uses the platform cutout API from Android P and
 * vendor-specific checks below it.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.three.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenshotUtils {
    /**
     * Resolved once, at class load: the public Pictures directory when external storage reports
     * mounted, otherwise a fixed sdcard path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
            : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = ScreenshotUtils.SAVE_PIC_PATH + "/ininin/savePic";


    /**
     * WebView长截图
     *
     * @param webView
     * @return
     */
    public static Bitmap getViewBitmap(WebView webView) {
        final float scale = webView.getScale();  // this is the scale of the webview
        int w = webView.getWidth();
        // getContentHeight reports the content height before zoom, so multiplying by the current
        // scale gives the rendered page height in pixels; the bitmap spans the view width and this
        // whole height.
        int h = (int) ((webView.getContentHeight() * scale));
        // createBitmap throws IllegalArgumentException when the width or height is 0, as it is
        // before layout or before any content has loaded.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        int top = h;
        // Each slice is one viewport tall and the loop walks from the bottom up; with h 2500 and
        // step 1000 the slice tops are 1500, 500 and 0, the last one snapped to 0 so it overlaps
        // the slice below instead of running past the top.
        int step = webView.getHeight();
        // 从底部向上逐屏滚动绘制
        while (top > 0) {
            if (top < step)
                top = 0;
            else
                top -= step;
            // save and restore undo the clip after each slice, so the next clipRect starts from
            // the full canvas instead of intersecting with the previous band.
            c.save();
            c.clipRect(0, top, w, top + step);
            // Because the final slice always has top 0, the WebView is left scrolled to the top
            // when the loop ends.
            webView.scrollTo(0, top);
            webView.draw(c);
            c.restore();
        }
        return bitmap;
    }


    /**
     * 生成文件
     *
     * @param context
     * @return
     */
    public static File getFile(Context context) {


        // Only a File object is built here and nothing is written; the name is the current time in
        // milliseconds, so two calls in the same millisecond get the same path.
        File appDir = context.getCacheDir().getAbsoluteFile();


        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        LogUtils.e("appDir " + appDir.getAbsolutePath());
        return new File(appDir, fileName);
    }

    /**
     * 把图片保存到外部缓存目录
     *
     * @param context
     * @param bmp
     * @return
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = context.getExternalCacheDir().getAbsoluteFile();


        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Same millisecond-based naming as getFile, but inside the external cache directory.
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100; JPEG has no alpha channel. compress reports a failed write by
            // returning false, not by throwing.
            boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is flushed and closed before the written check, so the file handle is
            // released whether or not compression reported success.
            fos.flush();
            fos.close();
            if (!written) {
                throw new IOException("not written: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns null instead of the path, and the user is told here.
            ToastUtils.showShort("图片保存失败");
            return null;
        }

        // This absolute path is what saveImageToGallery(String) expects in order to register the
        // file with the gallery.
        return file.getAbsolutePath();
    }


    /**
     * 保存图片到本地图库
     *
     * @param fileName
     */
    public static void saveImageToGallery(String fileName) {
        File file = new File(fileName);
        try {
            // insertImage copies the file into the media store, with the file name as title and no
            // description; a missing file is only logged.
            MediaStore.Images.Media.insertImage(MainApplication.getInstance().getContentResolver(), fileName, file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent even when the insert failed, asking the media scanner to
        // index the original path.
        MainApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }


    /**
     * 利用NestedScrollView实现长截图
     *
     * @param clothNumTv
     * @param contentRl
     * @param clothPriceRl
     * @param clothCountRl
     * @return
     */
    public static Bitmap getBitmapByView(LinearLayout clothNumTv, NestedScrollView contentRl, LinearLayout clothPriceRl, ViewGroup clothCountRl) {
        // A NestedScrollView's own height is only its viewport, so the child heights are summed to
        // get the full scrolled content height.
        int totalHeight = 0;
        for (int i = 0; i < contentRl.getChildCount(); i++) {
            totalHeight = totalHeight + contentRl.getChildAt(i).getHeight();
            // An opaque background is forced on each child because RGB_565 has no alpha, and
            // transparent areas would otherwise keep the black of the new bitmap; the colour stays
            // on the live views after the capture.
            contentRl.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        }

        // Every part is drawn at clothNumTv's width. Example: heights 100, content 1500, price 80
        // and count 60 give a 1740-pixel bitmap with the parts at y 0, 100, 1600 and 1680.
        Bitmap totalBitmap = Bitmap.createBitmap(clothNumTv.getWidth(), clothNumTv.getHeight() + totalHeight + clothPriceRl.getHeight() + clothCountRl.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(totalBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //将第一个View的截图在(0f,0f)坐标绘制出来
        Bitmap clothNumTvBitmap = Bitmap.createBitmap(clothNumTv.getWidth(), clothNumTv.getHeight(), Bitmap.Config.RGB_565);
        Canvas clothNumTvCanvas = new Canvas(clothNumTvBitmap);
        clothNumTv.draw(clothNumTvCanvas);
        canvas.drawBitmap(clothNumTvBitmap, 0f, 0f, paint);
        canvas.save();

        //将第二个View的截图在(0f,clothNumTvCanvas.getHeight())坐标绘制出来
        clothNumTvBitmap.recycle();
        System.gc();
        Bitmap contentRlBitmap = Bitmap.createBitmap(clothNumTv.getWidth(), totalHeight, Bitmap.Config.RGB_565);
        Canvas contentRlCanvas = new Canvas(contentRlBitmap);
        contentRl.draw(contentRlCanvas);
        // clothNumTvCanvas.getHeight() equals clothNumTv's height, so the content starts directly
        // below the first part.
        canvas.drawBitmap(contentRlBitmap, 0f, clothNumTvCanvas.getHeight(), paint);
        canvas.save();

        //将第三个View的截图在(0f,clothNumTvCanvas.getHeight()+contentRlCanvas.getHeight())坐标绘制出来
        contentRlBitmap.recycle();
        System.gc();
        Bitmap clothPriceRlBitmap = Bitmap.createBitmap(clothNumTv.getWidth(), clothPriceRl.getHeight(), Bitmap.Config.RGB_565);
        Canvas clothPriceRlCanvas = new Canvas(clothPriceRlBitmap);
        clothPriceRl.draw(clothPriceRlCanvas);
        canvas.drawBitmap(clothPriceRlBitmap, 0f, clothNumTvCanvas.getHeight() + totalHeight, paint);
        canvas.save();

        //将第四个View的截图在(0f,clothNumTvCanvas.getHeight()+contentRlCanvas.getHeight()+clothPriceRlCanvas.getHeight())坐标绘制出来
        clothPriceRlBitmap.recycle();
        System.gc();
        Bitmap clothCountRlBitmap = Bitmap.createBitmap(clothNumTv.getWidth(), clothCountRl.getHeight(), Bitmap.Config.RGB_565);
        Canvas clothCountRlCanvas = new Canvas(clothCountRlBitmap);
        clothCountRl.draw(clothCountRlCanvas);
        canvas.drawBitmap(clothCountRlBitmap, 0f, clothNumTvCanvas.getHeight() + totalHeight + clothPriceRl.getHeight(), paint);
        clothCountRlBitmap.recycle();
        System.gc();

        return totalBitmap;
    }


    /**
     * 把View中的所有子View截图，通过一个Canvas绘制到一张Bitmap上
     *
     * @param context
     * @param v
     * @return
     */

    public static Bitmap getBitmapByView(Context context, ViewGroup v) {

        int h = 0;
        Bitmap bitmap;
        // The height is the sum of the children, so a scrolling container yields its full content
        // height rather than its visible height.
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
            // #FAFAFAFA carries alpha FA, so this background is nearly but not fully opaque,
            // unlike the FF-alpha colour the NestedScrollView overloads use.
            v.getChildAt(i).setBackgroundColor(Color.parseColor("#FAFAFAFA"));
        }
        // 创建bitmap
        bitmap = Bitmap.createBitmap(v.getWidth(), h, Bitmap.Config.RGB_565);
        // The bitmap is not filled first, so anything v leaves undrawn stays RGB_565 black.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Stacks head, the full content of v and bottom vertically at v's width over a white
     * background. Example: head 120, children totalling 1800 and bottom 90 give a 2010-pixel
     * bitmap with the parts at y 0, 120 and 1920.
     */
    public static Bitmap getBitmapByView(Context context, ViewGroup v, RelativeLayout head, RelativeLayout bottom) {

        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
            v.getChildAt(i).setBackgroundColor(Color.parseColor("#FAFAFAFA"));
        }
        // 创建bitmap
        bitmap = Bitmap.createBitmap(v.getWidth(), h + head.getHeight() + bottom.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Filling with white first means any row no part covers shows white instead of black.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //将第一个View的截图在(0f,0f)坐标绘制出来
        Bitmap clothNumTvBitmap = Bitmap.createBitmap(v.getWidth(), head.getHeight(), Bitmap.Config.RGB_565);
        Canvas clothNumTvCanvas = new Canvas(clothNumTvBitmap);
        head.draw(clothNumTvCanvas);
        canvas.drawBitmap(clothNumTvBitmap, 0f, 0f, paint);
        canvas.save();

        //将第二个View的截图在(0f,clothNumTvCanvas.getHeight())坐标绘制出来
        clothNumTvBitmap.recycle();
        System.gc();
        Bitmap contentRlBitmap = Bitmap.createBitmap(v.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas contentRlCanvas = new Canvas(contentRlBitmap);
        v.draw(contentRlCanvas);
        canvas.drawBitmap(contentRlBitmap, 0f, clothNumTvCanvas.getHeight(), paint);
        canvas.save();

        //将第三个View的截图在(0f,clothNumTvCanvas.getHeight()+contentRlCanvas.getHeight())坐标绘制出来
        contentRlBitmap.recycle();
        System.gc();
        Bitmap clothPriceRlBitmap = Bitmap.createBitmap(v.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas clothPriceRlCanvas = new Canvas(clothPriceRlBitmap);
        bottom.draw(clothPriceRlCanvas);
        // bottom is placed at head height plus h, directly under the content.
        canvas.drawBitmap(clothPriceRlBitmap, 0f, clothNumTvCanvas.getHeight() + h, paint);
        clothPriceRlBitmap.recycle();
        System.gc();

        return bitmap;
    }

    /**
     * 根据view获得屏幕截图bitmap
     *
     * @param v
     * @return
     */
    public static Bitmap getBitmapByView(View v) {
        // h stays 0, so the bitmap is exactly the size of v.
        int h = 0;
        Bitmap bitmap;
        // 创建bitmap
        bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight() + h, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //将View的截图在(0f,0f)坐标绘制出来
        Bitmap clothNumTvBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas clothNumTvCanvas = new Canvas(clothNumTvBitmap);
        v.draw(clothNumTvCanvas);
        // Copying v's own bitmap onto the white-filled canvas makes v's transparent areas show
        // white rather than black.
        canvas.drawBitmap(clothNumTvBitmap, 0f, 0f, paint);
        canvas.save();

        clothNumTvBitmap.recycle();
        System.gc();

        return bitmap;
    }


    /**
     * 利用NestedScrollView实现长截图
     *
     * @param item1
     * @param item2
     * @param nScrollView
     * @param item3
     * @param item4
     * @return
     */
    public static Bitmap getBitmapByView(RelativeLayout item1, RelativeLayout item2, NestedScrollView nScrollView, LinearLayout item3, RelativeLayout item4) {
        // The same child-height summing as above makes the middle part the full scrolled content,
        // and the forced opaque background again persists on the views.
        int h = 0;
        for (int i = 0; i < nScrollView.getChildCount(); i++) {
            h += nScrollView.getChildAt(i).getHeight();
            nScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        }
        // All five parts share item1's width and stack as item1, item2, scroll content, item3,
        // item4. Example: heights 120, 80, 2000, 60 and 100 give 2360 pixels with the parts at y
        // 0, 120, 200, 2200 and 2260.
        Bitmap totalBitmap = Bitmap.createBitmap(item1.getWidth(), item1.getHeight() + item2.getHeight() + h + item3.getHeight() + item4.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(totalBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //将第一个View的截图在（0f,0f）坐标绘制出来
        Bitmap viewBitmap1 = Bitmap.createBitmap(item1.getWidth(), item1.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas1 = new Canvas(viewBitmap1);

        item1.draw(canvas1);
        canvas.drawBitmap(viewBitmap1, 0f, 0f, paint);
        canvas.save();

        //将第二个View的截图在（0f,item1.getHeight()）坐标绘制出来
        viewBitmap1.recycle();
        Bitmap viewBitmap2 = Bitmap.createBitmap(item1.getWidth(), item2.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas2 = new Canvas(viewBitmap2);
        item2.draw(canvas2);
        canvas.drawBitmap(viewBitmap2, 0f, item1.getHeight(), paint);
        canvas.save();

        //将第三个View的截图在（0f,item1.getHeight()+item2.getHeight()）坐标绘制出来
        viewBitmap2.recycle();
        Bitmap viewBitmap3 = Bitmap.createBitmap(item1.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas3 = new Canvas(viewBitmap3);
        nScrollView.draw(canvas3);
        canvas.drawBitmap(viewBitmap3, 0f, item1.getHeight() + item2.getHeight(), paint);
        canvas.save();

        //将第四个View的截图在（0f,item1.getHeight()+item2.getHeight()+viewBitmap3.getHeight()）坐标绘制出来
        viewBitmap3.recycle();
        Bitmap viewBitmap4 = Bitmap.createBitmap(item1.getWidth(), item3.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas4 = new Canvas(viewBitmap4);
        item3.draw(canvas4);
        canvas.drawBitmap(viewBitmap4, 0f, item1.getHeight() + item2.getHeight() + viewBitmap3.getHeight(), paint);
        canvas.save();
        viewBitmap4.recycle();

        Bitmap viewBitmap5 = Bitmap.createBitmap(item1.getWidth(), item4.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas5 = new Canvas(viewBitmap5);
        item4.draw(canvas5);
        canvas.drawBitmap(viewBitmap5, 0f, item1.getHeight() + item2.getHeight() + viewBitmap3.getHeight() + viewBitmap4.getHeight(), paint);
        viewBitmap5.recycle();

        return totalBitmap;
    }


    /**
     * 压缩图片大小（质量压缩）：这种方式的压缩对于降低位图占用的内存大小是无效的。
     * 尽管可以通过调整quality参数降低图片所占的存储空间，但是当生成压缩后图片的时候，
     * 还是不得不把它完全解压到一个位图里面来，也就是说这种方式产生压缩文件的时候，要占用和原始位图一样的内存空间，为此，
     * Android提供另外一种方式来压缩图片： 通过inSampleSize来设置压缩比
     *
     * @param bitmap
     * @param maxSize
     * @return
     */
    private Bitmap compressBitmap(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG starting at quality 100, lowers the quality by 10 per loop pass while
        // the output is too large, and finally decodes the last bytes into a new Bitmap.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // This is sign that we have not yet reached our desired size
        while ((baos.toByteArray().length / 1024) > maxSize) {
            // First we need to reset the baos otherwise we would
            // be adding to it.
            baos.reset();

            // Lowers the quality by 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

            // Size is compared after integer division by 1024, so 205,700 bytes counts as 200 KB
            // and meets a maxSize of 200; if the target is never reached the quality falls below 0
            // and Bitmap.compress throws IllegalArgumentException.
            options -= 10;
        }

        // Create a bitmap from what we have now
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }


    /**
     * 判断屏幕是否有刘海
     *
     * @param act
     * @return
     */
    public static boolean hasNotchInScreen(Activity act) {
        // From Android P the platform reports cutouts; the decor view must be attached to a
        // window, because getRootWindowInsets returns null before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return act.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } else {
            // Below P there is no platform API, so the manufacturer name chooses a vendor check;
            // an empty name or any other vendor counts as no notch.
            String mBrand = Build.MANUFACTURER;
            if (TextUtils.isEmpty(mBrand)) {
                return false;
            } else {
                if (mBrand.equalsIgnoreCase("HUAWEI")) {
                    return hasNotchHw(act);
                } else if (mBrand.equalsIgnoreCase("xiaomi")) {
                    return hasNotchXiaoMi(act);
                } else if (mBrand.equalsIgnoreCase("oppo")) {
                    return hasNotchOPPO(act);
                } else if (mBrand.equalsIgnoreCase("vivo")) {
                    return hasNotchVIVO(act);
                } else {
                    return false;
                }
            }
        }
    }

    private static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            // Queries a vendor class through reflection with a fixed feature flag; when the class
            // or method is absent, the exception is printed and false is returned.
            Class<?> FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        // This vendor exposes the notch as a named system feature, so no reflection is needed.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads an integer system property through reflection, defaulting to 0 when it is
            // unset; only the value 1 counts as a notch.
            ret = (int) get.invoke(SystemProperties, "ro.miui.notch", 0) == 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Loaded through the activity's class loader; any failure, including a missing class,
            // is swallowed silently and yields false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {

        }
        return ret;
    }

}
