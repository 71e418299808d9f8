/*
 * Holds a wallet user's account, enterprise and identity details as plain fields, read through
 * getters that apply no defaults. Only citicUserId and userIdNo can be changed through setters.
 */
package com.zalsabex.three.repo.api;

public class WalletUserInfoBean {

    private int accountTypeCode;
    private String accountType;
    /**
     * enterpriseId is a String here, while CiticAccountVO in WalletBean keeps it as an int, so
     * moving a value between them needs a conversion.
     */
    private String enterpriseId;
    private String enterpriseName;
    private String amount;
    private String sellerEnterpriseName;
    private int bindCount;
    private String defaultWithdraw;
    private String customerId;
    private String citicUserId;
    private String citicCard;
    private String userPhone;
    private String userIdNo;
    private String userAdd;
    private String corpNm;
    private String enterpriseEmail;
    /**
     * Both booleans stay false unless a value is written to them.
     */
    private boolean supportAccount;
    private boolean openAccount;
    /**
     * acctType, accountType and accountTypeCode are three separate fields, and nothing in this
     * class keeps them consistent with one another.
     */
    private String acctType;

    public String getDefaultWithdraw() {
        return defaultWithdraw;
    }



    public String getCiticCard() {
        return citicCard;
    }




    /**
     * Returns the stored value as is, which may be null or empty, unlike the amount getters in
     * WalletBean that substitute "0.00".
     */
    public String getAmount() {
        return amount;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public String getCorpNm() {
        return corpNm;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getBindCount() {
        return bindCount;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getSellerEnterpriseName() {
        return sellerEnterpriseName;
    }

    public String getCiticUserId() {
        return citicUserId;
    }

    public void setCiticUserId(String citicUserId) {
        this.citicUserId = citicUserId;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public int getAccountTypeCode() {
        return accountTypeCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAcctType() {
        return acctType;
    }

    public boolean isSupportAccount() {
        return supportAccount;
    }

    public boolean isOpenAccount() {
        return openAccount;
    }
}
