/*
 * Bundles address fields for a request, with four constructors that each fill a different subset.
 * Fields a constructor skips keep their defaults: null for the strings and 0 for enterpriseId.
 */
package com.zalsabex.three.repo.api;

public class AddressRequest {
    private String addressId;
    private int enterpriseId;
    private String contactsName;
    private String consigneeAddressId;
    private String contactsTel;
    private String address;
    private String vehicleMaximumLength;
    private String isDefault;

    public AddressRequest(String addressId, int enterpriseId, String contactsName, String contactsTel, String address, String vehicleMaximumLength, String isDefault) {
        this.addressId = addressId;
        this.enterpriseId = enterpriseId;
        this.contactsName = contactsName;
        this.contactsTel = contactsTel;
        this.address = address;
        this.vehicleMaximumLength = vehicleMaximumLength;
        this.isDefault = isDefault;
    }

    /**
     * Like the first constructor but leaves addressId and consigneeAddressId null.
     */
    public AddressRequest(int enterpriseId, String contactsName, String contactsTel, String address, String vehicleMaximumLength, String isDefault) {
        this.enterpriseId = enterpriseId;
        this.contactsName = contactsName;
        this.contactsTel = contactsTel;
        this.address = address;
        this.vehicleMaximumLength = vehicleMaximumLength;
        this.isDefault = isDefault;
    }

    /**
     * Leaves isDefault null; here isDefault is a String, while AddressBean stores it as an
     * Integer.
     */
    public AddressRequest(String addressId, int enterpriseId, String contactsName, String contactsTel, String address, String vehicleMaximumLength) {
        this.addressId = addressId;
        this.enterpriseId = enterpriseId;
        this.contactsName = contactsName;
        this.contactsTel = contactsTel;
        this.address = address;
        this.vehicleMaximumLength = vehicleMaximumLength;
    }

    /**
     * Sets only consigneeAddressId; every other field stays null and enterpriseId stays 0.
     */
    public AddressRequest(String consigneeAddressId) {
        this.consigneeAddressId = consigneeAddressId;
    }
}
