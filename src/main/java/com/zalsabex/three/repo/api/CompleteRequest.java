/*
 * Request body for completing enterprise details. It has two constructors that fill different
 * field sets, with no setters to change them later.
 */
package com.zalsabex.three.repo.api;

/**
 * 完善信息请求类
 */
public class CompleteRequest {

    private String legalPerson;
    private String enterpriseLicense;
    private String unifiedSocialCreditCode;
    private String shortName;
    private String enterpriseName;
    private int userId;
    private int creditType;
    private String qq;
    private String creditIdNumber;
    private String idNumberFrontImage;
    private String idNumberBackImage;

    /**
     * Fills the licence variant: enterpriseLicense and unifiedSocialCreditCode are set, while
     * creditIdNumber and both ID image fields stay null.
     */
    public CompleteRequest(String legalPerson, String enterpriseLicense, String unifiedSocialCreditCode, String shortName, String enterpriseName, int userId, int creditType, String qq) {
        this.legalPerson = legalPerson;
        this.enterpriseLicense = enterpriseLicense;
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
        this.shortName = shortName;
        this.enterpriseName = enterpriseName;
        this.userId = userId;
        this.creditType = creditType;
        this.qq = qq;
    }

    /**
     * Fills the ID variant: creditIdNumber and both image fields are set, while enterpriseLicense
     * and unifiedSocialCreditCode stay null. creditType comes from the caller in both constructors
     * and is not checked against which one was used.
     */
    public CompleteRequest(String legalPerson, String shortName, String enterpriseName, String creditIdNumber, String idNumberFrontImage, String idNumberBackImage, int userId, int creditType, String qq) {
        this.legalPerson = legalPerson;
        this.shortName = shortName;
        this.enterpriseName = enterpriseName;
        this.creditIdNumber = creditIdNumber;
        this.idNumberFrontImage = idNumberFrontImage;
        this.idNumberBackImage = idNumberBackImage;
        this.userId = userId;
        this.creditType = creditType;
        this.qq = qq;
    }

}
