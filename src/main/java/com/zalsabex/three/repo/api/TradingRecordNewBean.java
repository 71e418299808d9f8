package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of wallet trades grouped by month, and how many there are in all.
 */
public class TradingRecordNewBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A month: its key, what was paid and refunded, and its trades.
     */
    public static class ListBean {
        private String monthKey;
        private String payAmount;
        private String refundAmount;
        private List<TradingRecordItemBean> result;

        public String getMonthKey() {
            return monthKey;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public List<TradingRecordItemBean> getResult() {
            return result;
        }
    }
}
