/*
 * Drives the after-sale screens end to end through the order-area steps. An online order's request
 * form is filled (service type, cause, count, description, and one photo returned as the gallery's
 * result) and sent, and its record is then opened from the same order. An offline order first asks
 * which of its products the request covers. The after-sale tab's records, refund and return lists,
 * search and details are also browsed. Progress is judged by what the screen shows or by the
 * server's recorded calls, with one fixed pause where the product list ignores quick repeat taps.
 */
package com.zalsabex.three.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.afterSale.AfterSaleAddNewFragment;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsFragment;
import com.zalsabex.three.order.afterSale.AfterSaleFragment;
import com.zalsabex.three.order.afterSale.ReturnMoneyDetailsFragment;
import com.zalsabex.three.order.afterSale.searchfilter.AfterSaleSearchFilterFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** After-sale requests for online and offline orders, and the after-sale, refund and return records. */
public class AfterSaleJobsTest extends OrderAreaTest {

    @Test
    public void applyForAfterSaleOnAnOnlineOrder() throws Exception {
        // The camera and storage permissions are granted before the form is reached, so the
        // picture slot can start the gallery straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openOrders();
        openDetail("已发货", "DD20240420003");
        click(R.id.order_detail_after);
        waitUntil("the request form", () -> fragment(AfterSaleAddNewFragment.class) != null && shows("A=A(AB楞)"));

        // Pressing next with nothing chosen only raises the service-type toast and sends nothing,
        // which is why exactly one apply call is expected after the real send.
        click(R.id.tv_next);
        waitUntil("the missing service type", () -> toasted("请输入服务类型"));

        click(R.id.ll_service_type);
        waitUntil("the service types", () -> shows("退货退款"));
        // The type is picked and then confirmed with address_maxBtn; the cause sheet below is
        // confirmed through the same id.
        tap("仅退款");
        click(R.id.address_maxBtn);
        click(R.id.ll_after_sale);
        // The cause is chosen in two levels: a group in the first sheet, then a problem of that
        // group after confirming.
        waitUntil("the causes", () -> shows("交付问题"));
        tap("外观原因");
        click(R.id.address_maxBtn);
        waitUntil("the appearance problems", () -> shows("破损"));
        click("破损");
        // This count comes back in the record as "20片".
        type(R.id.et_input_count, "20");
        type(R.id.ed_after_sales_content, "边角破损");

        // the gallery (PictureSelector's activity) hands back one photo
        click(R.id.subscribe_pic);
        // Robolectric records the gallery's start-for-result intent instead of running it, so the
        // test takes that intent and answers it itself.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(gallery);
        LocalMedia photo = new LocalMedia();
        // photo() writes the file anew on each call, so the path and the compressed path name the
        // same PNG.
        photo.setPath(photo().getPath());
        photo.setCompressPath(photo().getPath());
        // PictureSelector.putIntentResult packs the list into the result intent that the form
        // reads, as the real gallery would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // The form must handle the result before next is pressed, or the request would go without
        // its photo.
        idle();

        click(R.id.tv_next);
        // The form must close and the apply call for this order must be recorded exactly once.
        waitUntil("the request sent", () -> fragment(AfterSaleAddNewFragment.class) == null
                && server.calls("apply_after_sale/8003") == 1);

        // the order now opens its record
        waitUntil("the details again, reloaded", () -> fragment(OrderDetailFragment.class) != null
                && !android.text.TextUtils.isEmpty(fragment(OrderDetailFragment.class).orderDetailBean.getAfterSaleRecordId()));
        // The same button now opens the record rather than a new form, because the reloaded
        // details carry an after-sale record id, as checked above.
        click(R.id.order_detail_after);
        // the description shows at once, the product rows at the list's next layout
        waitUntil("the record", () -> fragment(AfterSaleDetailsFragment.class) != null && shows("边角破损")
                && shows("仅退款") && shows("外观问题") && shows("破损") && shows("20片"));
    }

    @Test
    public void applyForAfterSaleOnAnOfflineOrderChoosingItsProducts() throws Exception {
        openOrders();
        click(R.id.tv_order_type);
        tap("线下订单");
        waitUntil("the offline orders", () -> pageShows("ERP20240426102"));
        tap("订单号: ERP20240426102");
        waitUntil("the offline details", () -> fragment(OrderOfflineDetailFragment.class) != null && shows("B=B(BC楞)"));
        click(R.id.order_detail_after);
        waitUntil("the products", () -> fragment(AfterSaleListFragment.class) != null && shows("B=B(BC楞)") && shows("K=K(BE楞)"));

        click(R.id.tv_next);
        waitUntil("nothing chosen", () -> toasted("请选择配材"));
        Thread.sleep(600); // the screen ignores a second tap within 500 ms
        tap("K=K(BE楞)");
        click(R.id.tv_next);
        waitUntil("the request form", () -> fragment(AfterSaleAddNewFragment.class) != null && shows("K=K(BE楞)"));
        // The product left unchosen must not appear on the request form.
        assertTrue(viewWithTextOrNull("B=B(BC楞)") == null);
    }

    @Test
    public void browseAfterSaleRefundAndReturnRecords() {
        openAfterSale();
        // The record code passes whether it is shown with its label or alone.
        assertTrue(shows("售后单号：SH20240405001") || shows("SH20240405001"));
        assertTrue(shows("SH20240415002"));
        tap("退款记录");
        waitUntil("the refunds", () -> shows("127.58") && shows("846.45") && shows("缺数退款"));
        tap("退货记录");
        waitUntil("the returns", () -> shows("TH20240407001") && shows("缺数退货"));
    }

    @Test
    public void searchAndFilterRecords() {
        openAfterSale();
        // The search box is touched with a raw down and up event, and that touch is what opens the
        // separate search screen.
        touch(view(R.id.search_input));
        waitUntil("the search", () -> fragment(AfterSaleSearchFilterFragment.class) != null);
        // The input is taken from the search screen's own view, because the list screen behind it
        // uses the same search_input id.
        android.widget.EditText input = viewIn(fragment(AfterSaleSearchFilterFragment.class), R.id.search_input);
        search(input, "无此记录");
        waitUntil("nothing found", () -> shows("未找到相关信息"));
        search(input, "SH20240415002");
        // The other record must disappear, which shows the list was replaced by the result and not
        // added to.
        waitUntil("the record found", () -> shows("售后单号： SH20240415002") && !shows("SH20240405001"));
        // The typed key must reach the server as the searchKey query parameter.
        assertTrue(server.calls("searchKey=SH20240415002") > 0);
    }

    @Test
    public void viewAnAfterSalesDetailsAndLog() {
        openAfterSale();
        waitUntil("the records", () -> shows("SH20240405001"));
        tap("SH20240405001");
        // the product rows (service type, cause) come at the list's next layout
        waitUntil("the record", () -> fragment(AfterSaleDetailsFragment.class) != null
                && shows("到货有 50 片破损") && shows("退款完成，售后处理完成") && shows("仅退款") && shows("运输破损"));
    }

    @Test
    public void viewARefundRecord() {
        openAfterSale();
        tap("退款记录");
        waitUntil("the refunds", () -> shows("127.58"));
        // Tapping a refund's amount opens that refund's details.
        tap("127.58");
        waitUntil("the refund", () -> fragment(ReturnMoneyDetailsFragment.class) != null && shows("退款成功"));
        assertTrue(shows("售后退款") && shows("SH20240405001") && shows("苏州恒达纸业有限公司"));
    }

    /**
     * Starts like openOrders but goes through the mine tab's mine_show entry, and returns only
     * once the second record is listed, so callers can check the list at once.
     */
    private void openAfterSale() {
        signIn();
        com.zalsabex.three.data.KV.put("is_first_login", false);
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && viewWithTextOrNull("我的") != null);
        tap("我的");
        waitUntil("the mine tab", () -> viewOrNull(R.id.mine_show) != null);
        click(R.id.mine_show);
        waitUntil("the after-sale records", () -> fragment(AfterSaleFragment.class) != null && shows("SH20240415002"));
    }

    /**
     * view(id) fails with an AssertionError when no such view is found; turning that into null
     * lets a wait poll until the mine tab is built.
     */
    private View viewOrNull(int id) {
        try {
            return view(id);
        } catch (AssertionError e) {
            return null;
        }
    }

    /**
     * Sends a down at time t and an up 50 ms later at (1,1) inside the view, then idles so the
     * work the touch starts has run.
     */
    private void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Writes a 48 by 48 single-colour PNG into the app's cache directory, so the picked photo is a
     * real image file.
     */
    private static File photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "after-sale.png");
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFCC8844);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
