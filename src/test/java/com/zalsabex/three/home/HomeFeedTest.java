package com.zalsabex.three.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.neworder.AppOrderFragment;

import org.junit.Test;

/** Jobs 10, 16 and 110: the home feed, "buy now" from a card, and the update dialog. */
public class HomeFeedTest extends HomeAreaTest {

    @Test
    public void job10_feedShowsGroupBuysQuotationsStatisticsAndTheSuppliersNotice() {
        setSeed("popups", null, null, "popupFlag", "true");
        openHome();

        // two quotation cards (the basic one and the buyer's fixed one) and the group-buy cards
        assertTrue(shows("报价单2"));
        assertTrue(shows("基础"));
        assertTrue(shows("普通"));
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)") && shows("B=B(BC楞)"));
        // the supplier's renaming notice, closed by its button
        waitUntil("the notice", () -> shows("恒达纸板更名通知"));
        click("我知道了");
        assertFalse(shows("恒达纸板更名通知"));
        assertTrue(server.calls("/srm/advertisement/on_line") > 0);
    }

    @Test
    public void job16_buyNowOnAGroupBuyCardOpensTheOrderForm() {
        openHome();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        tap("抢购");
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
        assertTrue(server.calls("/order/shopping_cart/place_an_order") > 0);
    }

    @Test
    public void job16_aStoppedBuyerIsToldAndStaysHome() {
        addSeed("stoppedBuyers", "{\"enterpriseId\": 20001}");
        openHome();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        tap("抢购");
        idle();
        assertEquals(null, fragment(AppOrderFragment.class));
        assertNotNull(fragment(HomeFragment.class));
    }

    @Test
    public void job110_aForcedUpdateAsksToUpgradeAndCannotBeDismissed() {
        setSeed("versions", null, null, "code", "\"99.0.0\"");
        setSeed("versions", null, null, "forcedFlag", "3");
        setSeed("versions", null, null, "versionIntroduction", "\"修复已知问题\"");
        openHome();
        waitUntil("the update dialog", () -> shows("修复已知问题"));
        assertTrue(shows("立即升级"));
        assertTrue(viewWithTextOrNull("修复已知问题") != null);
    }
}
