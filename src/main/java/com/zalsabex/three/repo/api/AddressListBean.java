/*
 * Models an address list: a count, a permission code and a list of address entries. Each entry is
 * an AddressBean with contact, vehicle-length and default-flag data. Request carries only a seller
 * enterprise id. The outer class has only getters and no constructor that takes values, so no code
 * in this file fills its fields.
 */
package com.zalsabex.three.repo.api;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {
    private int count;
    private int permission;
    private List<AddressBean> list;

    public int getCount() {
        return count;
    }

    public int getPermission() {
        return permission;
    }

    public List<AddressBean> getList() {
        return list;
    }

    /**
     * Holds only the seller enterprise id, set once in the constructor; no accessor reads it back.
     */
    public static class Request {
        private String sellerEnterpriseId;

        public Request(String sellerEnterpriseId) {
            this.sellerEnterpriseId = sellerEnterpriseId;
        }
    }

    /**
     * Serializable on its own, unlike the outer class; addressType has a getter but no setter
     * here.
     */
    public static class AddressBean implements Serializable {
        private String address;
        private String contactsName;
        private String addressId;
        private String contactsTel;
        private String vehicleMaximumLength;
        private Integer isDefault;
        private Integer enterpriseId;
        private String addressType;
        private Integer isSetErp;

        public String getVehicleMaximumLength() {
            return vehicleMaximumLength;
        }

        public String getAddress() {
            return address;
        }

        public Integer getIsSetErp() {
            return isSetErp;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getAddressId() {
            return addressId;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        /**
         * Turns the nullable flag into a boolean, and only the value 1 counts as default, so null,
         * 0 or 2 all give false. The null check must come first, because comparing a null Integer
         * with 1 would unbox it and throw a NullPointerException.
         */
        public boolean isDefault() {
            return isDefault != null && isDefault == 1;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public Integer getEnterpriseId() {
            return enterpriseId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIsSetErp(Integer isSetErp) {
            this.isSetErp = isSetErp;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public void setEnterpriseId(Integer enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setVehicleMaximumLength(String vehicleMaximumLength) {
            this.vehicleMaximumLength = vehicleMaximumLength;
        }

        public String getAddressType() {
            return addressType;
        }

        /**
         * Public field that starts as true; none of the accessors shown read or change it.
         */
        public boolean existsAddress = true;

    }
}
