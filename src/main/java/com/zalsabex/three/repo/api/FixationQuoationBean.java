package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * Answer to placing an order: the ids of the orders made, which the payment step asks about.
 */
public class FixationQuoationBean {
    private List<String> orderIdList;

    public List<String> getOrderIdList() {
        return orderIdList;
    }
}
