/*
 * Order row with the addition view type that carries a final group position set at construction.
 */
package com.zalsabex.three.home.order;

public class AdditionNewItem implements OrderItem {

    public final int groupPosition;

    public AdditionNewItem(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ADDITION;
    }
}
