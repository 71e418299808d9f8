/*
 * Holds one wallet trade as read-only strings. The fields include amount and status, and the *Desc
 * fields give text labels next to the raw codes in payType and status.
 */
package com.zalsabex.three.repo.api;

/**
 * A wallet trade. status "1" succeeded, "2" closed, "4" failed; payType is WX_PAY, ALI_PAY, ...
 */
public class TradingRecordItemBean {
    private String tradeCode;
    private String orderCode;
    private String tradeTime;
    /**
     * This is text, so summing amounts needs parsing first, for example new
     * BigDecimal(getAmount()).
     */
    private String amount;
    private String payType;
    private String payTypeDesc;
    private String typeDesc;
    /**
     * Compare it with "1".equals(getStatus()), which also returns false when status is null.
     */
    private String status;
    private String statusDesc;
    private String productSubject;
    private String productDetail;
    private String otherEnterpriseName;

    public String getTradeCode() {
        return tradeCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getProductSubject() {
        return productSubject;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getOtherEnterpriseName() {
        return otherEnterpriseName;
    }
}
