/*
 * Holds one int notify value, given at construction and replaceable through the setter; the class
 * has no other behaviour.
 */
package com.zalsabex.three.envent;

public class ChangeCouponEvent {
    private int notify;
    public ChangeCouponEvent(int notify) {
        this.notify = notify;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
