/*
 * Holds one row of a two-type list for the adapter library's MultiItemEntity: TYPE_HEAD (0) or
 * TYPE_CONTENT (1), set with setItemType. Each row carries a batch code, a list of order beans and
 * three UI flags for selected, open and content-open. getItemType returns currentItemType, so the
 * adapter sees whatever setItemType last stored.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingOrderEntity implements MultiItemEntity {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * No initializer, so a row whose type was never set reports 0 and is drawn as TYPE_HEAD.
     */
    private int itemType;
    private boolean isSelected = false;
    private boolean isOpen = false;
    private boolean contentOpen = false;
    /**
     * Starts as an empty mutable list, so getOrderBeans is non-null until setOrderBeans replaces
     * it, which may pass null.
     */
    private List<OrderListBean.OrderBean> orderBeans = new ArrayList<>();
    private String batchCode;


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int currentItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }


    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public boolean isContentOpen() {
        return contentOpen;
    }

    public void setContentOpen(boolean contentOpen) {
        this.contentOpen = contentOpen;
    }

    public List<OrderListBean.OrderBean> getOrderBeans() {
        return orderBeans;
    }

    public void setOrderBeans(List<OrderListBean.OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
    }

    /**
     * The adapter calls this to choose the row layout; it delegates to currentItemType so both
     * read one field.
     */
    @Override
    public int getItemType() {
        return currentItemType();
    }
}
