package com.zalsabex.three.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.R;
import com.zalsabex.three.home.search.SearchNewFragment;

import org.junit.Test;

/** Searching group-buys and quotations, with the local search history. */
public class SearchTest extends HomeAreaTest {

    @Test
    public void searchFindsGroupBuysAndQuotationsAndKeepsTheHistory() {
        openHome();
        click(R.id.search_bar);
        waitUntil("the search screen", () -> fragment(SearchNewFragment.class) != null);

        search("BC");
        waitUntil("the results", () -> shows("B=B(BC楞)"));
        assertFalse(shows("A=A(AB楞)"));

        // a key nothing matches shows the empty view
        search("XYZ");
        waitUntil("the empty result", () -> shows("暂无搜索结果"));

        // the keys searched are kept and can be cleared
        type(R.id.search_input, "");
        waitUntil("the history", () -> shows("BC") && shows("XYZ"));
        click(R.id.delete);
        click("确定");
        waitUntil("an empty history", () -> !shows("XYZ"));
        assertTrue(server.calls("app_global_search") >= 2);
    }
}
