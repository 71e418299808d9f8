/*
 * Carries a page of recharge records together with summary totals. MetaBean holds counts and
 * amounts for recharge, acceptance and write-off plus a service amount, all as strings with
 * getters and setters. ListBean exposes getters but no setters, so its values can only be filled
 * from outside by parsing or reflection. getList returns the stored list itself, not a copy.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class RechargeRecordBean {
    private MetaBean meta;
    /**
     * The empty-list initializer is overwritten by the constructor, which stores its argument as
     * given, including null.
     */
    private List<ListBean> list= Collections.emptyList();
    /**
     * totalCount has a getter but no setter, so only code that fills fields directly can move it
     * from 0.
     */
    private int totalCount;

    public RechargeRecordBean(List<ListBean> list) {
        this.list = list;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Every count and amount here is a string, so any sum or comparison must parse it first.
     */
    public static class MetaBean {
        private String rechargeCount;
        private String rechargeAmount;

        private String acceptanceCount;
        private String acceptanceAmount;

        private String writeOffCount;
        private String writeOffAmount;

        private String serviceAmount;


        public String getRechargeCount() {
            return rechargeCount;
        }

        public void setRechargeCount(String rechargeCount) {
            this.rechargeCount = rechargeCount;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getAcceptanceCount() {
            return acceptanceCount;
        }

        public void setAcceptanceCount(String acceptanceCount) {
            this.acceptanceCount = acceptanceCount;
        }

        public String getAcceptanceAmount() {
            return acceptanceAmount;
        }

        public void setAcceptanceAmount(String acceptanceAmount) {
            this.acceptanceAmount = acceptanceAmount;
        }

        public String getWriteOffCount() {
            return writeOffCount;
        }

        public void setWriteOffCount(String writeOffCount) {
            this.writeOffCount = writeOffCount;
        }

        public String getWriteOffAmount() {
            return writeOffAmount;
        }

        public void setWriteOffAmount(String writeOffAmount) {
            this.writeOffAmount = writeOffAmount;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }
    }

    public static class ListBean {

        private String amount;
        private String realAmount;
        private String type;
        private String typeDesc;
        private String feeRate;
        private String updateTime;
        private String sellerEnterpriseName;

        public String getFeeRate(){
            return feeRate;
        }

        public String getAmount() {
            return amount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        /**
         * Replaces a null or empty type with "" and writes that back into the field, so callers
         * can compare the result without a null check.
         */
        public String getType() {
            if (TextUtils.isEmpty(type)){
                type="";
            }
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        public String getUpdateTime() {
            return updateTime;
        }


    }
}
