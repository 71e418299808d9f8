/*
 * Holds a customer's enterprise and identity details (names, credit code, ID and licence image
 * paths, QQ number and credit type) behind plain getters and setters. It is Serializable so it can
 * be passed along as a single object.
 */
package com.zalsabex.three.repo.data.entity;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java computes one from the class shape. Adding,
 * removing or retyping a field can then make earlier serialized copies fail to deserialize.
 */
public class CustomerBean implements Serializable {
    /**
     * Named qqNumber here, unlike qqNo in User. The class carries no Room annotations, so field
     * names are not tied to table columns.
     */
    private String qqNumber;
    private String idNumberFrontImage;
    private String unifiedSocialCreditCode;//统一社会信用代码
    private String creditIdNumber;
    private String enterpriseLicense;//营业执照图片路径
    private String idNumberBackImage;//身份证背面图片路径
    private String shortName; //厂商简称
    /**
     * Corresponds to enterpriseName in User but uses a different name, so copying between the two
     * types has to map it by hand.
     */
    private String epName; //企业名称
    /**
     * An int, so it defaults to 0 when never set.
     */
    private int creditType;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getIdNumberFrontImage() {
        return idNumberFrontImage;
    }

    public void setIdNumberFrontImage(String idNumberFrontImage) {
        this.idNumberFrontImage = idNumberFrontImage;
    }

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    public String getCreditIdNumber() {
        return creditIdNumber;
    }

    public void setCreditIdNumber(String creditIdNumber) {
        this.creditIdNumber = creditIdNumber;
    }

    public String getEnterpriseLicense() {
        return enterpriseLicense;
    }

    public void setEnterpriseLicense(String enterpriseLicense) {
        this.enterpriseLicense = enterpriseLicense;
    }

    public String getIdNumberBackImage() {
        return idNumberBackImage;
    }

    public void setIdNumberBackImage(String idNumberBackImage) {
        this.idNumberBackImage = idNumberBackImage;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }
}
