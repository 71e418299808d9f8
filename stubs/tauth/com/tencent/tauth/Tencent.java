/*
 * Plain stand-in for the QQ SDK's Tencent (the QQ share service is not rebuilt): there is no QQ
 * app to hand a share to here, so shareToQQ reports that to the listener through onError and
 * never claims success.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /** Returned in UiError.errorCode when no QQ app can take the request. */
    private static final int ERROR_NO_QQ = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_QQ, "没有安装QQ", "no QQ app to share to (app id " + appId + ")"));
        }
    }
}
