/*
 * Plain stand-in for JCore's JCollectionAuth (the push service is not rebuilt): keeps whether the
 * user allowed the push service to run. Without that consent JPushInterface.init registers nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("auth", auth).apply();
    }
}
