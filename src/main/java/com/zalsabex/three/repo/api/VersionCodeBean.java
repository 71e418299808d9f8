package com.zalsabex.three.repo.api;

/**
 * The newest app version: its code, notes (plain or html), where to get it, whether the update is
 * forced (forcedFlag 1) and whether users must sign in again (forcedLogin "1").
 */
public class VersionCodeBean {
    private String code;
    private String versionIntroduction;
    private String htmlText;
    private String updateAddress;
    private int forcedFlag;
    private String forcedLogin;

    public String getCode() {
        return code;
    }

    public String getVersionIntroduction() {
        return versionIntroduction;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public int getForcedFlag() {
        return forcedFlag;
    }

    public String getForcedLogin() {
        return forcedLogin;
    }
}
