package com.zalsabex.three.envent;

/**
 * Posted when WeChat returns to the app: code names the request ("wechatRecharge" for a wallet
 * recharge through the mini program) and transactionId the payment to check, "0" or empty when
 * there is none.
 */
public class NotifyWxCode {
    private final String code;
    private final String transactionId;

    public NotifyWxCode(String code, String transactionId) {
        this.code = code;
        this.transactionId = transactionId;
    }

    public String getCode() {
        return code;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
