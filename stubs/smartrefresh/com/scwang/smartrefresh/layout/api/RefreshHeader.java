// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view above the content when pulled.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
