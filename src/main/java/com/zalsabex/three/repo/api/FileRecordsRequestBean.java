/*
 * Holds paging and search parameters (current page, size and searchKey) together with an
 * enterprise id kept as a String.
 */
package com.zalsabex.three.repo.api;

public class FileRecordsRequestBean {
    /**
     * current and size start at 0, unlike GroupActivityList.Request, which starts at page 1 with
     * 10 per page.
     */
    private int current;
    private int size;
    private String searchKey;
    private String X_CURR_ENTERPRISE_ID;


    public String getX_CURR_ENTERPRISE_ID() {
        return X_CURR_ENTERPRISE_ID;
    }

    public void setX_CURR_ENTERPRISE_ID(String x_CURR_ENTERPRISE_ID) {
        X_CURR_ENTERPRISE_ID = x_CURR_ENTERPRISE_ID;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
