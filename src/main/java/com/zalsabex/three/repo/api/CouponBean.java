/*
 * Holds a list of coupons with a separate total count, each coupon being a nested ListBean with
 * codes, amounts, validity times and display text. Every member is a plain getter or setter with
 * no checks or derived values. Each field therefore keeps its Java default of 0, false or null
 * until set, except isExpand and isSelect, which start true. Besides the record fields, each
 * coupon carries mutable view state for expansion, selection and original-price display, which can
 * change without touching the record data.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class CouponBean {

    /**
     * Stored apart from list, and nothing here ties it to list.size(), so it can count more
     * coupons than the list holds.
     */
    private int totalCount;
    /**
     * Null until setList is called, unlike the empty-list defaults in
     * DeliveryOrderBean.DeliveryOrderListBean and GroupActivityList, so callers must check for
     * null before iterating.
     */
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon, in which isExpand, shwoOld and isSelect hold view state and the remaining fields
     * are data filled only through their setters.
     */
    public static class ListBean {

        private int id;
        private String couponCode;
        private String couponRecordCode;
        private int enterpriseId;
        /**
         * A numeric code with no range check; statusText holds its display text and is set
         * separately, so changing one does not update the other.
         */
        private int status;
        /**
         * Declared as Object, so it holds whatever value is assigned and callers must check its
         * runtime type, unlike recordTime, startTime and endTime, which are Strings.
         */
        private Object useTime;
        private String recordTime;
        /**
         * Paired with couponMethodText in the same way status is paired with statusText.
         */
        private int couponMethod;
        /**
         * The money values fullReduction, amount and worth are kept as text, so no parsing,
         * arithmetic or rounding happens in this class.
         */
        private String fullReduction;
        private String amount;
        /**
         * The codes useRange and couponType likewise have separate text fields, useRangeText and
         * couponTypeText.
         */
        private int useRange;
        private int couponType;
        private String useLimit;
        /**
         * Set independently of startTime and endTime; nothing here clears or ignores the times
         * when this is true.
         */
        private boolean longTermFlag;
        private String startTime;
        private String endTime;
        private String worth;
        private String statusText;
        private String couponMethodText;
        private String useRangeText;
        private String couponTypeText;
        // 优惠券是否展开显示详情
        private boolean isExpand = true;
        // 限时优惠券类型
        private int validType;
        // 限时优惠券有效天数
        private int effectiveDays;
        //是否显示原价
        private boolean shwoOld;
        /**
         * Both UI flags start true, so a newly created coupon shows its detail folded (the
         * adapters read isExpand true as hidden) and is selectable until set otherwise.
         */
        private boolean isSelect = true;


        public boolean isExpand() {
            return isExpand;
        }

        /**
         * Changes view state only, leaving the record fields and isSelect untouched.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        /**
         * A plain int code with no accepted range enforced, and effectiveDays is likewise not
         * checked against startTime or endTime.
         */
        public int getValidType() {
            return validType;
        }

        public void setValidType(int validType) {
            this.validType = validType;
        }

        public int getEffectiveDays() {
            return effectiveDays;
        }

        public void setEffectiveDays(int effectiveDays) {
            this.effectiveDays = effectiveDays;
        }

        public boolean isShwoOld() {
            return shwoOld;
        }

        public void setShwoOld(boolean shwoOld) {
            this.shwoOld = shwoOld;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only changes this coupon's flag and clears nothing on other coupons, so any
         * single-choice behaviour has to be kept by the caller.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponRecordCode() {
            return couponRecordCode;
        }

        public void setCouponRecordCode(String couponRecordCode) {
            this.couponRecordCode = couponRecordCode;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getUseTime() {
            return useTime;
        }

        public void setUseTime(Object useTime) {
            this.useTime = useTime;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getCouponMethod() {
            return couponMethod;
        }

        public void setCouponMethod(int couponMethod) {
            this.couponMethod = couponMethod;
        }

        public String getFullReduction() {
            return fullReduction;
        }

        public void setFullReduction(String fullReduction) {
            this.fullReduction = fullReduction;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getUseRange() {
            return useRange;
        }

        public void setUseRange(int useRange) {
            this.useRange = useRange;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(String useLimit) {
            this.useLimit = useLimit;
        }

        public boolean isLongTermFlag() {
            return longTermFlag;
        }

        public void setLongTermFlag(boolean longTermFlag) {
            this.longTermFlag = longTermFlag;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getCouponMethodText() {
            return couponMethodText;
        }

        public void setCouponMethodText(String couponMethodText) {
            this.couponMethodText = couponMethodText;
        }

        public String getUseRangeText() {
            return useRangeText;
        }

        public void setUseRangeText(String useRangeText) {
            this.useRangeText = useRangeText;
        }

        public String getCouponTypeText() {
            return couponTypeText;
        }

        public void setCouponTypeText(String couponTypeText) {
            this.couponTypeText = couponTypeText;
        }
    }
}
