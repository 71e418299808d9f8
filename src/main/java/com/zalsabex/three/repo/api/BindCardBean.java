/*
 * Holds bank-card binding and transfer details, all as strings, including the enterprise ID and
 * the amounts. The first nine fields have getter and setter pairs. The last four have getters
 * only, so no method here writes them and on a bean built with new they read as null.
 */
package com.zalsabex.three.repo.api;

public class BindCardBean {

    private String citicUserId;
    private String bankCardNo;
    private String panNum;
    private String pan;
    private String acctNm;
    private String payPassword;
    private String acctType;
    /**
     * This ID is a String here, unlike the int enterprise IDs of the repayment info bean, so it is
     * passed along without conversion.
     */
    private String enterpriseId;
    private String amount;
    private String arrivalTime;
    private String fee;
    private String tradeCode;
    private String cardNumber;

    public String getCiticUserId() {
        return citicUserId;
    }

    public void setCiticUserId(String citicUserId) {
        this.citicUserId = citicUserId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getPanNum() {
        return panNum;
    }

    public void setPanNum(String panNum) {
        this.panNum = panNum;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getAcctNm() {
        return acctNm;
    }

    public void setAcctNm(String acctNm) {
        this.acctNm = acctNm;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * This is a read-only accessor. Like the fee, trade code and card number, it has no setter in
     * this class.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getFee() {
        return fee;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
