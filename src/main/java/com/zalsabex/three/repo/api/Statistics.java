/*
 * Holds summary totals as display strings, each amount paired with its own unit text.
 */
package com.zalsabex.three.repo.api;

public class Statistics {
    public String totalOrder;
    public String totalArea;
    public String totalAreaUnit; // 单位
    public String totalAmount;
    public String totalAmountUnit; //单位
}
