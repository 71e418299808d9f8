/*
 * Row contract for an order list: each item reports one of the seven view-type codes below.
 */
package com.zalsabex.three.home.order;

public interface OrderItem {

    int VIEW_TYPE_ADDRESS = 0;

    int VIEW_TYPE_MATERIAL = 1;

    int VIEW_TYPE_SPECIFICATION = 2;

    int VIEW_TYPE_ADDITION = 3;

    int VIEW_TYPE_TAB = 4;

    int VIEW_TYPE_CARTON = 5;

    int VIEW_TYPE_BASICS_SPECIFICATION = 6;

    int getViewType();
}
