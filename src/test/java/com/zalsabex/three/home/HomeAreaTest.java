package com.zalsabex.three.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.testing.AppTest;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the home area's job tests: the signed-in buyer's home tab, and taps on list rows
 * whose click listener sits on the row rather than on the text shown.
 */
abstract class HomeAreaTest extends AppTest {

    /**
     * Signs the seeded buyer in, starts the app, waits for the home feed and closes the supplier
     * guide that a first login shows over it.
     */
    protected void openHome() {
        signIn();
        launch();
        waitUntil("the supplier guide", () -> shows("下拉可切换供应商"));
        click(R.id.iv_know);
        waitUntil("the home feed", () -> !shows("下拉可切换供应商"));
    }

    /** As tap(text), for the first text view under root that shows exactly this text. */
    protected void tap(View root, String text) {
        waitForRow(text);
        List<TextView> found = new ArrayList<>();
        collectText(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        tapFrom(found.get(0));
    }

    private static void collectText(View v, String text, List<TextView> into) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            into.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectText(((ViewGroup) v).getChildAt(i), text, into);
            }
        }
    }

    /** Taps go to the nearest view with a click listener, from the shown text up to its row. */
    @Override
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners();
    }

    /** Scrolls the list (R.id.recycler_view) of a screen row by row until the text shows. */
    protected void scrollTo(Fragment screen, String text) {
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(text); i++) {
            list.scrollToPosition(i);
            idle();
        }
    }

    /** Types into the toolbar's search field and presses the keyboard's search key. */
    protected void search(String key) {
        EditText input = view(com.zalsabex.three.R.id.search_input);
        input.requestFocus();
        input.setText(key);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Sets a field of the first item of the stand-in's seed list home.<list> whose matchField reads
     * matchValue (the first item when matchField is null) to a JSON value. The stand-in runs
     * outside Robolectric's sandbox with its own Gson, so this goes through reflection.
     */
    protected void setSeed(String list, String matchField, String matchValue, String field, String json) {
        try {
            Object item = seedItem(list, matchField, matchValue);
            Class<?> element = gson("JsonElement");
            item.getClass().getMethod("add", String.class, element).invoke(item, field, parse(json));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds an item (a JSON object) to the stand-in's seed list home.<list>. */
    protected void addSeed(String list, String json) {
        try {
            Object array = seedList(list);
            array.getClass().getMethod("add", gson("JsonElement")).invoke(array, parse(json));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Empties the stand-in's seed list home.<list>. */
    protected void clearSeed(String list) {
        try {
            Object array = seedList(list);
            while ((int) array.getClass().getMethod("size").invoke(array) > 0) {
                array.getClass().getMethod("remove", int.class).invoke(array, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The number of items in the stand-in's seed list home.<list>. */
    protected int seedSize(String list) {
        try {
            Object array = seedList(list);
            return (int) array.getClass().getMethod("size").invoke(array);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of a seed item as text (see setSeed for the match). */
    protected String seedValue(String list, String matchField, String matchValue, String field) {
        try {
            Object item = seedItem(list, matchField, matchValue);
            return (String) standin.Store.class.getMethod("str", gson("JsonObject"), String.class).invoke(null, item, field);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Object seedList(String list) throws ReflectiveOperationException {
        Object store = server.store();
        return store.getClass().getMethod("list", String.class, String.class).invoke(store, "home", list);
    }

    private Object seedItem(String list, String matchField, String matchValue) throws ReflectiveOperationException {
        Object array = seedList(list);
        int n = (int) array.getClass().getMethod("size").invoke(array);
        for (int i = 0; i < n; i++) {
            Object e = array.getClass().getMethod("get", int.class).invoke(array, i);
            Object o = e.getClass().getMethod("getAsJsonObject").invoke(e);
            if (matchField == null || matchValue.equals(standin.Store.class.getMethod("str", gson("JsonObject"), String.class)
                    .invoke(null, o, matchField))) {
                return o;
            }
        }
        throw new AssertionError("no seed item in home." + list + " with " + matchField + " " + matchValue);
    }

    private static Class<?> gson(String name) throws ClassNotFoundException {
        return Class.forName("com.google.gson." + name, true, standin.Store.class.getClassLoader());
    }

    private static Object parse(String json) throws ReflectiveOperationException {
        return gson("JsonParser").getMethod("parseString", String.class).invoke(null, json);
    }
}
