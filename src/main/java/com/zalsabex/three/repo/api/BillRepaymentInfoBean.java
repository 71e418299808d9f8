/*
 * Holds one seller statement's repayment details as plain fields, with every amount and time kept
 * as a string. Most getters return the stored value unchanged, but three replace null with a
 * default. The seller enterprise name and the repayment time read as "" and leave the field as it
 * is. The pending repayment amount reads as "0", and that "0" is written back into the field.
 */
package com.zalsabex.three.repo.api;

public class BillRepaymentInfoBean {

    private int sellerId;
    private String sellerFullName;
    private int statementId;
    private String statementCode;
    private String status;
    private int enterpriseId;
    private String enterpriseName;
    private int sellerEnterpriseId;
    private String sellerEnterpriseName;
    /**
     * These amounts and the balance are strings, so this class does no arithmetic, rounding or
     * format checks on them.
     */
    private String waitLateFeeAmount;
    private String waitRepaymentAmount;
    private String repaymentTime;
    private String advanceBalance;
    private boolean supportWeiXin;  // 是否支持微信还款

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerFullName() {
        return sellerFullName;
    }

    public void setSellerFullName(String sellerFullName) {
        this.sellerFullName = sellerFullName;
    }

    public int getStatementId() {
        return statementId;
    }

    public void setStatementId(int statementId) {
        this.statementId = statementId;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(int sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getSellerEnterpriseName() {
        // Null reads as "" so the name can be shown without a null check, while the field itself
        // stays null.
        return sellerEnterpriseName == null ? "" : sellerEnterpriseName;
    }

    public void setSellerEnterpriseName(String sellerEnterpriseName) {
        this.sellerEnterpriseName = sellerEnterpriseName;
    }

    public String getWaitLateFeeAmount() {
        return waitLateFeeAmount;
    }

    public void setWaitLateFeeAmount(String waitLateFeeAmount) {
        this.waitLateFeeAmount = waitLateFeeAmount;
    }

    /**
     * Unlike the other null-safe getters, this one stores its default. After the first read of a
     * null amount the field holds "0", so later reads return "0" even though no setter was called.
     */
    public String getWaitRepaymentAmount() {
        if (waitRepaymentAmount == null) {
            waitRepaymentAmount = "0";
        }
        return waitRepaymentAmount;
    }

    public void setWaitRepaymentAmount(String waitRepaymentAmount) {
        this.waitRepaymentAmount = waitRepaymentAmount;
    }

    public String getRepaymentTime() {
        // Follows the same null-to-"" rule as the seller enterprise name, and the stored field
        // stays null.
        return repaymentTime == null ? "" : repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getAdvanceBalance() {
        return advanceBalance;
    }

    public void setAdvanceBalance(String advanceBalance) {
        this.advanceBalance = advanceBalance;
    }

    public boolean isSupportWeiXin() {
        return supportWeiXin;
    }

    public void setSupportWeiXin(boolean supportWeiXin) {
        this.supportWeiXin = supportWeiXin;
    }
}
