// Stand-in for SmartRefreshLayout 1.x's OnTwoLevelListener: told when the two-level header is
// released past its floor; true keeps the second floor open until finishRefresh.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface OnTwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
