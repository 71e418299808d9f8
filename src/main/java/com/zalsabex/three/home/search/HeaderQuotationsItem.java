/*
 * Data-less row whose only behaviour is reporting VIEW_TYPE_PRICE_HEADER.
 */
package com.zalsabex.three.home.search;

public class HeaderQuotationsItem implements Item {

    @Override
    public int getViewType() {
        return VIEW_TYPE_PRICE_HEADER;
    }

}
