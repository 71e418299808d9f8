package com.zalsabex.three.repo.api;

/**
 * The supplier's settings for the home screen: whether its new quotations are released, and its
 * payment app and merchant ids.
 */
public class MerchantInfoBean {
    private boolean released;
    private String appId;
    private String mchId;

    public boolean isReleased() {
        return released;
    }

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }
}
