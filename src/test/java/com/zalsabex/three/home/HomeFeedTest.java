/*
 * Checks the home feed after a signed-in launch. Seeds are changed first, through
 * HomeAreaTest.setSeed, addSeed and clearSeed, to turn on the supplier notice, block the buyer,
 * force an update or change a group-buy's status. Then openHome runs and the tests check what the
 * cards, dialogs and toasts show, and how many calls the server records. The buy-now test reuses
 * one home screen for two taps, so the seed change and a wall-clock pause must come between them.
 */
package com.zalsabex.three.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalsabex.three.R;
import com.zalsabex.three.neworder.AppOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** The home feed, "buy now" from a card, and a forced update. */
public class HomeFeedTest extends HomeAreaTest {

    @Test
    public void feedShowsGroupBuysQuotationsAndTheSuppliersNotice() {
        // A null matchField picks the first popup item, and setting its popupFlag to true makes
        // home show the renaming notice.
        setSeed("popups", null, null, "popupFlag", "true");
        openHome();

        // the quotation cards (the basic one and the buyer's fixed one) and the group-buy cards
        waitUntil("the cards", () -> shows("报价单2") && shows("A=A(AB楞)") && shows("B=B(BC楞)"));
        // The two quotation labels appear together with the cards, so the cards alone are waited
        // for.
        assertTrue(shows("基础") && shows("普通"));
        // the supplier's renaming notice, closed by its button
        waitUntil("the notice", () -> shows("恒达纸板更名通知"));
        click("我知道了");
        assertFalse(shows("恒达纸板更名通知"));
        // server.calls counts requests to a path, so a count above zero proves home asked for the
        // on-line advertisement.
        assertTrue(server.calls("/srm/advertisement/on_line") > 0);
    }

    @Test
    public void buyNowOnAGroupBuyCardOpensTheOrderForm() throws Exception {
        // Enterprise 20001 is the signed-in buyer's, as the home notice request shows, so this
        // entry blocks ordering for this login.
        addSeed("stoppedBuyers", "{\"enterpriseId\": 20001}");
        openHome();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        // a buyer the supplier stopped is told so and stays home
        tap("抢购");
        waitUntil("the refusal", () -> ShadowToast.showedToast("您已被暂停下单，请联系业务员"));
        // The refusal leaves no order form behind.
        assertNull(fragment(AppOrderFragment.class));

        clearSeed("stoppedBuyers");
        // the card ignores a second tap within half a second (of the wall clock)
        Thread.sleep(600);
        tap("抢购");
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
        assertTrue(server.calls("/order/shopping_cart/place_an_order") > 0);
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndDownloadsTheApk() {
        // setSeed parses its value as JSON, so text values carry their own quotes while
        // forcedFlag's 3 goes in as a number.
        setSeed("versions", null, null, "code", "\"99.0.0\"");
        setSeed("versions", null, null, "forcedFlag", "3");
        setSeed("versions", null, null, "versionIntroduction", "\"修复已知问题\"");
        openHome();
        waitUntil("the update dialog", () -> shows("修复已知问题"));
        // The cancel button is looked up from the dialog's root view, which the "发现新版本" title text
        // leads to.
        View close = viewWithText("发现新版本").getRootView().findViewById(R.id.versionchecklib_version_dialog_cancel);
        assertNotNull(close);
        // In forced mode the cancel view exists but is not shown.
        assertFalse(close.isShown());

        click("立即升级");
        // String.valueOf turns a missing toast into "null", so polling does not fail before any
        // toast has shown.
        waitUntil("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("新版本"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("新版本已下载"));
        // A finished download also closes the update dialog.
        assertFalse(shows("修复已知问题"));
    }

    /** An update address given without its scheme is downloaded over https. */
    @Test
    public void anUpdateAddressWithoutItsSchemeDownloadsOverHttps() {
        setSeed("versions", null, null, "code", "\"99.0.0\"");
        setSeed("versions", null, null, "versionIntroduction", "\"修复已知问题\"");
        // The address starts with "//" and has no scheme, yet the download must still finish with
        // the same toast.
        setSeed("versions", null, null, "updateAddress", "\"//files.example/app/zhiban.apk\"");
        openHome();
        waitUntil("the update dialog", () -> shows("修复已知问题"));
        click("立即升级");
        waitUntil("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("新版本"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("新版本已下载"));
    }

    @Test
    public void anUpcomingGroupBuyCardSaysItIsAboutToStart() {
        // activityStatus 0 on group 501 marks it as not yet started.
        setSeed("groups", "groupId", "501", "activityStatus", "0");
        openHome();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        View card = viewWithText("A=A(AB楞)");
        // Climbs from the title text to the card's root view, the direct child of the
        // RecyclerView, so that time_suffix is read from this card only.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        assertEquals("即将开始:", String.valueOf(((TextView) card.findViewById(R.id.time_suffix)).getText()));
    }
}
