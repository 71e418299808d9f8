/*
 * Shows a captcha with a 0.7 alpha and reports to the given listener. convertResult parses a JSON
 * string into a VerifyResult with Gson.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qipeng.captcha.QPCaptcha;
import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;

public class PicVerifyUtil {

    public static void verify(Activity activity, QPCaptchaListener qpCaptchaListener){
        QPCaptchaConfig config = new QPCaptchaConfig.Builder(activity)
                .setAlpha(0.7f)//透明度 0-1
                .setCallback(qpCaptchaListener)
                .build();
        QPCaptcha.getInstance().verify(config);
    }

    /**
     * The fields are set only by Gson from the JSON keys token and authenticate, because the class
     * has no setters.
     */
    public static class VerifyResult{
        private String token;
        private String authenticate;

        public String getToken() {
            return token;
        }

        public String getAuthenticate() {
            return authenticate;
        }
    }

    public static VerifyResult convertResult(String token){
        // Null or empty input gives null rather than an empty result, and malformed JSON makes
        // Gson throw.
        return TextUtils.isEmpty(token) == true ? null : new Gson().fromJson(token, VerifyResult.class);
    }
}
