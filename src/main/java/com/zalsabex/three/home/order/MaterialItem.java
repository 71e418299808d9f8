/*
 * Wraps one shopping-cart product as an order-list row that reports the material view type.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.ShoppingCart;

public class MaterialItem implements OrderItem{

    public final ShoppingCart.Product product;

    public MaterialItem(ShoppingCart.Product product) {
        this.product = product;
    }


    @Override
    public int getViewType() {
        return VIEW_TYPE_MATERIAL;
    }
}
