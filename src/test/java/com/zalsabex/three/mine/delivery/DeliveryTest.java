/*
 * Covers the delivery-note list on the mine tab and a note's detail page. openDeliveries waits for
 * the three seeded notes. findsDeliveryNotes narrows them by material search, by status, and by a
 * date range picked on the wheels or chosen as a quick range, then copies a driver's phone.
 * showsADeliveryNote opens the third row. Rows are read by adapter position through rowText, which
 * needs that row's view holder to be laid out.
 */
package com.zalsabex.three.mine.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.tools.ToolsAreaTest;

import org.junit.Test;

import java.time.LocalDate;

/** The buyer's delivery notes from the current supplier and their details. */
public class DeliveryTest extends ToolsAreaTest {

    /** Search by material, filter by status and date (picked or quick; an empty result shows the empty view), copy a driver's phone. */
    @Test
    public void findsDeliveryNotes() {
        RecyclerView list = openDeliveries();
        // The first row is the newest note.
        assertEquals("送货单号：SH20240305002", rowText(list, 0, R.id.tv_delivery_number));
        assertEquals("已发货", rowText(list, 0, R.id.tv_order_status));
        assertEquals("1323.00", rowText(list, 0, R.id.tv_total_money));

        // Searches by material code.
        search("K=A");
        waitUntil("one note", () -> list.getAdapter().getItemCount() == 1 && shows("送货单号：SH20240310003"));
        // This note's row shows no copy button.
        assertTrue(!list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_copy).isShown());
        // Clearing the input brings back all three notes, with no search tap.
        type(R.id.search_input, "");
        waitUntil("all notes", () -> list.getAdapter().getItemCount() == 3);

        // a week back to today, picked on the wheels
        tap("筛选");
        waitUntil("the filter", () -> fragment(DeliveryOrderFilterDialogFragment.class) != null);
        choose("已审核");
        click(R.id.tv_start_time);
        // The wheels pick a start seven days back and an end of today.
        pickDate(LocalDate.now().minusDays(7));
        click(R.id.tv_end_time);
        pickDate(LocalDate.now());
        click(R.id.tv_determine);
        waitUntil("the signed note of the week", () -> list.getAdapter().getItemCount() == 1 && shows("送货单号：SH20240301001"));

        // No audited note falls in the last three days, so the empty view shows; the seven-day
        // range brings it back.
        filter("已审核", "近3天");
        waitUntil("the empty view", () -> shows("暂无送货记录"));
        filter("已审核", "近7天");
        waitUntil("the signed note", () -> list.getAdapter().getItemCount() == 1 && shows("送货单号：SH20240301001"));
        // The row shows shipped and signed quantities and the area.
        assertTrue(shows("800片") && shows("798片") && shows("658.08㎡"));

        // Copying puts the driver's phone on the clipboard, checked below.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_copy));
        waitForMessage("复制成功");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13912345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A note's supplier, consignee, products with sizes and receipts, and its driver. */
    @Test
    public void showsADeliveryNote() {
        RecyclerView list = openDeliveries();
        // The third row is the audited note whose details are checked.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        waitForScreen(DeliveryDetailFragment.class);
        waitUntil("the note", () -> shows("送货单号：SH20240301001") && shows("订单号：DD20240228002"));
        assertTrue(shows("苏州恒达纸业有限公司") && shows("采购") && shows("已审核"));
        assertEquals("上海市上海市徐汇区徐家汇街道虹桥路 1 号 3 号仓库", text(R.id.tv_address));
        assertTrue(shows("A=A(AB楞)") && shows("长*宽(mm)：1200*800") && shows("长*宽*高(mm)：400*300*200"));
        assertTrue(shows("签收数量：498片") && shows("平方单价：¥3.20/㎡") && shows("司机姓名：赵师傅"));
        click(R.id.tv_back);
        waitForScreen(DeliveryManagerFragment.class);
    }

    private RecyclerView openDeliveries() {
        openMine();
        click(R.id.tv_delivery_manager);
        waitForScreen(DeliveryManagerFragment.class);
        RecyclerView list = view(R.id.recycler_view);
        waitUntil("three notes", () -> list.getAdapter().getItemCount() == 3 && shows("送货单号：SH20240301001"));
        return list;
    }

    private void search(String key) {
        type(R.id.search_input, key);
        click(R.id.btn_search);
    }

    /** Opens the filter, picks a status and a delivery date range and confirms. */
    private void filter(String status, String range) {
        tap("筛选");
        waitUntil("the filter", () -> fragment(DeliveryOrderFilterDialogFragment.class) != null);
        choose(status);
        choose(range);
        click(R.id.tv_determine);
    }

    /**
     * Reads the text of one view in the row at that position. It throws if the row is not laid
     * out, so callers wait for the list first.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
