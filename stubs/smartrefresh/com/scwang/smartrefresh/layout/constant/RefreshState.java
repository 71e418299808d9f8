// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states a SmartRefreshLayout passes
// through while pulled, refreshing, loading or showing the two-level header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    Refreshing,
    TwoLevel,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
