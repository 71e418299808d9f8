/*
 * Tests three things: switching the current supplier from home, binding a supplier by invite code,
 * and the path for an account with no supplier. A test enters either through openSupplierList, or
 * by logging in as NO_SUPPLIER_PHONE. openSupplierList signs in, launches and drags home's refresh
 * layout to its second floor. The chosen supplier is checked in the KV store under supplier_id.
 */
package com.zalsabex.three.mine.changesupplier;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.ShellTest;
import com.zalsabex.three.auth.LoginFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.HomeFragment;

import org.junit.Test;

/** Switching, binding and choosing the supplier. */
public class SupplierTest extends ShellTest {
    /**
     * A seeded account with no supplier bound.
     */
    private static final String NO_SUPPLIER_PHONE = "13700137000";

    /** Pulled down from home, the supplier list switches; the current one again changes nothing. */
    @Test
    public void switchesTheCurrentSupplier() {
        openSupplierList();
        tap("恒达纸板");
        // Switching to this supplier fails, and the second one below succeeds and returns home.
        waitForMessage("切换失败");
        tap("瑞丰纸板");
        waitForMessage("切换成功");
        waitForScreen(HomeFragment.class);
        // The switched supplier's id 30002 is saved locally.
        assertEquals("30002", KV.get("supplier_id", ""));
    }

    /** A wrong invite code finds nobody; the right one shows the supplier and binds it. */
    @Test
    public void bindsAnotherSupplierWithItsInviteCode() {
        openSupplierList();
        // The add button is waited for while the list loads.
        waitUntil("the add button", () -> activity.findViewById(R.id.tv_add_supplier).isShown());
        click(R.id.tv_add_supplier);
        waitForScreen(AddSupplierFragment.class);
        lookUp("YC0009");
        // An unknown code shows the not-found message.
        waitForMessage("邀请码不存在，请核对后重新输入");
        lookUp("YC0003");
        waitUntil("the supplier found", () -> viewWithTextOrNull("嘉兴永昌纸品有限公司") != null);
        viewWithText("郑业务 | 13900139003");
        viewWithText("浙江省嘉兴市南湖区纺工路 99 号");
        click(R.id.tv_next);
        waitForScreen(ChangeSupplierFragment.class);
        // After binding, the list holds the new supplier along with the two seeded ones.
        waitUntil("three suppliers", () -> viewWithTextOrNull("永昌纸板") != null
                && viewWithTextOrNull("瑞丰纸板") != null && viewWithTextOrNull("恒达纸板") != null);
    }

    /** Without a supplier the buyer may log out, or bind one, choose it and reach the tabs. */
    @Test
    public void choosesASupplierOrLogsOutWhenTheAccountHasNone() {
        openLogin();
        logInAs(NO_SUPPLIER_PHONE);
        waitForScreen(EmptySupplierFragment.class);
        viewWithText("您还没有供应商，请先添加供应商");
        // Back from the empty-supplier screen logs out to sign in.
        click(R.id.tv_back);
        waitForScreen(LoginFragment.class);

        logInAs(NO_SUPPLIER_PHONE);
        waitForScreen(EmptySupplierFragment.class);
        click(R.id.btn_add_supplier_now);
        waitForScreen(AddSupplierFragment.class);
        lookUp("YC0003");
        waitUntil("the supplier found", () -> viewWithTextOrNull("嘉兴永昌纸品有限公司") != null);
        click(R.id.tv_next);
        // Binding returns to the empty-supplier screen, which now lists the bound supplier;
        // tapping it chooses it and opens the tabs.
        waitForScreen(EmptySupplierFragment.class);
        waitUntil("the bound supplier", () -> viewWithTextOrNull("永昌纸板") != null);
        tap("永昌纸板");
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
        // The chosen supplier's id 30003 is saved locally.
        assertEquals("30003", KV.get("supplier_id", ""));
    }

    /** The seeded buyer's home, pulled down past its second floor: the supplier list. */
    private void openSupplierList() {
        signIn();
        launch();
        waitForScreen(HomeFragment.class);
        // The parent of the second-floor view is the refresh layout that takes the drag.
        View refresh = (View) view(R.id.twoLevel).getParent();
        // The drag runs down the middle of the layout.
        float x = refresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at y 50, a move to 1500 after 50 ms and up after 100 ms. The long, fast drag
        // reaches the second floor rather than a plain refresh. All three events share the down
        // time t.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 1500, 0));
        waitForScreen(ChangeSupplierFragment.class);
        waitUntil("the suppliers", () -> viewWithTextOrNull("恒达纸板") != null && viewWithTextOrNull("瑞丰纸板") != null);
    }

    private void lookUp(String inviteCode) {
        // Types the code, then taps the search icon beside it.
        type(R.id.et_invite_code, inviteCode);
        click(R.id.icon_add_supplier);
    }
}
