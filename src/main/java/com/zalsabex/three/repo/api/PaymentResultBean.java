/*
 * Holds a payment result: the method, a result code and message, and an optional JSON string that
 * getWXPayBean parses on request.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 支付返回结果
 */
public class PaymentResultBean {
    private String payMethod;//支付方式
    private String paymentResultCode;  //支付结果代码
    private String paymentResultMsg;    //支付结果描述
    private String handleResult;  //处理结果 非空需要调起 手机上微信页面

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPaymentResultCode() {
        return paymentResultCode;
    }

    public void setPaymentResultCode(String paymentResultCode) {
        this.paymentResultCode = paymentResultCode;
    }

    public String getPaymentResultMsg() {
        return paymentResultMsg;
    }

    public void setPaymentResultMsg(String paymentResultMsg) {
        this.paymentResultMsg = paymentResultMsg;
    }

    /**
     * Creates a new Gson each call and parses handleResult into a WXPayBean; returns null for null
     * or empty text. Malformed JSON makes Gson throw instead of returning null.
     */
    public WXPayBean getWXPayBean() {
        Gson gson = new Gson();
        return TextUtils.isEmpty(handleResult) ? null : gson.fromJson(handleResult, WXPayBean.class);
    }

    public String getHandleResult() {
        return handleResult;
    }
}
