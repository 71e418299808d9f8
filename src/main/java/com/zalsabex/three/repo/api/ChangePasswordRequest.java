/*
 * Request body that holds an enterprise id with the old and new pay passwords, set only through
 * the constructor with no getters or setters.
 */
package com.zalsabex.three.repo.api;

public class ChangePasswordRequest {

    private int enterpriseId;
    private String oldPayPassword;
    private String payPassword;

    public ChangePasswordRequest(int enterpriseId, String oldPayPassword, String payPassword) {
        this.enterpriseId = enterpriseId;
        this.oldPayPassword = oldPayPassword;
        this.payPassword = payPassword;
    }


}
