/*
 * Starts WeChat payments through the WeChat open SDK, either by sending a prepared pay request or
 * by launching a mini program at a path with query parameters. Each call creates a fresh API
 * instance and registers an app id before it sends its request.
 */
package com.zalsabex.three.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalsabex.three.repo.api.WXPayBean;

import java.util.Map;

public class PayUtils {
    private static final String WX_MICRO_BASE_UNI_CODE = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
    public static final String MICRO_PROGRAM_PATH = "/pages/index/index";
    /**
     * Every PayReq field is copied straight from the bean, and the app is registered with the
     * bean's own appid, so the registration and the request use the same id.
     */
    public static void pay(Context context, WXPayBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(bean.getAppid());

        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }


    public static void go2WxMicroProgramPay(Context context, String path, Map<String, ?> params){
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");

        //拉起微信小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_MICRO_BASE_UNI_CODE; // 填小程序原始id WX_MICRO_BASE_UNI_CODE
        //小程序路径
        String paramStrs = "";
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a query string from params, e.g. {a=1, b=2} gives ?a=1&b=2; pairs follow the
        // map's key iteration order, and each value is appended as its string form.
        if(params != null && params.size() != 0){
            for (String key:params.keySet()){
                stringBuilder.append("&").append(key).append("=").append(params.get(key));
            }
            paramStrs = stringBuilder.toString();
            if(!TextUtils.isEmpty(paramStrs)){
                // Drops the ampersand added before the first pair, then prefixes the question
                // mark.
                paramStrs = "?" + paramStrs.substring(1,paramStrs.length());
            }
        }
        if(!TextUtils.isEmpty(paramStrs)){
            path += paramStrs;
        }
        // With an empty path and no params, req.path is left unset.
        if(!TextUtils.isEmpty(path)) {
            req.path = path;
        }

        Log.d("wawa","-----" + path);
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The mini program type is set to release just above, so this always opens the release
        // build.
        api.sendReq(req);
    }
}
