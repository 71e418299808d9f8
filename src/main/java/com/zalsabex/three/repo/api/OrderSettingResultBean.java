/*
 * Plain data holder for buyer order settings, returned by getOrderSetting and editSettingVal. All
 * six fields are Strings with matching getters and setters and no logic.
 */
package com.zalsabex.three.repo.api;

public class OrderSettingResultBean {

    private String recordTime;
    private String id;
    private String enterpriseId;
    private String sellerEnterpriseId;
    /**
     * The machine dimensions are kept as text, so a value such as "1200" stays a String and must
     * be parsed by whatever uses it. An unset field stays null.
     */
    private String machineLength;
    private String machineWidth;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getMachineLength() {
        return machineLength;
    }

    public void setMachineLength(String machineLength) {
        this.machineLength = machineLength;
    }

    public String getMachineWidth() {
        return machineWidth;
    }

    public void setMachineWidth(String machineWidth) {
        this.machineWidth = machineWidth;
    }
}
