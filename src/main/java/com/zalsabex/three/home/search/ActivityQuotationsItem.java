/*
 * Row holding a list of PriceActivity entries, empty by default rather than null, with view type
 * VIEW_TYPE_PRICE_ITEM.
 */
package com.zalsabex.three.home.search;

import com.zalsabex.three.repo.api.PriceActivity;

import java.util.Collections;
import java.util.List;

public class ActivityQuotationsItem implements Item {
    public List<PriceActivity> activities = Collections.emptyList();

    @Override
    public int getViewType() {
        return VIEW_TYPE_PRICE_ITEM;
    }

}
