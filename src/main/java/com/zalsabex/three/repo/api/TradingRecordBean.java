package com.zalsabex.three.repo.api;

/**
 * The earlier form of the trade record page, of which the share model keeps one month.
 */
public class TradingRecordBean {

    public static class ListBean {
    }
}
