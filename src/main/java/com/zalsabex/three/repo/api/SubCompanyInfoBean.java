/*
 * Describes one sub-company row. Only the id and short name have setters, which lets the filter
 * code build the added "all" entry; the other fields are read-only.
 */
package com.zalsabex.three.repo.api;

/**
 * A sub-company and its manager. status 1 means enabled; the filters add an "all" entry with
 * enterpriseId -1.
 */
public class SubCompanyInfoBean {
    /**
     * Real entries carry their own id. -1 belongs to the added "all" entry, so code that reads
     * this id must not treat -1 as a company.
     */
    private int enterpriseId;
    private int userId;
    private String shortName;
    private String fullName;
    private String userName;
    private String idCardNumber;
    private String recordTime;
    /**
     * Any value other than 1, including the default 0, counts as not enabled.
     */
    private int status;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getUserId() {
        return userId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getStatus() {
        return status;
    }
}
