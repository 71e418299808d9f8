/*
 * Holds the result of a charge: handling result, transaction id, fee rate, address category,
 * payment method, total amount and transfer account details. Every value is stored and returned
 * unchanged, with no defaults or checks.
 */
package com.zalsabex.three.repo.api;

public class ChargeBean {

    private String handleResult;
    private String transactionId;
    /**
     * The only numeric field. As a primitive double it reads 0.0 when never set, while the string
     * fields read null.
     */
    private double rechargeFeeRate;
    private String addrCategory;
    private String payMethod;
    /**
     * Held as a string, so no rounding or formatting is applied here.
     */
    private String totalAmount;
    private String transferAccount;
    private String transferName;

    public String getTransferAccount() {
        return transferAccount;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public double getRechargeFeeRate() {
        return rechargeFeeRate;
    }

    public void setRechargeFeeRate(double rechargeFeeRate) {
        this.rechargeFeeRate = rechargeFeeRate;
    }

    public String getAddrCategory() {
        return addrCategory;
    }

    public void setAddrCategory(String addrCategory) {
        this.addrCategory = addrCategory;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
