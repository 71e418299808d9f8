/*
 * Holds one page of payment-order results together with list-row UI state. The four paging counts
 * have getters but no setters in the class. list nests orders into groups, while orderList keeps
 * them flat; meta carries a single flag. The selection, pinning and click flags and the two
 * positions have setters and start at false or 0.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class GroupPaymentListBean {

    //总条数
    private int totalCount;
    //总页数
    private int totalPage;
    //当前页码
    private int currentPage;
    //一页条数
    private int pageSize;

    private MetaBean meta;
    /**
     * Each inner list is one group of orders. getList hands out this same reference, and with no
     * setter and no default it stays null unless something outside the shown setters fills it.
     */
    private List<List<OrderListBean.OrderBean>> list;
    private List<OrderListBean.OrderBean> orderList;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public List<OrderListBean.OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean.OrderBean> orderList) {
        this.orderList = orderList;
    }

    //全选
    private boolean allSelected;
    private boolean isTop;
    private boolean clickEnable;

    /**
     * Both positions start at 0, which is also a valid index, so an unset pair cannot be told
     * apart from the first group's first child.
     */
    private int parentPosition;
    private int childPosition;

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<List<OrderListBean.OrderBean>> getList() {
        return list;
    }


    /**
     * Holds only the lwReversion flag, false until set.
     */
    public static class MetaBean {
        private boolean lwReversion;

        public boolean isLwReversion() {
            return lwReversion;
        }

        public void setLwReversion(boolean lwReversion) {
            this.lwReversion = lwReversion;
        }
    }
}
