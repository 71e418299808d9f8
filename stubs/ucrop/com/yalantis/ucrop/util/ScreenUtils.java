// Stand-in for com.yalantis.ucrop.util.ScreenUtils, a class of older uCrop builds that the served
// pictureselector (v2.7.3-rc10, which carries uCrop) no longer holds: dip2px turns dp into screen
// pixels, handed on to the served com.luck.picture.lib.tools.ScreenUtils.
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return com.luck.picture.lib.tools.ScreenUtils.dip2px(context, dpValue);
    }
}
