package com.zalsabex.three.cart;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.SplashFragment;
import com.zalsabex.three.order.batch.GroupBuyingOrderPaymentFragment;
import com.zalsabex.three.testing.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the cart and payment job tests: the signed-in buyer's cart tab, taps on rows
 * whose listener sits on the row, and the last toast.
 */
abstract class CartAreaTest extends AppTest {

    /** The group-buy payment list's static flags, which an earlier test's payment may leave set. */
    @Before
    public void clearGroupBuyingFlags() {
        GroupBuyingOrderPaymentFragment.fromGroupBuying = false;
        GroupBuyingOrderPaymentFragment.refresh = false;
    }

    /** Signs the seeded buyer in, starts the app and opens the cart tab with its three seeded lines. */
    protected CartFragment openCart() {
        signIn();
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && fragment(SplashFragment.class) == null
                && shows("购物车"));
        tap("购物车");
        waitUntil("the cart", () -> fragment(CartFragment.class) != null && shows("A=A(AB楞)") && shows("B=B(BC楞)")
                && shows("预付款支付"));
        settle();
        return fragment(CartFragment.class);
    }

    /** Lets the answers still on their way (the cart reloads a few times as it opens) arrive. */
    protected void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The text of the shown field with this id, or null while there is none. */
    protected String fieldText(int id) {
        try {
            return ((android.widget.TextView) view(id)).getText().toString();
        } catch (AssertionError notShown) {
            return null;
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
