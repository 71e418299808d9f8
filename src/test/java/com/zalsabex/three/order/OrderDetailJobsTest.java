/*
 * Checks the order detail screens reached through openOrders and openDetail. The tests cover an
 * online order's fields and buttons, cancelling with a required reason, an offline order's
 * logistics and receipt confirmation, an offline order's details, and the seller's dial intent.
 * Offline orders are reached by switching the channel menu to "线下订单" before tapping a row, because
 * pageShows then reads the offline pager.
 */
package com.zalsabex.three.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalsabex.three.R;

import org.junit.Test;

/** An order's details, cancelling it, its logistics, offline orders and calling the seller. */
public class OrderDetailJobsTest extends OrderAreaTest {

    @Test
    public void viewAnOnlineOrdersDetails() {
        openOrders();
        openDetail("已发货", "DD20240420003");
        assertTrue(shows("A=A(AB楞)") && shows("1500*1000") && shows("800片"));
        assertTrue(shows("已发货") && shows("未签收") && shows("3840.00"));
        // A shipped order shows both its logistics icon and the after-sale entry.
        assertTrue(view(R.id.iv_logistics).isShown() && shows("申请售后"));
    }

    @Test
    public void cancelAnOrderGivingAReason() {
        openOrders();
        openDetail("已提交", "DD20240428002");
        click(R.id.order_detail_cancel);
        click("确定");
        waitUntil("the reasons", () -> shows("数量填错"));
        // Confirming with no reason chosen keeps the dialog open: a toast asks for a reason and
        // the cancel option is still shown.
        click(R.id.reason_cancelBtn);
        waitUntil("the missing reason", () -> toasted("请选择取消原因"));
        assertTrue(shows("取消订单"));

        click(R.id.order_detail_cancel);
        click("确定");
        waitUntil("the reasons", () -> shows("数量填错"));
        tap("数量填错");
        click(R.id.reason_cancelBtn);
        waitUntil("back on the list", () -> fragment(OrderDetailFragment.class) == null);
        // Across the two attempts, the cancel endpoint for this order must be recorded exactly
        // twice.
        assertEquals(2, server.calls("cancel_order_product/8002"));
        // Once cancelled, the order is listed under the cancelled tab and shows the chosen reason.
        openDetail("已取消", "DD20240428002");
        assertTrue(shows("已取消") && shows("数量填错"));
    }

    @Test
    public void trackLogisticsAndConfirmReceipt() {
        openOrders();
        click(R.id.tv_order_type);
        tap("线下订单");
        waitUntil("the offline orders", () -> pageShows("ERP20240426102"));
        tap("订单号: ERP20240426102");
        waitUntil("the offline details", () -> fragment(OrderOfflineDetailFragment.class) != null && shows("B=B(BC楞)"));
        click(R.id.iv_logistics);
        waitUntil("the delivery", () -> fragment(OrderLogisticsFragment.class) != null && shows("发货单号：FH20240429001"));
        assertTrue(shows("累计发货数量：1800片"));
        // The receipt button sits on the last row, which is bound only after scrolling to it.
        scrollToEnd(fragment(OrderLogisticsFragment.class).recyclerView);
        click("确认收货");
        waitUntil("the confirmation", () -> shows("请确认是否收货"));
        click("确认");
        // Exactly one confirm call must be recorded and the pending-sign label must be gone.
        waitUntil("the receipt", () -> server.calls("customer_confirm_received/7501") == 1 && !shows("待签收"));
        click(R.id.tv_back);
        // Back on the details, the order's status has changed to signed back.
        waitUntil("the signed-back order", () -> fragment(OrderOfflineDetailFragment.class) != null && shows("已回签"));
    }

    @Test
    public void viewAnOfflineOrdersDetails() {
        openOrders();
        click(R.id.tv_order_type);
        tap("线下订单");
        waitUntil("the offline orders", () -> pageShows("ERP20240426102"));
        tap("订单号: ERP20240426102");
        waitUntil("the offline details", () -> fragment(OrderOfflineDetailFragment.class) != null
                && shows("B=B(BC楞)") && shows("K=K(BE楞)"));
        assertTrue(shows("已发货") && shows("分两车送") && shows("订单金额"));
    }

    @Test
    public void callTheSeller() {
        openOrders();
        openDetail("已发货", "DD20240420003");
        click(R.id.order_detail_seller);
        waitUntil("the number", () -> shows("确定"));
        click("确定");
        // Robolectric records the dial intent instead of opening a dialer, so its action and
        // number can be checked.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:051268880001", dial.getData().toString());

        // an offline order's details know no seller number
        click(R.id.finish);
        click(R.id.tv_order_type);
        tap("线下订单");
        waitUntil("the offline orders", () -> pageShows("ERP20240426102"));
        tap("订单号: ERP20240426102");
        waitUntil("the offline details", () -> fragment(OrderOfflineDetailFragment.class) != null && shows("B=B(BC楞)"));
        click(R.id.order_detail_seller);
        waitUntil("the missing number", () -> shows("电话号码已缺失，请联系客服"));
    }
}
