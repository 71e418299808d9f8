/*
 * Holds a full name and mobile number, fixed by the constructor, with no getters or setters.
 */
package com.zalsabex.three.repo.api;

public class AddEmployeeRequest {
    private String fullName;
    private String mobile;

    public AddEmployeeRequest(String fullName, String mobile) {
        this.fullName = fullName;
        this.mobile = mobile;
    }
}
