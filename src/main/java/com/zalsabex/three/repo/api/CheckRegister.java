package com.zalsabex.three.repo.api;

/**
 * Answer of the registration check: the seller user, customer and enterprise the new account
 * will belong to.
 */
public class CheckRegister {
    private int userId;
    private String customerId;
    private int enterpriseId;

    public int getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    /**
     * Phone number, SMS code and invitation code of a registration to check.
     */
    public static class Request {
        private String phone;
        private String captcha;
        private String inviteCode;

        public Request(String phone, String captcha, String inviteCode) {
            this.phone = phone;
            this.captcha = captcha;
            this.inviteCode = inviteCode;
        }
    }
}
