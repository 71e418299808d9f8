/*
 * Plain stand-in for JCore's JCoreInterface (the push service is not rebuilt): keeps whether the
 * app lets the push core wake other apps. The stand-in wakes nothing either way.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setWakeEnable(Context context, boolean enable) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("wake_enable", enable).apply();
    }
}
