package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of a list: the page number, how many rows there are in all, and the rows.
 */
public class PageResultBean<T> {
    private int currentPage;
    private int totalCount;
    private List<T> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getList() {
        return list;
    }
}
