/*
 * Wraps a list of integer cancel reasons, and the constructor keeps the list it was passed rather
 * than a copy.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class CancelOrderRequestBean {
    private List<Integer> cancelReason;

    public CancelOrderRequestBean(List<Integer> cancelReason) {
        this.cancelReason = cancelReason;
    }
}
