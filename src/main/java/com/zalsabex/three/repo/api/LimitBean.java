package com.zalsabex.three.repo.api;

/**
 * The bounds are boxed Integers, so a missing bound stays null. Unboxing a null limit throws
 * NullPointerException.
 */
public class LimitBean {

    /**
     * lowerLimit : 0
     * upperLimit : null
     */

    private Integer lowerLimit;
    private Integer upperLimit;

    public LimitBean() {
    }

    public Integer getLowerLimit() {
        return lowerLimit;
    }

    public Integer getUpperLimit() {
        return upperLimit;
    }
}
