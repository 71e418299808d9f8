package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of goods-return records and how many there are in all.
 */
public class ReturnRecordBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A goods return. salesReturnType "AFTER_SALE" is an after-sale return, else a shortage one.
     */
    public static class ListBean {
        public String salesReturnType;
        public String salesReturnCode;
        public String orderCode;
        public String recordTime;
        public String quantity;
    }
}
