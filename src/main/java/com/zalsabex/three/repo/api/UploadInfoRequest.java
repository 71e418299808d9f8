/*
 * Collects device details to report for a user. It has only setters, so callers fill each field
 * before sending, and any field left unset stays null.
 */
package com.zalsabex.three.repo.api;

/**
 * The device the user works on, reported to the server.
 */
public class UploadInfoRequest {
    private String userId;
    private String deviceName;
    private String platform;
    private String systemName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
