/*
 * Static view helpers covering touch area expansion, dp-to-px conversion and online document
 * preview. They also toggle immersive mode on the top activity, load images with Glide and switch
 * password visibility. The status bar height lookup is cached in mStatusBarHeight and in KV
 * storage.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.GirdViewAdapter;
import com.zalsabex.three.data.KV;

import java.lang.reflect.Field;

public class ViewUtil {
    /**
     * Cached status bar height in px; 0 means not yet resolved, so lookups retry until a nonzero
     * value is found.
     */
    public static int mStatusBarHeight = 0;

    public static void expandTouchArea(final View bigView) {
        // Default expansion is 20 raw pixels per side, not dp.
        expandTouchArea(bigView, 20);
    }

    public static void expandTouchArea(final View bigView, final int smallViewTouchSize) {
        final View smallView = (View) bigView.getParent();
        // Posted to the parent's queue so the hit rect is read after layout; the parent holds one
        // delegate, so a later call on a sibling replaces this one.
        smallView.post(() -> {
            Rect bounds = new Rect();
            //getHitRect()，获取触摸区域
            bigView.getHitRect(bounds);
            // E.g. a hit rect of (100,100,140,140) with size 20 becomes (80,80,160,160) in parent
            // coordinates.
            bounds.top -= smallViewTouchSize;
            bounds.bottom += smallViewTouchSize;
            bounds.left -= smallViewTouchSize;
            bounds.right += smallViewTouchSize;
            //setTouchDelegate，设置绑定了一个触摸委托
            smallView.setTouchDelegate(new TouchDelegate(bounds, bigView));
        });
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Word Excel PPT 文档预览
     */
    public static void urlBrowers(String url, Context mContext) {
        // Encoding the URL keeps its own ? and & characters inside the src parameter.
        Uri uri = Uri.parse("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * 设置GridView显示内容
     */
    public static void setViewVisible(GridView gridView, GirdViewAdapter girdViewAdapter) {
        gridView.setAdapter(girdViewAdapter);
    }

    /**
     * 设置底下（虚拟）导航栏是否隐藏
     *
     * @param hide true : 隐藏导航栏并全屏
     */
    public static void setNavigationBarVisible(boolean hide) {
        Activity activity = ActivityUtils.getTopActivity();
        if (hide) {
            // Immersive sticky lets a swipe show the bars briefly before they hide again; the else
            // branch clears every flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 加载图片
     */
    public static void loadingUrl(String urlPath, ImageView imageView, Context mContext) {
        // 请求选项 设置等
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.carmea_placeholder) // 占位图
                .error(R.mipmap.carmea_placeholder);
        // The same placeholder shows while loading and on failure, center-cropped to the view.
        Glide.with(mContext).load(urlPath).apply(options).into(imageView);
    }

    public static int getStatusBarHeights(Context context) {
        if (mStatusBarHeight == 0) {
            //从本地(缓存)获取
            int statusBarHeightPx = KV.get("APP_STATUS_HEIGHT", Integer.valueOf(0)).intValue();
            if (statusBarHeightPx == 0) {
                try {
                    // Third tier: the resource id is read by reflection from the platform's
                    // internal dimen class, resolved to pixels and persisted; on failure the value
                    // stays 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int resourceId = Integer.parseInt(field.get(obj).toString());
                    statusBarHeightPx = context.getResources().getDimensionPixelSize(resourceId);
                    //设置进本地(缓存)
                    KV.put("APP_STATUS_HEIGHT", statusBarHeightPx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mStatusBarHeight = statusBarHeightPx;
        }
        return mStatusBarHeight;
    }

    /**
     * 显示与隐藏 EdiText 密码
     *
     * @param mEditText 密码编辑
     * @param isShow    true 密码可见
     */
    public static void ediTextTransformation(EditText mEditText, boolean isShow) {
        mEditText.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the caret to the end of the text after the transformation change.
        mEditText.setSelection(mEditText.getText().length());
    }
}
