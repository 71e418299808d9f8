/*
 * Tests the buyer's order-request screens from the mine tab. Each layer tab lists flute types with
 * their default values. Editing one opens a form that refuses a default outside its shown range,
 * and the saved value appears after the list is pulled to refresh. A second screen loads and saves
 * the printing machine's length and width.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.tools.ToolsAreaTest;

import org.junit.Test;

/** The buyer's default order parameters per flute type, and the printing machine size. */
public class OrderRequestTest extends ToolsAreaTest {

    /** Each layer tab lists its flute types; a default outside its range is refused, one inside is kept. */
    @Test
    public void setsTheDefaultsOfAFluteType() {
        openOrderRequests();
        // page finds the list fragment of the tab on show, which at first is the three-layer tab.
        OrderRequestListFragment three = page(OrderRequestListFragment.class);
        RecyclerView list = three.requireView().findViewById(R.id.comm_recyclerView);
        waitUntil("three flute types", () -> list.getAdapter().getItemCount() == 3 && shows("瓦楞代码：E"));
        // Row 1 shows the seeded default of 32.
        assertEquals("32", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_tongue_default_content));

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_corrugatedType_change));
        waitForScreen(OrderRequestChangeFragment.class);
        // The form shows row 0's range 20~50, and the field's hint holds its current default of
        // 35.
        assertTrue(shows("瓦楞类型：三层") && shows("瓦楞代码：A") && shows("20~50"));
        assertEquals("35", ((android.widget.EditText) view(R.id.et_tongue_default_content)).getHint().toString());
        type(R.id.et_tongue_default_content, "60");
        click(R.id.tv_save);
        // 60 is above 50, so the save is refused with a message that names the range.
        waitForMessage("舌头默认值应在20~50之间");
        type(R.id.et_tongue_default_content, "40");
        type(R.id.et_widen_default_content, "4");
        click(R.id.tv_save);
        waitForMessage("保存成功");

        activity.onBackPressed();
        waitForScreen(OrderRequestListFragment.class);
        // The list is reloaded by pulling it down, after which row 0 shows the saved 40.
        pullDown(three.requireView().findViewById(R.id.refreshLayout));
        waitUntil("the new default", () -> "40".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_tongue_default_content)));

        tap("五层板");
        // After the tab tap, page returns the five-layer list, which holds two flute types.
        OrderRequestListFragment five = page(OrderRequestListFragment.class);
        RecyclerView fiveList = five.requireView().findViewById(R.id.comm_recyclerView);
        waitUntil("two flute types", () -> fiveList.getAdapter().getItemCount() == 2 && shows("瓦楞代码：BC"));
    }

    /** The machine size is loaded; an empty width is refused; the new size is kept. */
    @Test
    public void editsThePrintingMachineSize() {
        openOrderRequests();
        tap("设备参数");
        waitForScreen(NewOrderRequestFragment.class);
        waitUntil("the machine size", () -> "2500".equals(text(R.id.et_machine_length)) && "1800".equals(text(R.id.et_machine_width)));
        // A width of a single space counts as empty and is refused.
        type(R.id.et_machine_width, " ");
        click(R.id.tv_save);
        waitForMessage("请输入印刷机宽");
        type(R.id.et_machine_length, "2600");
        type(R.id.et_machine_width, "1900");
        click(R.id.tv_save);
        waitForMessage("保存成功");

        activity.onBackPressed();
        waitUntil("the layer tabs", () -> page(OrderRequestListFragment.class) != null);
        tap("设备参数");
        waitForScreen(NewOrderRequestFragment.class);
        // Reopening the screen reloads the size, so the new values show that the save was kept.
        waitUntil("the new size", () -> "2600".equals(text(R.id.et_machine_length)) && "1900".equals(text(R.id.et_machine_width)));
    }

    private void openOrderRequests() {
        openMine();
        click(R.id.tv_mine_order_request);
        waitUntil("the layer tabs", () -> page(OrderRequestListFragment.class) != null);
    }

    /** Pulls the list down and lets go, as a user refreshes it. */
    private void pullDown(View refresh) {
        // The drag runs down the middle of the refresh layout.
        float x = refresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 50, moves to 600 after 50 ms, and is released there, as a
        // 550-pixel pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 600, 0));
        idle();
    }

    /**
     * Reads the text of the TextView with this id inside a list row.
     */
    private static String text(View row, int id) {
        return String.valueOf(((android.widget.TextView) row.findViewById(id)).getText());
    }
}
