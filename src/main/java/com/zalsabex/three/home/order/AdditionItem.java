/*
 * Order row that carries no data and reports the addition view type.
 */
package com.zalsabex.three.home.order;

public class AdditionItem implements OrderItem {
    @Override
    public int getViewType() {
        return VIEW_TYPE_ADDITION;
    }
}
