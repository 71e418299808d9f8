package com.zalsabex.three.mine.invoicecenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.navigation.androidx.AwesomeFragment;
import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.testing.AppTest;
import com.zalsabex.three.utils.SlowClickUtils;

import org.junit.Before;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the invoice, points, coupon and message tests: the signed-in buyer's tabs, taps
 * on rows whose listener sits above the text, rows of a list and the toasts the screens answer
 * with, and the stand-in's data. The stand-in and its gson live outside Robolectric's class
 * loader, so its data crosses as JSON text and is changed by reflection.
 */
public abstract class InvoiceAreaTest extends AppTest {

    /**
     * SlowClickUtils keeps the time of each call site in a static map, and under Robolectric
     * System.currentTimeMillis() is the looper clock, which starts each test at 100 ms: a call
     * site's first call counts as a fast double click (0 < now < 500) until the clock has passed
     * 500 ms (IntegralCouponFragment then sets none of its header's listeners). So the times of
     * earlier tests are forgotten and the clock starts past that window, as on a device. The
     * invoice screens' static needRefresh flags start cleared too.
     */
    @Before
    public void forgetEarlierClicks() throws Exception {
        Field records = SlowClickUtils.class.getDeclaredField("records");
        records.setAccessible(true);
        ((Map<?, ?>) records.get(null)).clear();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // static reload requests an earlier test's invoice application or new title may leave set
        InvoiceRecordsFragment.needRefresh = false;
        ApplyInvoiceOrdersFragment.needRefresh = false;
        ApplyingInvoiceFragment.needRefresh = false;
        InvoiceHeadFragment.needRefresh = false;
    }

    /** Signs the seeded buyer in (past the supplier guide), starts the app and opens the tab with this title. */
    protected void openTab(String title) {
        signIn();
        KV.put("is_first_login", false);
        launch();
        waitUntil("the tabs", () -> shows("我的") && shows("消息"));
        tap(title);
    }

    protected void openMine() {
        openTab("我的");
        waitUntil("the profile", () -> fragment(MineFragment.class) != null && shows("王采购(13800138000)"));
    }

    /**
     * The shown view with this id, topmost window first. Unlike AppTest's, it looks past views
     * of the same id on the screens below (a pushed form often repeats the ids of its caller).
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = shownWithId(roots.get(i), id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id)
                + "; on screen: " + texts());
    }

    private static View shownWithId(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the back button of the screen's toolbar (a page of a screen has none of its own). */
    protected void back() {
        for (Fragment f = currentFragment(); f != null; f = f.getParentFragment()) {
            AwesomeToolbar toolbar = f instanceof AwesomeFragment ? ((AwesomeFragment) f).getAwesomeToolbar() : null;
            for (int i = 0; toolbar != null && i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    click(toolbar.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("no back button; on screen: " + texts());
    }

    /** Checks a radio button as a tap does (it toggles itself; no listener handles the click). */
    protected void check(int id) {
        view(id).performClick();
        idle();
    }

    /** Scrolls the list with this id to its last row. */
    protected void scrollToEnd(int listId) {
        RecyclerView list = view(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Taps go to the nearest view that handles clicks (a listener, or a tab), from the shown text up. */
    @Override
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners() || v.isClickable() && !(v instanceof TextView);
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

    /** Taps the row of the list with this id whose texts contain the text. */
    protected void tapRow(int listId, String text) {
        waitForRow(text);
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

    protected TextView textView(int id) {
        return view(id);
    }

    /** Waits for a toast with this text. */
    protected void waitToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    // ---- the stand-in's data ----

    /** A copy of a list of the stand-in's data. */
    protected JsonArray seed(String area, String list) {
        return JsonParser.parseString(storeList(area, list).toString()).getAsJsonArray();
    }

    /** The first item of the list whose field reads as the value, or null (a copy). */
    protected JsonObject seedItem(String area, String list, String field, String value) {
        for (JsonElement e : seed(area, list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an item (as the stand-in keeps it) to the list. */
    protected void seedAdd(String area, String list, JsonObject item) {
        try {
            Class<?> parser = Class.forName("com.google.gson.JsonParser", true, standin.Store.class.getClassLoader());
            Object element = parser.getMethod("parseString", String.class).invoke(null, item.toString());
            Object target = storeList(area, list);
            target.getClass().getMethod("add", element.getClass().getSuperclass()).invoke(target, element);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a text field of the list's items whose match field reads as the value. */
    protected void seedSet(String area, String list, String matchField, String matchValue, String field, String value) {
        try {
            Object target = storeList(area, list);
            JsonArray copy = seed(area, list);
            for (int i = 0; i < copy.size(); i++) {
                if (matchValue.equals(str(copy.get(i).getAsJsonObject(), matchField))) {
                    Object e = target.getClass().getMethod("get", int.class).invoke(target, i);
                    Object o = e.getClass().getMethod("getAsJsonObject").invoke(e);
                    o.getClass().getMethod("addProperty", String.class, String.class).invoke(o, field, value);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void seedRemove(String area, String list, int index) {
        try {
            Object target = storeList(area, list);
            target.getClass().getMethod("remove", int.class).invoke(target, index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The field as text ("" when absent). */
    protected static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private Object storeList(String area, String list) {
        try {
            Object store = server.store();
            return store.getClass().getMethod("list", String.class, String.class).invoke(store, area, list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
