/*
 * Holds one record's enterprise identifiers, material code, corrugated type, counters and time
 * strings as plain fields, each with a getter and setter that do no checks or conversion. Int
 * fields read 0 and string fields read null until they are set.
 */
package com.zalsabex.three.repo.api;

public class AlwaysMaterial {

    private int enterpriseId;
    private int sellerEnterpriseId;
    private String materialCode;
    private String corrugatedType;
    /**
     * orderNum, testFlag and deleted are stored exactly as given; nothing in this class interprets
     * their values.
     */
    private int orderNum;
    private int testFlag;
    private int deleted;
    /**
     * recordTime and updateTime stay as text and are never parsed or compared here.
     */
    private String recordTime;
    private String updateTime;

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setSellerEnterpriseId(int sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setTestFlag(int testFlag) {
        this.testFlag = testFlag;
    }

    public int getTestFlag() {
        return testFlag;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
