/*
 * Drives the group-buy screens through the running app. Each test opens home with openHome,
 * reaches the group-buy list or one detail by tapping, then checks what shows and which intents or
 * fragments follow. openGroupBuyDetail is the shared way into the A=A detail. Any setSeed change
 * to the seeded server data is made before openHome, so the screens' first requests already get
 * it.
 */
package com.zalsabex.three.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.zalsabex.three.R;
import com.zalsabex.three.neworder.AppOrderFragment;
import com.zalsabex.three.share.ShareFragment;
import com.zalsabex.three.vo.Resource;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The group-buy list and its corrugation filter, one group-buy, sharing it. */
public class GroupBuyTest extends HomeAreaTest {

    @Test
    public void groupBuyListFiltersByCorrugation() {
        openHome();
        waitUntil("the group-buy header", () -> shows("团购活动"));
        // The "more" link sits under the same parent as the header text, so it is looked up from
        // that parent and not by id across the whole home screen.
        click(((android.view.View) viewWithText("团购活动").getParent()).findViewById(R.id.more));
        // corrugationsLoaded must also hold before the label is tapped, because a tap that comes
        // before the types arrive opens no popup and the next wait would time out.
        waitUntil("the group-buy list", () -> fragment(GroupActivityListContainFragment.class) != null
                && shows("A=A(AB楞)") && shows("K=K(BE楞)") && corrugationsLoaded());

        click(R.id.tv_corrugated);
        // the list's "B=B(BC楞)" holds "BC" too: the choices are the popup's window
        waitUntil("the corrugation choices", () -> windows().size() > 1 && shows("BC"));
        tap("BC");
        // Picking BC keeps only the B=B card: A=A is AB and K=K is BE, so both drop out.
        waitUntil("the filtered list", () -> shows("B=B(BC楞)") && !shows("A=A(AB楞)"));
        assertFalse(shows("K=K(BE楞)"));
        // the choices open again after a pick
        click(R.id.tv_corrugated);
        // BE is on none of the cards still listed, so seeing it proves the popup opened again.
        waitUntil("the corrugation choices again", () -> shows("BE"));
        tap("AB");
        waitUntil("the list filtered again", () -> shows("A=A(AB楞)") && !shows("B=B(BC楞)"));
    }

    /** The corrugations the label's popup lists have come; till then a tap on it opens nothing. */
    private boolean corrugationsLoaded() {
        // The model is fetched through the activity and its LiveData value is read directly,
        // without observing; it stays null until the types' first answer is posted.
        Resource<List<String>> types = ViewModelProviders.of(activity)
                .get(ShareGroupActivityListContainModel.class).searchCurrugatedType.getValue();
        return types != null && types.data != null;
    }

    /** Opens the A=A group-buy from its home card and waits until its detail shows the text. */
    private void openGroupBuyDetail(String shown) {
        openHome();
        waitUntil("the group-buy cards", () -> shows("A=A(AB楞)"));
        tap("A=A(AB楞)");
        // Callers pass a text from the loaded detail data, so the wait proves more than that the
        // fragment was added.
        waitUntil("the detail", () -> fragment(GroupActivityDetailFragment.class) != null && shows(shown));
    }

    @Test
    public void groupBuyDetailCallsTheSalespersonAndOrders() {
        openGroupBuyDetail("进口牛卡");
        assertTrue(shows("可售8000m²"));

        click(R.id.contact);
        // The contact tap only opens a confirm dialog; the dial intent starts only after it is
        // confirmed.
        waitUntil("the salesperson's number", () -> shows("取消") && shows("确定"));
        click("确定");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertNotNull(dial);
        // The dial intent's data URI must end with the expected number.
        assertTrue(dial.getData().toString().endsWith("13900139000"));

        click(R.id.buy_now);
        waitUntil("the order form", () -> fragment(AppOrderFragment.class) != null);
    }

    @Test
    public void groupBuyDetailWithoutBasePaperRowsOpens() {
        // The parsed JSON null replaces the base-paper rows, so the wait is on the for-sale area,
        // which does not come from those rows.
        setSeed("groupDetails", "groupId", "501", "materialBasepaperDetail", "null");
        openGroupBuyDetail("可售8000m²");
    }

    @Test
    public void aCountdownOfMoreThanADayShowsAllItsHours() {
        // 25 h 1 min 1 s left
        setSeed("groupDetails", "groupId", "501", "countdownMillis", "90061000");
        openGroupBuyDetail("进口牛卡");
        TextView hours = fragment(GroupActivityDetailFragment.class).requireView().findViewById(R.id.tv_data);
        // The countdown fills its text after the detail shows, so the assertion waits for a
        // non-empty value first.
        waitUntil("the countdown", () -> hours.getText().length() > 0);
        // 90061000 ms is 90061 s, which is 90000 s (25 × 3600) plus 61 s, so the hours field must
        // read 25 and not 1, as a wrap at 24 hours would give.
        assertEquals("25", hours.getText().toString());
    }

    @Test
    public void shareAGroupBuyAsAnImage() {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any screen opens, so no permission request
        // comes between the taps.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openGroupBuyDetail("进口牛卡");

        click(R.id.imgclick_share);
        waitUntil("the share sheet", () -> fragment(ShareFragment.class) != null && shows("保存海报"));
        click(R.id.share_wx1);
        // The share_wx1 tap must start a system chooser, taken here from the activity's queue of
        // started intents.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        click(R.id.close);
        waitUntil("the detail again", () -> fragment(ShareFragment.class) == null);
    }
}
