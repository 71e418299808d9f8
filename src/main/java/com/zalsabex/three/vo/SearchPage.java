/*
 * Immutable value holding a page number and a search-trigger flag, both fixed at construction.
 */
package com.zalsabex.three.vo;

public class SearchPage {

    public final int num;
    public final boolean shouldTriggerSearch;

    public SearchPage(int num, boolean shouldTriggerSearch) {
        this.num = num;
        this.shouldTriggerSearch = shouldTriggerSearch;
    }
}
