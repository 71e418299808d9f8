package com.zalsabex.three.envent;

/**
 * Number of coupons a coupon tab loaded: type 0 usable, any other type unusable.
 */
public class CouponTypeEvent {
    private final int type;
    private final int size;

    public CouponTypeEvent(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }
}
