/*
 * Holds a prepared WeChat payment as read-only strings, each kept exactly as it arrives so it can
 * be copied into the WeChat pay request.
 */
package com.zalsabex.three.repo.api;

/**
 * The WeChat payment order the server prepares, handed to the WeChat app.
 */
public class WXPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * This field is named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
