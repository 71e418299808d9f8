/*
 * Drives the message tab through the screen helpers inherited from InvoiceAreaTest and checks the
 * results in the server's seeded notices. Each test first calls openMessages, which waits until
 * the tab shows the scheduling, delivery and system notice entries. The tests then tap a notice to
 * open an order's message thread. They check read state in two places: the notice's "status" field
 * in the seed, where "1" means read, and the unread badge on the tab bar.
 */
package com.zalsabex.three.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.navigation.androidx.TabBar;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.invoicecenter.InvoiceAreaTest;
import com.zalsabex.three.order.OrderDetailFragment;

import org.junit.Test;

/** The notices of the message tab, and an order's message thread. */
public class MessageJobsTest extends InvoiceAreaTest {

    @Test
    public void readNotificationsAndMarkOneOrAllRead() {
        openMessages();
        assertFalse(shows("瑞丰包装新报价"));
        // The badge counts unread notices. Here it starts at 2; opening one notice drops it to 1,
        // and marking all read hides it.
        assertEquals("2", badge().getText().toString());

        // an unread scheduling notice opens its order message and is read from then on
        tap("订单排产通知");
        // The thread opening is not enough: the wait also needs notice 5001's stored status to
        // turn to "1", so the read mark has reached the server.
        waitUntil("the thread, the notice read", () -> fragment(OrderMessageDetailFragment.class) != null
                && shows("订单排产") && "1".equals(str(notice("5001"), "status")));
        back();
        waitUntil("the notices again", () -> fragment(MsgFragment.class) != null && shows("系统通知"));
        waitUntil("one unread left", () -> "1".equals(badge().getText().toString()));

        tap("全部已读");
        waitToast("已全部标为已读");
        assertEquals("1", str(notice("5002"), "status"));
        assertEquals("1", str(notice("5004"), "status"));
        waitUntil("no badge", () -> badge().getVisibility() == View.GONE);
    }

    @Test
    public void readAnOrderThreadThenCallTheDriverAndOpenTheOrder() {
        openMessages();
        tap("订单发货通知");
        waitUntil("the delivery thread", () -> fragment(OrderMessageDetailFragment.class) != null
                && shows("发货单号：FH20240508001\n发货时间：2024-05-08 14:10:00\n司机号码：13900139000"));
        assertTrue(shows("订单号：DD20240420003"));
        assertTrue(shows("发货数量：800片"));

        // without the phone permission the call is refused
        click(R.id.btnCall);
        OrderMessageDetailFragment thread = fragment(OrderMessageDetailFragment.class);
        // The rationale flag picks which denial branch runs. When it is true, the thread shows a
        // toast; when it is false, the refusal counts as final and a settings dialog appears
        // instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // The permission result is fed straight to the thread, with the same request code both
        // times, rather than going through a system dialog.
        thread.onRequestPermissionsResult(1211, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("您拒绝了授权，无法使用该功能");
        // refused for good: the settings are offered instead
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        thread.onRequestPermissionsResult(1211, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil("the settings offer", () -> shows("您已拒绝相关权限，是否到设置中开启相关权限"));
        click("取消");

        // Once the permission is granted, the call button shows a confirm dialog with the number.
        // Its 拨打 button starts an ACTION_DIAL intent, which the shadow application records.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.btnCall);
        waitUntil("the number", () -> shows("司机号码：13900139000"));
        click("拨打");
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());

        tap("订单号：DD20240420003");
        waitUntil("the order", () -> fragment(OrderDetailFragment.class) != null);
    }

    @Test
    public void aSchedulingThreadGroupsItsOrdersByProductionLine() {
        openMessages();
        tap("订单排产通知");
        waitUntil("the thread", () -> fragment(OrderMessageDetailFragment.class) != null && shows("排产时间：2024-05-06 09:30:00"));
        // the head sums up each line; each line lists its orders, with the scheduled quantity
        TextView lines = view(R.id.tv_lines);
        assertTrue(lines.getText().toString().contains("1号线：1笔"));
        assertTrue(lines.getText().toString().contains("2号线：1笔"));
        assertTrue(shows("排产数量：1000片"));
        assertTrue(shows("下单数量：2000片"));
        // no driver to call before delivery
        assertFalse(fragment(OrderMessageDetailFragment.class).requireView().findViewById(R.id.btnCall).isShown());
    }

    private void openMessages() {
        openTab("消息");
        waitUntil("the notices", () -> fragment(MsgFragment.class) != null
                && shows("订单排产通知") && shows("订单发货通知") && shows("系统通知"));
    }

    private TextView badge() {
        TabBar tabBar = fragment(MsgFragment.class).getTabBarFragment().getTabBar();
        // The badge is found by position: the tag of the tab bar's fourth child is read as an
        // array, and its third element is taken as the TextView. A different tab order or tag
        // layout breaks this.
        return (TextView) ((Object[]) tabBar.getChildAt(3).getTag())[2];
    }

    private com.google.gson.JsonObject notice(String id) {
        // Returns the seeded notice whose noticeId matches, so the tests can read the status the
        // server has stored.
        return seedItem("msg", "notices", "noticeId", id);
    }
}
