/*
 * Holds one page of coupons offered for points and the count of all of them. Each row carries its
 * points price, per-user limit and remaining stock next to the coupon terms, plus an expand flag
 * for the row's open state. expand is the only field with a setter; the rest have getters only.
 * Unlike ExchangeBean.ListBean, a row here has no longTermFlag.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of the coupons offered for points, and how many there are in all.
 */
public class ExchangeCouponBean {
    private int totalCount;
    private List<ListBean> list;

    /**
     * Counts every offered coupon, not only the rows on this page, so it stays the same from page
     * to page.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A coupon on offer: its points price, how many are left and how many one user may take,
     * and the same terms as ExchangeBean.ListBean. expand is the row's own open state.
     */
    public static class ListBean {
        private String couponCode;
        /**
         * integral, perLimit and remainCount are plain ints and default to 0 when unset.
         */
        private int integral;
        private int perLimit;
        private int remainCount;
        /**
         * Read as given; nothing here compares integral with any points balance to work it out.
         */
        private boolean insufficient;
        private String amount;
        private int couponType;
        private String couponTypeText;
        private String useLimit;
        private String startTime;
        private String endTime;
        private int validType;
        private int effectiveDays;
        private int useRange;
        private int couponMethod;
        private String fullReduction;
        /**
         * Starts false, so each row shows closed until setExpand(true) is called on it.
         */
        private boolean expand;

        public String getCouponCode() {
            return couponCode;
        }

        public int getIntegral() {
            return integral;
        }

        public int getPerLimit() {
            return perLimit;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public boolean isInsufficient() {
            return insufficient;
        }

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
