package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of recharges grouped by month, and how many there are in all.
 */
public class RechargeRecordNewBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A month: its key, its totals and its recharges.
     */
    public static class ListBean {
        private String monthKey;
        private String rechargeAmount;
        private String serviceAmount;
        private List<RechargeRecordItemBean> result;

        public String getMonthKey() {
            return monthKey;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public List<RechargeRecordItemBean> getResult() {
            return result;
        }
    }
}
