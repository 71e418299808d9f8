package com.zalsabex.three.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's version from the package manager.
 */
public class APKVersionCodeUtils {

    /**
     * The version name, such as "3.10.6"; "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
