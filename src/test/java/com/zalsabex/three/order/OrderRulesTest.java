/*
 * Checks the rules behind the order lists against the app's own classes. OrderMenuViewModel builds
 * a status menu for each channel and marks the current status, and it builds the channel list from
 * two KV flags. OrderFiltrateFragment.getOldDate counts days back from today. An after-sale line
 * item goes through a Parcel round trip, and the group-buy view model sends its page request to
 * the test server. Each test gets a freshly reset server and cleared app singletons from AppTest.
 */
package com.zalsabex.three.order;

import static org.junit.Assert.assertEquals;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.OrderMenuBean;
import com.zalsabex.three.testing.AppTest;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import android.os.Parcel;
import com.google.gson.Gson;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.order.batch.GroupBuyingOrderPaymentViewModel;

/** The rules the order lists rest on: their channel and status menus, and the filter's date ranges. */
public class OrderRulesTest extends AppTest {

    /**
     * With selectedOnly false, gives every entry in menu order as "trimmed label:statusKey". With
     * true, it gives only the labels of the selected entries, so a menu with just "canceled"
     * selected prints as "[已取消]".
     */
    private static List<String> names(List<OrderMenuBean> menu, boolean selectedOnly) {
        List<String> out = new ArrayList<>();
        for (OrderMenuBean b : menu) {
            if (!selectedOnly || b.isSelected()) {
                out.add(b.getContent().trim() + (selectedOnly ? "" : ":" + b.getStatusKey()));
            }
        }
        return out;
    }

    @Test
    public void statusMenusFollowTheChannelAndMarkTheCurrentStatus() {
        OrderMenuViewModel vm = new OrderMenuViewModel();
        // Keeps the list observed so that getValue below reads the list rebuilt after each setter.
        vm.getOrderStatusList().observeForever(list -> { });
        // The status is set before the channel, so the menu built on setOrderType already marks
        // it.
        vm.setCurrentStatus("canceled");
        vm.setOrderType(AllOrderContentFragment.MAIN_ONLINE);
        List<OrderMenuBean> online = vm.getOrderStatusList().getValue();
        // The online channel has nine entries. The offline one below lacks paying, pendingOrder
        // and canceled.
        assertEquals("[全部:all, 待付款:paying, 已提交:pendingOrder, 已确认:confirmed, 已排产:scheduled, 已入库:pendingDelivery, "
                + "已发货:toBeReceived, 已回签:end, 已取消:canceled]", names(online, false).toString());
        // Only the current status is selected, not the "all" entry.
        assertEquals("[已取消]", names(online, true).toString());

        vm.setCurrentStatus("end");
        vm.setOrderType(AllOrderContentFragment.MAIN_OFFLINE);
        List<OrderMenuBean> offline = vm.getOrderStatusList().getValue();
        assertEquals("[全部:all, 已确认:confirmed, 已排产:scheduled, 已入库:pendingDelivery, 已发货:toBeReceived, 已回签:end]",
                names(offline, false).toString());
        assertEquals("[已回签]", names(offline, true).toString());
    }

    @Test
    public void onlyAMainCompanyWithSubCompaniesGetsTheirChannels() {
        // A main company without sub-companies gets two channels whose status keys are null. Once
        // main_has_sub_company is true, it gets four.
        KV.put("main_company_tag", true);
        KV.put("main_has_sub_company", false);
        OrderMenuViewModel vm = new OrderMenuViewModel();
        vm.getOrderTypeList().observeForever(list -> { });
        // The argument is a zero-based index: 1 selects the second of two entries here, and 2
        // selects the third of four below.
        vm.currentOrderType(1);
        assertEquals("[线上订单:null, 线下订单:null]", names(vm.getOrderTypeList().getValue(), false).toString());
        assertEquals("[线下订单]", names(vm.getOrderTypeList().getValue(), true).toString());

        // The flag is read again on currentOrderType, so the list grows without a new view model.
        KV.put("main_has_sub_company", true);
        vm.currentOrderType(2);
        assertEquals(4, vm.getOrderTypeList().getValue().size());
        assertEquals("[分厂线上]", names(vm.getOrderTypeList().getValue(), true).toString());
    }

    @Test
    public void filterDatesCountBackFromToday() {
        // getOldDate(n) gives today plus n days as yyyy-MM-dd, so 0 is today and -30 is thirty
        // days back.
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), OrderFiltrateFragment.getOldDate(0));
        assertEquals(today.minusDays(1).toString(), OrderFiltrateFragment.getOldDate(-1));
        assertEquals(today.minusDays(30).toString(), OrderFiltrateFragment.getOldDate(-30));
    }

    @Test
    public void anAfterSaleItemWithoutACuttingModeCrossesAParcel() {
        // a line item as the server sends it when the cutting mode is missing
        AfterSaleListBean.ListBean item = new Gson().fromJson("{\"materialCode\":\"A=A\"}", AfterSaleListBean.ListBean.class);
        Parcel parcel = Parcel.obtain();
        try {
            item.writeToParcel(parcel, 0);
            // Rewinds the parcel so createFromParcel reads from the first written value.
            parcel.setDataPosition(0);
            AfterSaleListBean.ListBean copy = AfterSaleListBean.ListBean.CREATOR.createFromParcel(parcel);
            // The round trip turns the missing cutting mode into 0.
            assertEquals(Integer.valueOf(0), copy.getCuttingMode());
            assertEquals("A=A", copy.getMaterialCode());
        } finally {
            // Returns the parcel to its pool even when an assertion fails.
            parcel.recycle();
        }
    }

    @Test
    public void groupBuyPagesAskWithTheFlagTheyAreGiven() {
        // Signs the seeded buyer in so the page request goes out with a session.
        signIn();
        GroupBuyingOrderPaymentViewModel vm = new GroupBuyingOrderPaymentViewModel();
        vm.getGroupOrderInfo().observeForever(r -> { });
        // The second argument becomes the differencePriceFlag query value.
        vm.setCurrentPage(1, "1");
        // Waits for any request on the path. The next line then checks that exactly one request
        // carried page 1, size 10 and the flag.
        waitUntil("the group-buy page request", () -> server.calls("/paying/list/group") > 0);
        assertEquals(1, server.calls("/paying/list/group?currentPage=1&pageSize=10&differencePriceFlag=1"));
    }
}
