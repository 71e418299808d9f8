/*
 * Represents one specification row in the order list, pairing a SpecificationItem and a CarTonItem
 * built from the same product and config. Each row keeps a reference to the shared list of all
 * rows, so it can report its own position and whether a delete button is needed.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;

import java.io.Serializable;
import java.util.List;

public class SpecificationAddBoxItem implements OrderItem, Serializable {

    private int childPosition;
    private int groupPosition;

    public int childCurrentPosition;

    public static int TAG_TAB_ZX = 1;
    public static int TAG_TAB_ZB = 2;

    /**
     * Starts as TAG_TAB_ZX (1); the other value defined is TAG_TAB_ZB (2).
     */
    public int type = TAG_TAB_ZX;

    public SpecificationItem specificationItem;

    public CarTonItem carTonItem;


    /**
     * A reference to the caller's list rather than a copy, so position and delete visibility
     * follow later additions and removals.
     */
    public List<SpecificationAddBoxItem> specificationItemList;

    public ShoppingCart.Product cartProduct;

    public boolean isEstimate;

    public SpecificationAddBoxItem(ShoppingCart.Product product,PaperboardConfigBean configBean, List<SpecificationAddBoxItem> specificationItemList) {

        this.specificationItem = new SpecificationItem(product, configBean);
        this.carTonItem = new CarTonItem(product, configBean);
        this.specificationItemList = specificationItemList;
        this.cartProduct = product;
    }

    /**
     * cartProduct has not been assigned when the children are built, so they receive a null
     * product and cartProduct stays null.
     */
    public SpecificationAddBoxItem(PaperboardConfigBean configBean, List<SpecificationAddBoxItem> specificationItemList) {

        this.specificationItem = new SpecificationItem(cartProduct, configBean);
        this.carTonItem = new CarTonItem(cartProduct, configBean);
        this.specificationItemList = specificationItemList;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    /**
     * Returns -1 once this row has been removed from the shared list.
     */
    public int getPosition() {
        return specificationItemList.indexOf(this);
    }

    /**
     * Hides delete when this is the only row, so at least one specification row always remains.
     */
    public boolean shouldShowDeleteButton() {
        return specificationItemList.size() > 1;
    }


    @Override
    public int getViewType() {
        return VIEW_TYPE_SPECIFICATION;
    }


}
