/*
 * Walks the photo-order flow. A bill is shot through the camera screen, cropped by
 * ImageScannerActivity, uploaded and then listed in the records. A photo order that is not yet an
 * order is opened and cancelled. Activity results are passed back by hand with Robolectric's
 * shadowOf, because no real camera or scanner screen runs. Each outcome is checked both on screen
 * and in the seeded photoRecords list, through seedSize and seedValue.
 */
package com.zalsabex.three.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.intsig.imageprocessdemo.ImageScannerActivity;
import com.zalsabex.three.R;
import com.zalsabex.three.home.camera.CameraBillMainFragment;
import com.zalsabex.three.home.camera.CameraRecordFragment;
import com.zalsabex.three.home.camera.CameraUploadFragment;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Placing a photo order, its records, and one that is not an order yet. */
public class PhotoOrderTest extends HomeAreaTest {

    @Test
    public void shootScanUploadAndSubmitABill() throws Exception {
        // Camera and storage permissions are granted before home opens, so the photo-order screen
        // can start the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The record count is taken before the upload, so the later check can show exactly one
        // record was added.
        int before = seedSize("photoRecords");
        openHome();
        click(R.id.iv_camera_order);
        waitUntil("the photo-order screen", () -> fragment(CameraBillMainFragment.class) != null);

        // the camera (the scanner library's preview, a device) hands back a shot of the bill
        click(R.id.tv_click_camera);
        // Tapping the camera button starts an activity for a result; its intent is taken here so
        // that a result can be sent back for it.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(preview);
        // The shot goes back as a file path under EXTRA_KEY_RESULT, pointing at the PNG that
        // billPhoto writes.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_KEY_RESULT", billPhoto().getPath()));

        // the scanner stand-in crops it
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The returned shot must lead on to ImageScannerActivity, checked by the class name of the
        // started component.
        assertEquals(ImageScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(ImageScannerActivity.class, scan.intent).setup().get();
        // The scanner activity is built and set up from that intent, and its own result code and
        // intent are handed back to the app's activity.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitUntil("the upload screen", () -> fragment(CameraUploadFragment.class) != null);

        click(R.id.tv_upload);
        waitUntil("the success notice", () -> shows("图片上传成功"));
        // A successful upload adds exactly one item to photoRecords.
        assertEquals(before + 1, seedSize("photoRecords"));
        click("确定");
        // After the notice is confirmed, the records screen lists the new bill.
        waitUntil("the records", () -> fragment(CameraRecordFragment.class) != null && shows("待转订单"));
    }

    @Test
    public void recordsShowTheBillsAndTheOrdersMadeFromThem() {
        openHome();
        click(R.id.iv_camera_order);
        waitUntil("the photo-order screen", () -> fragment(CameraBillMainFragment.class) != null);
        click(R.id.tv_click_readall);
        waitUntil("the records", () -> fragment(CameraRecordFragment.class) != null
                && shows("上传时间  2024-04-30 10:20:00") && shows("B=B"));
        // the order made of a bill offers what the order does, and opens it
        assertTrue(shows("待转订单") && shows("再次购买"));
        // Tapping the order number opens that order's detail screen.
        tap("订单号: DD20240428002");
        waitUntil("the order's details", () -> fragment(OrderDetailFragment.class) != null && shows("DD20240428002"));
    }

    @Test
    public void cancelAPhotoOrderThatIsNotAnOrderYet() {
        openHome();
        // the order tab lists the photo orders not yet made into orders
        tap("订单");
        // The order tab lists normal orders and photo orders together.
        waitUntil("the orders", () -> fragment(OrderListFragment.class) != null && shows("订单号: DD20240501001"));
        // The photo order may lie below the first screen of rows, so the list is scrolled row by
        // row until its number shows.
        scrollTo(fragment(OrderListFragment.class), "订单号: PZ6001");
        tap("订单号: PZ6001");
        waitUntil("the photo order", () -> fragment(OrderDetailEmptyCameraFragment.class) != null
                && shows("上传时间 2024-04-30 10:20:00") && shows("待接单"));

        // The seller button only opens a confirm dialog; the dial intent starts once it is
        // confirmed.
        click(R.id.order_detail_seller);
        waitUntil("the seller's number", () -> shows("取消") && shows("确定"));
        click("确定");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertTrue(dial.getData().toString().endsWith("13900139000"));

        click(R.id.order_detail_cancel);
        waitUntil("the confirmation", () -> shows("确定"));
        click("确定");
        // The cancel call is checked in the seed data: record 6001's status must come to read "3".
        waitUntil("the cancelled record", () -> "3".equals(seedValue("photoRecords", "recordId", "6001", "status")));
    }

    private static File billPhoto() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bill.png");
        // A 64 × 48 bitmap is filled with one colour, which is enough for a picture the scanner
        // can decode.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFEEDDCC);
        // try-with-resources closes the stream, so the PNG is fully written before its path is
        // handed on.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
