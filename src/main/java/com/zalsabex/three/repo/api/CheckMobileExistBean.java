package com.zalsabex.three.repo.api;

/**
 * Whether a phone number is registered already; msg names the enterprise that holds it.
 */
public class CheckMobileExistBean {
    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
