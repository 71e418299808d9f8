/*
 * Holds one order total as a public double, 0.0 until assigned.
 */
package com.zalsabex.three.repo.api;

public class OrderData {

    //订单总价
    public double totalPrice;
}
