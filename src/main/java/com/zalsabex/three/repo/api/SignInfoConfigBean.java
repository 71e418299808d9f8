/*
 * Carries one seller enterprise's credit configuration as read from JSON: flat integer settings,
 * two untyped values and a nested object of seven numbered credit amounts. Int fields whose keys
 * are missing stay 0 after parsing, and every field has a plain getter and setter.
 */
package com.zalsabex.three.repo.api;

import com.google.gson.annotations.SerializedName;

public class SignInfoConfigBean  {

    private int id;
    private int sellerEnterpriseId;
    private int enable;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives (a number as Double, text as
     * String, an object as a map). A reader must check the type before casting, and the same
     * applies to expiredPeriod.
     */
    private Object creditRate;
    private Object expiredPeriod;
    private int creditLimit;
    private int authCredit;
    private int shareCredit;
    private SignCreditBean signCredit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(int sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public Object getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(Object creditRate) {
        this.creditRate = creditRate;
    }

    public Object getExpiredPeriod() {
        return expiredPeriod;
    }

    public void setExpiredPeriod(Object expiredPeriod) {
        this.expiredPeriod = expiredPeriod;
    }

    public int getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(int creditLimit) {
        this.creditLimit = creditLimit;
    }

    public int getAuthCredit() {
        return authCredit;
    }

    public void setAuthCredit(int authCredit) {
        this.authCredit = authCredit;
    }

    public int getShareCredit() {
        return shareCredit;
    }

    public void setShareCredit(int shareCredit) {
        this.shareCredit = shareCredit;
    }

    public SignCreditBean getSignCredit() {
        return signCredit;
    }

    public void setSignCredit(SignCreditBean signCredit) {
        this.signCredit = signCredit;
    }

    public static class SignCreditBean {

        /**
         * A field can be renamed without affecting parsing as long as its annotation keeps the
         * key. Changing the key string leaves the field at 0, because Gson no longer matches it. A
         * JSON key "8" would be dropped, since no field carries it.
         */
        @SerializedName("1")
        private int credit1;
        @SerializedName("2")
        private int credit2;
        @SerializedName("3")
        private int credit3;
        @SerializedName("4")
        private int credit4;
        @SerializedName("5")
        private int credit5;
        @SerializedName("6")
        private int credit6;
        @SerializedName("7")
        private int credit7;

        public int getCredit1() {
            return credit1;
        }

        public void setCredit1(int credit1) {
            this.credit1 = credit1;
        }

        public int getCredit2() {
            return credit2;
        }

        public void setCredit2(int credit2) {
            this.credit2 = credit2;
        }

        public int getCredit3() {
            return credit3;
        }

        public void setCredit3(int credit3) {
            this.credit3 = credit3;
        }

        public int getCredit4() {
            return credit4;
        }

        public void setCredit4(int credit4) {
            this.credit4 = credit4;
        }

        public int getCredit5() {
            return credit5;
        }

        public void setCredit5(int credit5) {
            this.credit5 = credit5;
        }

        public int getCredit6() {
            return credit6;
        }

        public void setCredit6(int credit6) {
            this.credit6 = credit6;
        }

        public int getCredit7() {
            return credit7;
        }

        public void setCredit7(int credit7) {
            this.credit7 = credit7;
        }
    }

}
