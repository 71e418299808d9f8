/*
 * Contract for rows in the search result list: each row reports one of seven distinct int view
 * types, which SearchResultAdapter returns from getItemViewType.
 */
package com.zalsabex.three.home.search;

public interface Item {
    int VIEW_TYPE_HEADER = 0;
    int VIEW_TYPE_ACTIVITY = 1;
    int VIEW_TYPE_PRICE_HEADER = 2;
    int VIEW_TYPE_PRICE_ITEM = 3;
    int VIEW_TYPE_PAPER_PRICE_ITEM = 4;
    int VIEW_TYPE_NEW_PRICE_ITEM = 5;
    int VIEW_TYPE_NEW_PAPER_PRICE_ITEM = 6;


    int getViewType();

}
