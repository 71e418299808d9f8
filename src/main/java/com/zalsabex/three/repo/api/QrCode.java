package com.zalsabex.three.repo.api;

/**
 * The salesman a quotation is shared from, and the supplier's logo for the share picture.
 */
public class QrCode {
    private String fullName;
    private String userName;
    private String enterpriseName;
    private String logoImg;

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getLogoImg() {
        return logoImg;
    }
}
