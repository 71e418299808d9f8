/*
 * Drives the points screen end to end under Robolectric: the daily sign-in and its reward dialog,
 * redeeming coupons for points, the redeemed-coupon tabs, the filtered points history and the
 * rules page. Each test reaches the screen through openPoints, which waits until both the sign-in
 * header and the first coupon page have loaded. Assertions then check both the screen and the test
 * server's store, which is read through the seed helpers inherited from InvoiceAreaTest. The
 * seeded buyer starts with a 2-day streak and 320 points.
 */
package com.zalsabex.three.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.order.coupon.ExchangeCouponFragment;
import com.zalsabex.three.mine.invoicecenter.InvoiceAreaTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/** Daily sign-in, coupons for points, my coupons, the points history and rules. */
public class PointsJobsTest extends InvoiceAreaTest {

    @Test
    public void checkInDailyToEarnPoints() {
        openPoints();
        // The seeded streak is two days, so the next sign-in is day 3.
        assertEquals("已经签到2天", textView(R.id.tv_sign_in_day).getText().toString());

        click(R.id.tv_sign_in);
        // day 3 of the streak earns 10 points; the header reloads and the button is spent
        waitUntil("the signed header", () -> shows("今日已签到") && shows("330"));
        assertFalse(view(R.id.tv_sign_in).isEnabled());
        assertEquals("已经签到3天", textView(R.id.tv_sign_in_day).getText().toString());

        // the home tab's location permission request (no component) may be started before or after it
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        // Started intents without a component are skipped until the reward dialog's explicit
        // intent turns up.
        while (dialog != null && dialog.getComponent() == null) {
            dialog = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ActivityIntegralDialog.class.getName(), dialog.getComponent().getClassName());
        // The dialog activity is built from the captured intent, so it reads the reward and the
        // balance from that intent's extras.
        ActivityController<ActivityIntegralDialog> shown = Robolectric.buildActivity(ActivityIntegralDialog.class, dialog).setup();
        // The reward is 10 points, and the current balance is 320 + 10 = 330.
        assertEquals("10", ((TextView) shown.get().findViewById(R.id.tv_integral_num)).getText().toString());
        assertEquals("当前积分330", ((TextView) shown.get().findViewById(R.id.tv_current_integral)).getText().toString());
        shown.get().findViewById(R.id.iv_close).performClick();
        // The close icon finishes the dialog; it is destroyed so it does not outlive the test.
        assertTrue(shown.get().isFinishing());
        shown.destroy();
    }

    @Test
    public void redeemCouponsWithPoints() {
        openPoints();
        waitUntil("the coupons", () -> shows("满1000减20元券") && shows("仅剩8张"));
        assertTrue(shows("限领2张"));
        // 1000 points is more than the 320 held
        scrollToEnd(R.id.comm_recyclerView);
        waitUntil("the last coupon", () -> shows("满5000减200元券"));
        // A 1000-point coupon cannot be redeemed with 320 points, so its button stays disabled.
        assertFalse(inRow("1000积分", R.id.tv_exchange).isEnabled());

        click(inRow("100积分", R.id.tv_exchange));
        waitUntil("the question", () -> shows("是否确认兑换该类优惠券？"));
        click("确定");
        waitToast("优惠券兑换成功");
        // Redeeming the 100-point coupon leaves 320 − 100 = 220.
        waitUntil("the new balance", () -> "220".equals(textView(R.id.tv_integral_num).getText().toString()));
        int held = 0;
        // Counts the store's CP1001 records whose status is "0"; the redemption must bring that
        // count to two.
        for (JsonElement e : seed("msg", "couponRecords")) {
            JsonObject o = e.getAsJsonObject();
            held += "CP1001".equals(str(o, "couponCode")) && "0".equals(str(o, "status")) ? 1 : 0;
        }
        assertEquals(2, held);
    }

    @Test
    public void viewMyCouponsUnusedUsedAndExpired() {
        openPoints();
        tap("兑换记录");
        waitUntil("the three tabs", () -> fragment(ExchangeRecordFragment.class) != null
                && shows("未使用(1)") && shows("已使用(1)") && shows("已过期(1)"));
        assertTrue(shows("满1000减20元券"));
        assertTrue(shows("上海市/上海市/松江区、江苏省/苏州市"));
        assertTrue(shows("满2000减30元券"));
        tap("已过期(1)");
        assertEquals(2, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void withNoUnusedCouponTheEmptyTabLeadsToTheCouponsForPoints() {
        // Removing record 0 leaves the unused tab empty, so the tab shows its prompt and link.
        seedRemove("msg", "couponRecords", 0);
        openPoints();
        tap("兑换记录");
        waitUntil("the empty tab", () -> shows("目前还没有可用优惠券，点击"));
        tap("去兑换");
        waitUntil("the coupons for points", () -> fragment(ExchangeCouponFragment.class) != null && shows("200积分"));
        click(inRow("200积分", R.id.tv_exchange));
        click("确定");
        waitToast("优惠券兑换成功");
        // The balance is read from the store's credit entry for enterprise 20001: 320 − 200 = 120.
        assertEquals("120", str(seedItem("msg", "credit", "enterpriseId", "20001"), "volume"));
    }

    @Test
    public void viewThePointsHistoryFilteredByType() {
        openPoints();
        tap("积分明细 >");
        waitUntil("the history", () -> fragment(PointsDetailsFragment.class) != null
                && shows("2024-05") && shows("2024-04") && shows("订单交易成功"));
        // Each history entry shows the balance left after it, with the latest at 320.
        assertTrue(shows("剩余:320"));
        assertTrue(shows("-50"));

        tap("筛选");
        waitUntil("the filter", () -> fragment(PointsFilterFragment.class) != null);
        check(R.id.status_point_sign);
        click(R.id.points_btn);
        // With only sign-ins checked, the order trades disappear, and so does the month that held
        // only those trades.
        waitUntil("the sign-ins only", () -> fragment(PointsFilterFragment.class) == null
                && shows("签到成功") && !shows("订单交易成功"));
        assertFalse(shows("2024-03"));

        // the order trades of a range picked on the wheels
        tap("筛选");
        waitUntil("the filter", () -> fragment(PointsFilterFragment.class) != null);
        check(R.id.status_point_order);
        click(R.id.starttime);
        pickDate(LocalDate.of(2024, 4, 1));
        click(R.id.endtime);
        pickDate(LocalDate.of(2024, 4, 30));
        click(R.id.points_btn);
        // The April range keeps the +150 trade and drops the +85 one, which falls outside it.
        waitUntil("April's order trade", () -> fragment(PointsFilterFragment.class) == null
                && shows("+150") && !shows("签到成功") && !shows("+85"));
    }

    @Test
    public void readThePointsRules() {
        openPoints();
        tap("积分说明 >");
        waitUntil("the rules page", () -> fragment(BaseWebFragment.class) != null && shows("积分说明"));
    }

    /** The points screen, from the mine tab's points row (shown while credit is enabled). */
    private void openPoints() {
        openMine();
        // The mine tab shows the balance on the points row only once credit has loaded; the row is
        // clicked after that.
        waitUntil("the points row", () -> shows("320"));
        click(R.id.rl_integral);
        // the sign-in button acts only once the header holds the sign-in info; each coupon page
        // reloads the header ("正在加载..." until it is back), and a reload answered after the
        // sign-in would change the balance that the reward dialog adds to
        waitUntil("the points screen", () -> fragment(IntegralCouponFragment.class) != null && shows("已经签到")
                && shows("满1000减20元券") && !shows("正在加载"));
    }
}
