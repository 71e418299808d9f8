/*
 * Holds one enterprise setting as a key/value pair with its ids and record time. There are only
 * getters and no constructor arguments, so reflective deserialization is the only thing that fills
 * the fields; otherwise they stay 0 or null.
 */
package com.zalsabex.three.repo.api;

public class SingleConfigBean  {

    private int settingId;
    private int enterpriseId;
    private String settingKey;
    private String settingValue;
    private String recordTime;

    public int getSettingId() {
        return settingId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
