/*
 * Carries a company's invoicing details: name, taxpayer number, address, phone, bank name, account
 * and code, postal address, region, user id and enterprise id. The constructor sets all of them at
 * once. Afterwards only region, bankCode and enterpriseId can be changed, and userId has no
 * getter, so it can only be set here.
 */
package com.zalsabex.three.repo.api;

public class InvoiceRequest {

    private String enterpriseName;
    private String taxpayerIdentificationNumber;
    private String address;
    private String tel;
    private String bankName;
    private String bankAccount;
    private String postalAddress;
    private int userId;
    private String region;
    private String bankCode;
    private String enterpriseId;

    /**
     * Stores each argument as given, without checks, so null strings are kept until a getter
     * replaces them. Arguments must follow this parameter order, with bankCode and enterpriseId
     * after region at the end.
     */
    public InvoiceRequest(String enterpriseName, String taxpayerIdentificationNumber, String address, String tel, String bankName, String bankAccount, String postalAddress, int userId, String region, String bankCode, String enterpriseId) {
        this.enterpriseName = enterpriseName;
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
        this.address = address;
        this.tel = tel;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.postalAddress = postalAddress;
        this.userId = userId;
        this.region = region;
        this.bankCode = bankCode;
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    /**
     * Turns a null region into an empty string and writes it back to the field. After the first
     * call the object itself holds "", and later reads see "" until setRegion(null) brings the
     * null back.
     */
    public String getRegion() {
        if (region == null) {
            region = "";
        }
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Same null-to-empty rule as getRegion: a null enterpriseId is replaced by "" and stored, so
     * the value returned is never null.
     */
    public String getEnterpriseId() {
        if (enterpriseId == null) {
            enterpriseId = "";
        }
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
