package com.zalsabex.three.repo.api;

/**
 * A tag the buyer may put on an order.
 */
public class OrderTagBean {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
