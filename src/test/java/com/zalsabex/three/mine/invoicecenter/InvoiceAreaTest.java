package com.zalsabex.three.mine.invoicecenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the invoice, points, coupon and message tests: the signed-in buyer's tabs, taps
 * on rows whose listener sits above the text, rows of a list and the toasts the screens answer
 * with.
 */
public abstract class InvoiceAreaTest extends AppTest {

    /** Signs the seeded buyer in, starts the app and opens the tab with this title. */
    protected void openTab(String title) {
        signIn();
        launch();
        waitUntil("the tabs", () -> shows("我的") && shows("消息"));
        tap(title);
    }

    protected void openMine() {
        openTab("我的");
        waitUntil("the profile", () -> fragment(MineFragment.class) != null && shows("王采购(13800138000)"));
    }

    /** Clicks the nearest view that handles clicks, from the shown text up to its row. */
    protected void tap(String text) {
        View v = viewWithText(text);
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) {
            throw new AssertionError("nothing handles the tap on \"" + text + "\"; on screen: " + texts());
        }
        click(v);
    }

    /** The view with this id in the row (list item) that shows the text. */
    protected View inRow(String text, int id) {
        View v = viewWithText(text);
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row with \"" + text + "\" holds the view");
    }

    /** Taps the row of the list with this id whose texts contain the text. */
    protected void tapRow(int listId, String text) {
        ViewGroup list = view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).stream().anyMatch(t -> t.contains(text))) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"; on screen: " + texts());
    }

    protected boolean shows(String text) {
        return viewWithTextOrNull(text) != null;
    }

    protected TextView textView(int id) {
        return view(id);
    }

    /** Waits for a toast with this text. */
    protected void waitToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }
}
