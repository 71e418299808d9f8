/*
 * Intercepts WebView URLs. A URL containing the back marker either steps back in the WebView
 * history or finishes the activity when there is no history, and returns null. Any other URL is
 * returned unchanged.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

public class OnUrlOverwriteListener {
    private Activity activity;
    private List<LocalMedia> localMediaList;
    private Map<String, Object> map;

    public String overWriteUrl(String url, WebView view, Activity activity) {
        this.activity = activity;
        if (url == null) {
            return null;
        }
        try {
            // 判断协议
           if (url.contains("wg://back")) {
               // 关闭页面
               if (view.canGoBack()) {
                   view.goBack();
               } else {
                   activity.finish();
               }
               return null;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
