/*
 * Logs a custom analytics event through MobclickAgent, carrying a one-entry map of the event name
 * to 1, only when a context is given and MainApplication reports the SDK initialised; the static
 * map is cleared and reused on each call.
 */
package com.zalsabex.three.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.MainApplication;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {
    private static Map<String, Object> map;

    /**
     * 自定义事件
     * @param c
     * @param event
     */
    public static void setUmeng(Context c, String event) {
        if (null != c && MainApplication.getInstance().isSdkInit()) {
            if (null == map) {
                map = new HashMap<>();
            }
            map.clear();
            map.put(event, 1);
            MobclickAgent.onEventObject(c, event, map);
        }
    }
}
