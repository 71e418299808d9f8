package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of the points history and how many entries there are in all.
 */
public class PointBean {
    private int currentPage;
    private int totalCount;
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A points change: its cause (ORDER, EXCHANGE, SIGNIN, ...), time, amount and the balance
     * after it.
     */
    public static class ListBean {
        private String creditTaskType;
        private String recordTime;
        private int credit;
        private int reaminCredit;

        public String getCreditTaskType() {
            return creditTaskType;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public int getCredit() {
            return credit;
        }

        public int getReaminCredit() {
            return reaminCredit;
        }
    }
}
