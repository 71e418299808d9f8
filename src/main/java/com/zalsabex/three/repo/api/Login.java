/*
 * Holds what the login response returns: the session token, user and customer, supplier data,
 * proprietary seller, permission flags, seller enterprise ids and a login tag. The nested Request
 * class carries the login input. Some fields are public and read directly, while others are
 * private behind getters. Two of those getters fill in missing values on their first call, so
 * callers get a usable object. The non-static inner classes can only be built together with a
 * Login instance, which is how getProprietarySeller creates its default.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.repo.data.entity.CustomerBean;
import com.zalsabex.three.repo.data.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Login {

    public String token;
    private Supplier supplier;
    private CurrentSupplier currentSupplier;
    public ProprietarySeller proprietarySeller;
    /**
     * Starts as an immutable empty list, so adding to the field directly would throw
     * UnsupportedOperationException. getSellerEnterpriseIds replaces it with a mutable list before
     * handing it out.
     */
    public List<String> sellerEnterpriseIds = Collections.emptyList();

    public String realSupplierId;
    public User user;

    public CustomerBean customer;

    public String loginTag;

    public Permission permission;

    public Supplier getSupplier() {
        return supplier;
    }

    public CurrentSupplier getCurrentSupplier() {
        return currentSupplier;
    }

    /**
     * Creates and keeps an empty ProprietarySeller when none was set, so callers can call
     * getUserName without a null check and simply get null back.
     */
    public ProprietarySeller getProprietarySeller(){
        if (proprietarySeller == null){
            proprietarySeller = new ProprietarySeller();
        }

        return proprietarySeller;
    }

    /**
     * Never returns an empty list. When the field is null or empty, it is replaced by a new
     * mutable list holding one empty string and stored, so code reading element 0 does not fail.
     * For example, a response with no ids yields [""] here, while a response with two ids is
     * returned unchanged. Code reading the public field directly skips this replacement.
     */
    public List<String> getSellerEnterpriseIds() {
        if (sellerEnterpriseIds == null || sellerEnterpriseIds.size() == 0){
            sellerEnterpriseIds = new ArrayList<>();
            sellerEnterpriseIds.add("");
        }

        return sellerEnterpriseIds;
    }

    /**
     * Static nested class, so it can be built without a Login. The constructor takes password and
     * loginType before registrationId, which differs from the field order, so positional arguments
     * must follow the constructor.
     */
    public static class Request {

        public Request(String userName, String verificationCode,
                       String password, int loginType, String registrationId, String accessSource, String deviceNo) {
            this.userName = userName;
            this.verificationCode = verificationCode;
            this.registrationId = registrationId;
            this.accessSource = accessSource;
            this.deviceNo = deviceNo;
            this.password = password;
            this.loginType = loginType;
        }

        public String userName;
        public String verificationCode;
        public String registrationId;
        public String accessSource;
        public String deviceNo;
        public String password;
        public int loginType;

    }


    /**
     * Pairs the currently selected supplier with the list of suppliers. Both have no setters and
     * stay null when the response leaves them out.
     */
    public class CurrentSupplier {

        private CurrentSupplierItem currentSupplier;
        private List<CurrentSupplierItem> suppliers;

        public List<CurrentSupplierItem> getSuppliers() {
            return suppliers;
        }

        public CurrentSupplierItem getCurrentSupplier() {
            return currentSupplier;
        }

    }

    public class CurrentSupplierItem{
        /**
         * appStartupImg	APP启动画面
         * appLogoImg APP logo
         * appName APP 名称
         */
        private String appStartupImg;
        private String appLogoImg;
        private String enterpriseId;
        private String enterpriseName;
        private String shortName;
        private String logoImg;
        private String appName;

        public String getAppStartupImg() {
            return appStartupImg;
        }

        public void setAppStartupImg(String appStartupImg) {
            this.appStartupImg = appStartupImg;
        }

        public String getAppLogoImg() {
            return appLogoImg;
        }

        public void setAppLogoImg(String appLogoImg) {
            this.appLogoImg = appLogoImg;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getAppName() {
            return appName;
        }

        /**
         * Lists every field except appStartupImg, so a logged item does not show the startup
         * image.
         */
        @Override
        public String toString() {
            return "CurrentSupplierItem{" +
                    "enterpriseId='" + enterpriseId + '\'' +
                    ", enterpriseName='" + enterpriseName + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", logoImg='" + logoImg + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appLogoImg='" + appLogoImg + '\'' +
                    '}';
        }
    }

    public class ProprietarySeller{
        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    /**
     * Both flags default to false, so a permission object that lacks them reads as having no
     * sub-factory access.
     */
    public class Permission {
        private boolean slaveFactoryFlag = false;
        private boolean hasSlaveFactory = false;

        public boolean isHasSlaveFactory() {
            return hasSlaveFactory;
        }

        public boolean isSlaveFactoryFlag() {
            return slaveFactoryFlag;
        }
    }

    public class Supplier {
        private String sellerEnterpriseName;
        private String enterpriseId;
        private String shortName;

        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getShortName() {
            return shortName;
        }
    }

}
