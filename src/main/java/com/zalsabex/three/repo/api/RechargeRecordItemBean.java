/*
 * Carries one recharge for display. Every field is read-only except walletType, which the list
 * code writes after the item exists, so one row type can serve both wallets.
 */
package com.zalsabex.three.repo.api;

/**
 * A recharge. walletType (set by the list) is RechargeRecordEntity.WALLET_CACHE or WALLET_XYT;
 * type "1" is a bank transfer, "2" an electronic acceptance.
 */
public class RechargeRecordItemBean {
    /**
     * This is 0 until setWalletType runs. Compare it against the RechargeRecordEntity constants
     * rather than literals.
     */
    private int walletType;
    private String sellerEnterpriseName;
    private String updateTime;
    private String tradeTime;
    /**
     * This is a string code, so test it with "1".equals(type) or "2".equals(type), never with ==.
     */
    private String type;
    private String amount;
    private String realAmount;
    private String typeDesc;
    private String feeRate;
    private String channelDesc;
    private String statusDesc;

    public int getWalletType() {
        return walletType;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public String getSellerEnterpriseName() {
        return sellerEnterpriseName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
