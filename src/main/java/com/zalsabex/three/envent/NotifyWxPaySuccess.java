package com.zalsabex.three.envent;

/**
 * Outcome of a WeChat payment, posted by the WeChat pay callback: code 0 paid, anything else not.
 */
public class NotifyWxPaySuccess {
    private final int code;

    public NotifyWxPaySuccess(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
