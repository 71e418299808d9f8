/*
 * Three private strings set only through the constructor, in newPhoneNumber, userId,
 * verificationCode order, with no getters or setters.
 */
package com.zalsabex.three.repo.api;

public class ModifyMobileRequest {

    private String newPhoneNumber;

    private String userId;

    private String verificationCode;

    public ModifyMobileRequest(String newPhoneNumber, String userId, String verificationCode) {
        this.newPhoneNumber = newPhoneNumber;
        this.userId = userId;
        this.verificationCode = verificationCode;
    }
}
