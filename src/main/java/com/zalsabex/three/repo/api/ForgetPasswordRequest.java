/*
 * Holds an enterprise id, pay password and code, set only through the constructor, with no getters
 * or setters.
 */
package com.zalsabex.three.repo.api;

public class ForgetPasswordRequest {
    private int enterpriseId;

    private String payPassword;

    private String code;


    public ForgetPasswordRequest(int enterpriseId, String payPassword, String code) {
        this.enterpriseId = enterpriseId;
        this.payPassword = payPassword;
        this.code = code;
    }
}
