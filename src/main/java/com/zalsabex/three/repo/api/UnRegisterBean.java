package com.zalsabex.three.repo.api;

/**
 * Closing an account: sent with the enterprise and user, answered with a status (0, 1 or 2).
 */
public class UnRegisterBean {
    private String orgId;
    private String userId;
    private int status;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }
}
