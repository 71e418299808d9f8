/*
 * Exercises the order lists reached through openOrders. It covers the status tabs and the
 * online/offline channel menu, a row's difference-payment button, and the filter screen (group-buy
 * type, size, and a date range picked on wheels). It also covers the search screen with its
 * history, and the sub-company lists seen by the main company's boss through openOrdersAs. Results
 * are checked in two ways: by the texts of the page the current pager shows, and by query
 * parameters found in the server's recorded calls.
 */
package com.zalsabex.three.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalsabex.three.R;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.order.ordersearchfilter.OrderSearchFilterFragment;
import com.zalsabex.three.order.subcompany.SubCompanyOrderFragment;

import org.junit.Test;

import java.time.LocalDate;

/** The order lists, their filter, their search and sub-company orders. */
public class OrderListJobsTest extends OrderAreaTest {

    @Test
    public void browseByStatusAndChannel() {
        openOrders();
        // The default tab lists orders of different statuses together.
        assertTrue(pageShows("DD20240505008") && pageShows("DD20240501001"));

        tap("待付款");
        // The shipped order must be absent, which shows the page was swapped for the unpaid one;
        // this tab also shows the pay-together button.
        waitUntil("the unpaid orders", () -> pageShows("DD20240501001") && !pageShows("DD20240420003"));
        assertTrue(view(R.id.cv_multi_pay).isShown());
        tap("已取消");
        waitUntil("the cancelled orders", () -> pageShows("DD20240315005") && !pageShows("DD20240501001"));

        click(R.id.tv_order_type);
        tap("线下订单");
        waitUntil("the offline orders", () -> fragment(OrderOfflineListFragment.class) != null
                && pageShows("ERP20240506101") && pageShows("ERP20240426102"));
        assertEquals("线下订单", ((android.widget.TextView) view(R.id.tv_order_type)).getText().toString());
    }

    @Test
    public void aRowsButtonDoesWhatItsLabelSays() {
        openOrders();
        tap("已提交");
        // The wait needs both the submitted order and its difference button on the page before the
        // button is tapped.
        waitUntil("the submitted order with its open difference", () -> pageShows("DD20240428002") && pageShows("补差价"));
        tap("补差价");
        // The button leads to payment for the open difference amount.
        waitUntil("the difference to pay", () -> fragment(PaymentSureFragment.class) != null && shows("支付¥120.00"));
    }

    @Test
    public void filterByTypeAndSize() {
        openOrders();
        click(R.id.tv_filtrate);
        waitUntil("the filter", () -> fragment(OrderFiltrateFragment.class) != null);
        // The group-buy type is chosen and applied, so only group-buy orders remain.
        click(R.id.order_group);
        click(R.id.order_btn);
        waitUntil("the group-buy orders only", () -> pageShows("DD20240504007") && !pageShows("DD20240501001"));

        click(R.id.tv_filtrate);
        waitUntil("the filter", () -> fragment(OrderFiltrateFragment.class) != null);
        // Reset clears the group-buy choice, so this time only the size narrows the list; the
        // calls from both filters must have reached the server.
        click(R.id.order_reset);
        type(R.id.et_width, "1500");
        click(R.id.order_btn);
        waitUntil("the 1500 mm long order only", () -> pageShows("DD20240420003") && !pageShows("DD20240504007"));
        assertTrue(server.calls("proprietaryFlag=3") > 0 && server.calls("sizeX=1500") > 0);
    }

    @Test
    public void filterByARangePickedOnTheWheels() {
        openOrders();
        click(R.id.tv_filtrate);
        waitUntil("the filter", () -> fragment(OrderFiltrateFragment.class) != null);
        // The purchase-date option is chosen before both ends of the range are picked on the
        // wheels.
        click(R.id.order_purchase);
        click(R.id.starttime);
        pickDate(LocalDate.of(2024, 4, 15));
        click(R.id.endtime);
        pickDate(LocalDate.of(2024, 5, 2));
        click(R.id.order_btn);
        waitUntil("the purchases of the range", () -> pageShows("DD20240501001") && pageShows("DD20240428002")
                && pageShows("DD20240420003") && !pageShows("DD20240503006"));
        // The range reaches the server with month and day unpadded.
        assertTrue(server.calls("startDate=2024-4-15&endDate=2024-5-2") > 0);
    }

    @Test
    public void searchWithHistoryThenOpenAResult() {
        openOrders();
        click(R.id.tv_order_search);
        waitUntil("the search", () -> fragment(OrderSearchFilterFragment.class) != null && shows("暂无搜索历史"));

        // A key with no match shows the empty result.
        search(R.id.search_input, "无此订单");
        waitUntil("nothing found", () -> shows("未找到相关信息"));
        search(R.id.search_input, "K=K");
        waitUntil("the K=K orders", () -> shows("DD20240401004") && shows("DD20240504007") && !shows("DD20240501001"));

        // the history keeps each key once, the latest first; a key searches again
        type(R.id.search_input, "");
        waitUntil("the history", () -> filterShown() && shows("无此订单"));
        assertEquals("[K=K, 无此订单]", texts(viewIn(fragment(OrderSearchFilterFragment.class), R.id.rcv_search_history)).toString());
        tap("无此订单");
        // Tapping a history key searches it again, which hides the history panel.
        waitUntil("the key searched again", () -> !filterShown());
        type(R.id.search_input, "");
        // The key searched again moves to the front and is not listed twice.
        waitUntil("the history again", () -> filterShown()
                && "[无此订单, K=K]".equals(texts(viewIn(fragment(OrderSearchFilterFragment.class), R.id.rcv_search_history)).toString()));
        click(R.id.tv_clear_history);
        // Clearing the history asks for confirmation first.
        click("确定");
        waitUntil("no history", () -> shows("暂无搜索历史"));

        search(R.id.search_input, "K=K");
        waitUntil("the K=K orders", () -> !filterShown() && shows("DD20240401004"));
        tap("订单号: DD20240401004");
        waitUntil("the order's details", () -> fragment(OrderDetailFragment.class) != null && shows("已回签"));
    }

    @Test
    public void subCompanyOrdersAreReadOnly() {
        // Only this seeded boss account has the sub-company entries in the channel menu.
        openOrdersAs(MAIN_COMPANY_PHONE);
        click(R.id.tv_order_type);
        tap("分厂线上");
        waitUntil("the sub-company orders", () -> fragment(SubCompanyOrderFragment.class) != null
                && shows("华南分厂") && shows("DD20240502021") && shows("DD20240418022"));
        assertTrue(shows("长*宽(mm)：1200*1000"));

        tap("订单号：DD20240502021");
        waitUntil("the order's details", () -> fragment(OrderDetailFragment.class) != null && shows("DD20240502021"));
        // The bottom buttons are hidden (INVISIBLE, so their space is kept) and no cancel option
        // shows, so the sub-company order cannot be changed.
        assertEquals(View.INVISIBLE, fragment(OrderDetailFragment.class).llBottomBtnWrap.getVisibility());
        // The sub-company request reaches the server with branch=true.
        assertTrue(server.calls("branch=true") > 0);
        assertFalse(shows("取消订单"));
    }

    @Test
    public void aSearchOfSubCompanyOfflineOrdersShowsTheirAmount() {
        openOrdersAs(MAIN_COMPANY_PHONE);
        click(R.id.tv_order_type);
        tap("分厂线下");
        waitUntil("the sub-company offline orders", () -> fragment(SubCompanyOrderFragment.class) != null
                && shows("订单号：ERP20240501121"));
        click(R.id.tv_order_search);
        waitUntil("the search", () -> fragment(OrderSearchFilterFragment.class) != null);
        search(R.id.search_input, "ERP20240501121");
        // The rows are read from the search screen's own result list, because the sub-company list
        // behind it shows the same order code.
        waitUntil("the order with its amount", () -> {
            String rows = String.join("\n", texts(viewIn(fragment(OrderSearchFilterFragment.class), R.id.recycler_view)));
            return rows.contains("订单号：ERP20240501121") && rows.contains("1364.00");
        });
    }

    /**
     * cl_filter is the history panel, shown while the input is empty and hidden once results are
     * listed.
     */
    private boolean filterShown() {
        return viewIn(fragment(OrderSearchFilterFragment.class), R.id.cl_filter).isShown();
    }
}
