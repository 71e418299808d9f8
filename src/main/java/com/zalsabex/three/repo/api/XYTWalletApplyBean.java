/*
 * Carries the enterprise's wallet-opening details in both directions. Getter-only fields, such as
 * the name, credit code, legal person and contact data, give the values to show in the form.
 * Setter-only fields, namely the seller enterprise id and the user and corp fields, take the
 * values to send back. enterpriseId and enterpriseName have both a getter and a setter, so they
 * can be read and then written again.
 */
package com.zalsabex.three.repo.api;

/**
 * The enterprise's details for opening the wallet: read from the server to fill the form, and
 * sent back with what the user typed. enterpriseType / userType 3 is a person, 2 a company.
 */
public class XYTWalletApplyBean {
    private String sellerEnterpriseId;
    private String enterpriseId;
    private String enterpriseName;
    private String unifiedSocialCreditCode;
    private String legalPerson;
    private String idNumber;
    /**
     * Read only; compare it with 3 or 2 as the class comment gives. An int that was never given a
     * value stays 0, which is neither.
     */
    private int enterpriseType;
    private String tel;
    private String address;
    private String enterpriseEmail;
    private String userIdNo;
    private String userPhone;
    private String userAdd;
    /**
     * Set before sending. If setUserType is never called the field stays 0, not 3 or 2.
     */
    private int userType;
    private String corpNm;
    private String corpIdNo;

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAdd(String userAdd) {
        this.userAdd = userAdd;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCorpNm(String corpNm) {
        this.corpNm = corpNm;
    }

    public void setCorpIdNo(String corpIdNo) {
        this.corpIdNo = corpIdNo;
    }
}
