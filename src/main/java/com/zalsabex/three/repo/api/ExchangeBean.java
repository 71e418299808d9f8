package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of the coupons got for points, and how many there are in all.
 */
public class ExchangeBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A coupon. couponType says how useLimit reads (1 all goods, 2 a JSON object, 3 a JSON array
     * of area ranges, 4 materials, 5 regions); validType 1 dated, 2 long term, 3 days after
     * exchange; couponMethod 1 is a spend threshold. expand is the row's own open state.
     */
    public static class ListBean {
        private String amount;
        private int couponType;
        private String couponTypeText;
        private String useLimit;
        private String startTime;
        private String endTime;
        private int validType;
        private int effectiveDays;
        private boolean longTermFlag;
        private int useRange;
        private int couponMethod;
        private String fullReduction;
        private boolean expand;

        public String getAmount() {
            return amount;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCouponTypeText() {
            return couponTypeText;
        }

        public String getUseLimit() {
            return useLimit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getValidType() {
            return validType;
        }

        public int getEffectiveDays() {
            return effectiveDays;
        }

        public boolean isLongTermFlag() {
            return longTermFlag;
        }

        public int getUseRange() {
            return useRange;
        }

        public int getCouponMethod() {
            return couponMethod;
        }

        public String getFullReduction() {
            return fullReduction;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
