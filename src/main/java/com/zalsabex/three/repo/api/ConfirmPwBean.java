/*
 * Request body for a password confirmation, optionally with a new phone number and verification
 * code. Both constructors store the output of DubSha1Md5.MD5Twice rather than the caller's
 * password text.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.utils.DubSha1Md5;

public class ConfirmPwBean {

    private String password;
    private int type;
    private String newPhoneNumber;
    private String verificationCode;
    private String userId;

    public ConfirmPwBean(int type, String password) {
        this.type = type;
        this.password = DubSha1Md5.MD5Twice(password);
    }

    /**
     * The only setter. With the two-argument constructor, userId stays null until this is called,
     * and newPhoneNumber and verificationCode cannot be set at all.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ConfirmPwBean(int type, String password, String newPhoneNumber, String verificationCode, String userId) {
        this.type = type;
        this.password = DubSha1Md5.MD5Twice(password);
        this.newPhoneNumber = newPhoneNumber;
        this.verificationCode = verificationCode;
        this.userId = userId;
    }


}
