/*
 * Adapts month-grouped trades to a list with several row types. getItemType returns currType, so
 * the adapter chooses between the month-head layout and the trade layout from that one field.
 * Every field is set after construction.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the trade record list: currType 0 is a month head with its totals, 1 the month's trades.
 */
public class TradingRecordEntity implements MultiItemEntity {
    /**
     * This defaults to 0, so a row whose setCurrType is never called is shown as a month head.
     */
    private int currType;
    private String monthKey;
    private String payAmount;
    private String refundAmount;
    private List<TradingRecordItemBean> result;

    @Override
    public int getItemType() {
        return currType;
    }

    public void setCurrType(int currType) {
        this.currType = currType;
    }

    public String getMonthKey() {
        return monthKey;
    }

    public void setMonthKey(String monthKey) {
        this.monthKey = monthKey;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<TradingRecordItemBean> getResult() {
        return result;
    }

    public void setResult(List<TradingRecordItemBean> result) {
        this.result = result;
    }
}
