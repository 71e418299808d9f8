/*
 * Request body for modifyEmployeeStatus; the constructor sets all four private strings, status
 * last, and there are no getters or setters.
 */
package com.zalsabex.three.repo.api;

public class ModifyEmployeeRequest {



    public ModifyEmployeeRequest(String userId, String userName, String fullName,String status) {
        this.status = status;
        this.userId = userId;
        this.userName = userName;
        this.fullName = fullName;
    }

    private String userId;

    private String  userName;

    private String fullName ;

    private String status;
}
