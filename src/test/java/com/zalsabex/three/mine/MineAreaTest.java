package com.zalsabex.three.mine;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalsabex.three.SplashFragment;
import com.zalsabex.three.testing.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/**
 * Shared steps of the mine area's job tests: the mine tab of a signed-in buyer, taps on rows whose
 * listener sits above the text, and the toasts the screens answer with.
 */
abstract class MineAreaTest extends AppTest {
    /** The boss of a main company with two sub-companies (seed "mine" users). */
    static final String MAIN_COMPANY_PHONE = "13600136000";

    /** Signs the seeded buyer in, starts the app and opens the mine tab. */
    protected void openMine() {
        signIn();
        launch();
        toMineTab("王采购(13800138000)");
    }

    /** The same for the main company's boss, signed in as AppTest.signIn does for the seeded buyer. */
    protected void openMineAsMainCompany() {
        signIn(MAIN_COMPANY_PHONE);
        launch();
        toMineTab("孙总(13600136000)");
    }

    private void toMineTab(String name) {
        waitUntil("the tabs", () -> viewWithTextOrNull("我的") != null);
        // the launch splash stays 2 s over the tabs and takes the back key until then
        waitUntil("the splash to close", () -> fragment(SplashFragment.class) == null);
        tap("我的");
        waitUntil("the profile", () -> fragment(MineFragment.class) != null && shows(name));
    }

    /** Taps go to the nearest view with a click listener, from the shown text up to its row. */
    @Override
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners();
    }

    /** The view with this id in the row (list item) that shows the text. */
    protected View inRow(String text, int id) {
        waitForRow(text);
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

    /** Taps the row of the list (RecyclerView) with this id that shows exactly the text. */
    protected void tapInList(int listId, String text) {
        waitForRow(text);
        ViewGroup list = view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = withText(list.getChildAt(i), text);
            if (found != null) {
                tapFrom(found);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"; on screen: " + texts());
    }

    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a view with this id is on screen. */
    protected boolean shown(int id) {
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a toast with this text (as its text or in its own view). */
    protected void waitToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> {
            if (ShadowToast.showedToast(text)) {
                return true;
            }
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (t.getView() != null && withText(t.getView(), text) != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The record of the stand-in's list (under the seed key area) whose key reads value. */
    protected JsonObject record(String area, String list, String key, String value) {
        JsonObject found = Store.find(server.store().list(area, list), key, value);
        if (found == null) {
            throw new AssertionError("no " + list + " record with " + key + " " + value);
        }
        return found;
    }
}
