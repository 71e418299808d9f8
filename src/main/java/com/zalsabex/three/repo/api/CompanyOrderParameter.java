/*
 * Gathers the paging and filter values of one sub-company order search in a single mutable object.
 * Paging starts at page 1 with a page size of 10, and the caller moves to later pages through
 * setCurrentPage. pageSize has no setter, so it stays 10. Each filter is a string left null until
 * its setter is called; proprietaryFlag has no setter here at all.
 */
package com.zalsabex.three.repo.api;

/**
 * Filters of one page of sub-company orders. A new parameter asks for the first page of ten.
 */
public class CompanyOrderParameter {
    /**
     * Pages count from 1, the starting value; with pageSize 10, asking for page 2 means asking for
     * the second ten orders.
     */
    private int currentPage = 1;
    /**
     * Fixed at 10, since there is no setter.
     */
    private int pageSize = 10;
    private String orderStatus;
    /**
     * Has only a getter, so a parameter built here keeps it null.
     */
    private String proprietaryFlag;
    /**
     * The two date bounds are plain strings, sent in whatever format the caller sets.
     */
    private String startData;
    private String endData;
    private String searchKey;
    /**
     * Size, quantity and line-size filters are strings too, so they hold the text as given, and
     * null until set.
     */
    private String sizeX;
    private String sizeY;
    private String quantity;
    private String lineSizeInfo;
    private String branchFactoryId;
    private String buyerUserName;
    private String corrugatedTypes;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProprietaryFlag() {
        return proprietaryFlag;
    }

    public String getStartData() {
        return startData;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public String getEndData() {
        return endData;
    }

    public void setEndData(String endData) {
        this.endData = endData;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSizeX() {
        return sizeX;
    }

    public void setSizeX(String sizeX) {
        this.sizeX = sizeX;
    }

    public String getSizeY() {
        return sizeY;
    }

    public void setSizeY(String sizeY) {
        this.sizeY = sizeY;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLineSizeInfo() {
        return lineSizeInfo;
    }

    public void setLineSizeInfo(String lineSizeInfo) {
        this.lineSizeInfo = lineSizeInfo;
    }

    public String getBranchFactoryId() {
        return branchFactoryId;
    }

    public void setBranchFactoryId(String branchFactoryId) {
        this.branchFactoryId = branchFactoryId;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }

    public String getCorrugatedTypes() {
        return corrugatedTypes;
    }

    public void setCorrugatedTypes(String corrugatedTypes) {
        this.corrugatedTypes = corrugatedTypes;
    }
}
