package com.zalsabex.three.repo.api;

/**
 * The user found by a phone number when adding an employee. status 2 or 3 means the number
 * cannot be added, and msg says why.
 */
public class EmployeeUserBean {
    private UserBean user;
    private int status;
    private String msg;

    public UserBean getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class UserBean {
        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }
}
