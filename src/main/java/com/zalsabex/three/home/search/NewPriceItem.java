/*
 * Row carrying one QuotationsNewBean, null until set, reported as VIEW_TYPE_NEW_PRICE_ITEM.
 */
package com.zalsabex.three.home.search;

import com.zalsabex.three.repo.api.QuotationsNewBean;

public class NewPriceItem implements Item {
    public QuotationsNewBean quotationsNewBean = null;

    @Override
    public int getViewType() {
        return VIEW_TYPE_NEW_PRICE_ITEM;
    }

}
