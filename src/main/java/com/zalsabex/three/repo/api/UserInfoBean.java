package com.zalsabex.three.repo.api;

/**
 * The signed-in user's details: QQ number, whether they manage the enterprise, and its
 * sub-company permissions.
 */
public class UserInfoBean {
    private String qqNo;
    private boolean customerBossFlag;
    private PermissionBean permission;

    public String getQqNo() {
        return qqNo;
    }

    public boolean isCustomerBossFlag() {
        return customerBossFlag;
    }

    public PermissionBean getPermission() {
        return permission;
    }

    public static class PermissionBean {
        private boolean slaveFactoryFlag;
        private boolean hasSlaveFactory;

        public boolean getSlaveFactoryFlag() {
            return slaveFactoryFlag;
        }

        public boolean isHasSlaveFactory() {
            return hasSlaveFactory;
        }
    }
}
