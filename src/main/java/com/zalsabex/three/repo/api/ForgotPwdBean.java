/*
 * Builds a password request in one of two shapes: user name, password and verification code, or
 * user id, password and old password. Fields that a constructor does not assign stay null.
 */
package com.zalsabex.three.repo.api;

public class ForgotPwdBean {
    private String userName;
    private String password;
    private String oldPassword;
    private String verificationCode;
    private String userId;

    public ForgotPwdBean(String userName, String password, String verificationCode) {
        this.userName = userName;
        this.verificationCode = verificationCode;
        this.password = password;
    }

    public ForgotPwdBean(String userId, String password, String oldPassword, String unused) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.password = password;
    }
}
