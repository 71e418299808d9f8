package com.zalsabex.three.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.testing.AppTest;

import java.util.List;

/**
 * Shared steps of the order area's job tests: the signed-in buyer's order tab, the page its pager
 * shows, taps on rows whose click listener sits on the row, and search fields.
 */
abstract class OrderAreaTest extends AppTest {

    /** Signs the seeded buyer in, starts the app and opens the order tab's online orders. */
    protected void openOrders() {
        signIn();
        KV.put("is_first_login", false); // a returning buyer: no supplier guide over the screens
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && viewWithTextOrNull("订单") != null);
        tap("订单");
        waitUntil("the online orders", () -> fragment(OrderOnlineFragment.class) != null && pageShows("DD20240501001"));
    }

    /** The texts of the page a pager of this screen shows (its other pages stay laid out too). */
    protected List<String> page(ViewPager pager) {
        Fragment f = ((CommViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView() == null ? java.util.Collections.emptyList() : texts(f.getView());
    }

    /** The online (or offline, after the channel menu chose it) order page shown contains the text. */
    protected boolean pageShows(String text) {
        OrderOnlineFragment online = fragment(OrderOnlineFragment.class);
        OrderOfflineListFragment offline = fragment(OrderOfflineListFragment.class);
        boolean offlineChosen = "线下订单".contentEquals(((TextView) view(com.zalsabex.three.R.id.tv_order_type)).getText());
        ViewPager pager = offlineChosen ? (offline == null ? null : offline.viewpager) : (online == null ? null : online.viewpager);
        return pager != null && String.join("\n", page(pager)).contains(text);
    }

    /** A toast with this text was shown. */
    protected boolean toasted(String text) {
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /** Scrolls a list to its last row so that row is bound. */
    protected void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** A view of the screen (the fragment's own, where other screens behind it use the same id). */
    protected <T extends View> T viewIn(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    /** Types into a search field and presses the keyboard's search key. */
    protected void search(int id, String key) {
        search(view(id), key);
    }

    protected void search(EditText input, String key) {
        input.requestFocus();
        input.setText(key);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The boss of a main company with two sub-companies (seed "mine" users). */
    static final String MAIN_COMPANY_PHONE = "13600136000";

    /** Signs this buyer in as AppTest.signIn does for the seeded one, starts the app and opens the order tab. */
    protected void openOrdersAs(String phone) {
        signIn(phone);
        KV.put("is_first_login", false);
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && viewWithTextOrNull("订单") != null);
        tap("订单");
        waitUntil("the order tab", () -> fragment(AllOrderContentFragment.class) != null);
    }

    /** Opens an online order's details from one of the status tabs. */
    protected void openDetail(String tab, String code) {
        tap(tab);
        waitUntil(code, () -> pageShows(code));
        tap("订单号: " + code);
        waitUntil("the details of " + code, () -> fragment(OrderDetailFragment.class) != null && shows(code));
    }
}
