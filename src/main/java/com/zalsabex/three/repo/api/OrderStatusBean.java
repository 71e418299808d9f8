/*
 * Holds one step of an order-status display: a time text, a status name, an int resource id and a
 * noNext flag. The constructor sets all four, and each also has a setter, so a step can change
 * after it is created.
 */
package com.zalsabex.three.repo.api;

public class OrderStatusBean {
    private String currentTime;
    private String statusName;
    private int resourceId;
    /**
     * Read through isNoNext, following the JavaBean naming for a boolean getter. It is false only
     * if the constructor or setter passes false.
     */
    private boolean noNext;

    public OrderStatusBean(String currentTime, String statusName, int resourceId, boolean noNext) {
        this.currentTime = currentTime;
        this.statusName = statusName;
        this.resourceId = resourceId;
        this.noNext = noNext;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isNoNext() {
        return noNext;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setNoNext(boolean noNext) {
        this.noNext = noNext;
    }
}
