// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view below the content when pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Whether the footer says there is no more data. */
    void setNoMoreData(boolean noMoreData);
}
