/*
 * Row holding PaperPriceActivity entries, starting as an immutable empty list instead of null,
 * with view type VIEW_TYPE_PAPER_PRICE_ITEM.
 */
package com.zalsabex.three.home.search;

import com.zalsabex.three.repo.api.PaperPriceActivity;

import java.util.Collections;
import java.util.List;

public class PaperPriceItem implements Item {
    public List<PaperPriceActivity> activities = Collections.emptyList();

    @Override
    public int getViewType() {
        return VIEW_TYPE_PAPER_PRICE_ITEM;
    }

}
