/*
 * Holds a price calculation result: products, markup and reduction amounts with their rule texts,
 * tips, and the order's total price.
 */
package com.zalsabex.three.repo.api;

import java.util.Collections;
import java.util.List;

public class CalcResult {
    /**
     * Unqualified OrderProduct resolves to a top-level class of this package, not the class nested
     * in BuyAgain.
     */
    public List<OrderProduct> orderProductList;
    /**
     * This is a boxed Double, so it can be null, unlike the primitive fields.
     */
    public Double markupAmount;
    public List<String> markupRuleText = Collections.emptyList();
    public Double reducedAmount;
    public List<String> reducedRuleText = Collections.emptyList();
    public List<String> tips = Collections.emptyList();
    public List<String> cartonTips = Collections.emptyList();
    public boolean lwReversion;
    public String existInfoTip;
    public OrderData orderData;

    public static class OrderData {
        public String totalPrice;
    }
}
