/*
 * Row for the tab view type that may carry a product; the no-argument constructor leaves product
 * null.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.ShoppingCart;

public class PurchaseTabItem implements OrderItem {

    public ShoppingCart.Product product;

    public PurchaseTabItem(ShoppingCart.Product product) {
        this.product = product;
    }

    public PurchaseTabItem() {

    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_TAB;
    }
}
