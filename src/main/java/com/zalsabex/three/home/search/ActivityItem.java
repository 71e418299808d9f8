/*
 * Search result row holding one GroupActivity, reported to the adapter as VIEW_TYPE_ACTIVITY.
 */
package com.zalsabex.three.home.search;

import com.zalsabex.three.repo.api.GroupActivity;

public class ActivityItem implements Item {
    GroupActivity activity;

    @Override
    public int getViewType() {
        return VIEW_TYPE_ACTIVITY;
    }

}
