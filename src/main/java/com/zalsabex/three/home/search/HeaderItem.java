/*
 * Section-header row with no data; it only returns VIEW_TYPE_HEADER.
 */
package com.zalsabex.three.home.search;

public class HeaderItem implements Item {

    @Override
    public int getViewType() {
        return VIEW_TYPE_HEADER;
    }
}
