package com.zalsabex.three.mine.wallet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.mine.wallet.xiywallet.UnbindBankCardValidateFragment;
import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import standin.CartState;
import standin.WalletState;

/**
 * Shared steps of the wallet's job tests: the wallet of the signed-in seeded buyer opened from the
 * mine tab, taps on rows whose listener sits above the text, the pay-password pad, and the H5
 * pages (real name, e-contract) that the stand-in serves.
 */
abstract class WalletAreaTest extends AppTest {
    static final String PAY_PASSWORD = "135790";

    static final String CITIC_CARD = "6217000011112222333";
    static final String CITIC_SONGJIANG = "302290031019";

    static String month(int monthsAgo) {
        return LocalDate.now().minusMonths(monthsAgo).format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    }

    /** The XYT account open with money in it (a paid transfer), the real name passed and a CITIC card bound. */
    protected void readyAccount(String balance) {
        WalletState.open(server, balance);
        if (!"0".equals(balance)) {
            setPaid(WalletState.lastRecharge(server).split(" ")[0]);
        }
        WalletState.passRealName(server);
        WalletState.bindCard(server, CITIC_CARD, CITIC_SONGJIANG, "2");
        setPayPassword();
    }

    /** Back from the shown screen of that type. */
    protected void pop(Class<? extends BaseFragment> screen) {
        fragment(screen).requireNavigationFragment().popFragment();
        waitUntil("the screen below", () -> fragment(screen) == null);
    }

    /** The page of that tab of the shown transaction flow. */
    protected TradingRecordNewFragment tradingPage(int tab) {
        TradingRecordListFragment list = fragment(TradingRecordListFragment.class);
        assertNotNull(list);
        return (TradingRecordNewFragment) ((FragmentPagerAdapter) list.viewpager.getAdapter()).getItem(tab);
    }

    /** The texts of that tab's page (the other pages of the pager are on screen too). */
    protected List<String> pageTexts(int tab) {
        View v = tradingPage(tab).getView();
        return v == null ? Collections.emptyList() : texts(v);
    }

    /** Signs the seeded buyer in, starts the app and opens 我的钱包 from the mine tab. */
    protected void openWallet() {
        signIn();
        // a returning buyer: the home tab's first-login guide is not due
        KV.put("is_first_login", false);
        launch();
        waitUntil("the tabs", () -> shows("我的"));
        tap("我的");
        waitUntil("the mine tab", () -> fragment(MineFragment.class) != null && shows("我的钱包"));
        click(R.id.mine_wallet);
        // the cards' amounts come with the wallet info, which the cards' taps (提现, 充值记录) need
        waitUntil("the wallet", () -> fragment(WalletBillFragment.class) != null && shows("预付款") && shows("K=K(BE)")
                && texts(fragment(WalletBillFragment.class).viewpager).stream().anyMatch(t -> t.matches("[0-9.]+")));
    }

    /** Leaves the wallet for the mine tab and opens it again (it loads anew). */
    protected void reopenWallet() {
        fragment(WalletNewFragment.class).requireNavigationFragment().popToRootFragment();
        waitUntil("the mine tab", () -> fragment(WalletNewFragment.class) == null && fragment(MineFragment.class) != null);
        click(R.id.mine_wallet);
        waitUntil("the wallet", () -> fragment(WalletBillFragment.class) != null && shows("K=K(BE)"));
    }

    /** Taps a radio button (it has no click listener of its own, only its group's). */
    protected void check(int id) {
        view(id).performClick();
        idle();
    }

    /** The pay password set as the pay-password screens set it. */
    protected void setPayPassword() {
        CartState.setPayPassword(server, "10001", PAY_PASSWORD);
    }

    /** Taps go to the nearest view with a click listener, from the shown text up to its row. */
    @Override
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners();
    }

    protected void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** Types the password on UnbindBankCardValidateFragment's pad (keys 1-9, then "", 0, x). */
    protected void enterPayPassword(String digits) {
        waitUntil("the pay password pad", () -> fragment(UnbindBankCardValidateFragment.class) != null);
        RecyclerView pad = view(R.id.rcv_keyboard);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            waitUntil("key " + c, () -> pad.findViewHolderForAdapterPosition(position) != null);
            click(pad.findViewHolderForAdapterPosition(position).itemView);
        }
    }

    /** The address the app last handed to another activity (InvalidateWebActivity's page). */
    protected String startedUrl() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("invalidate_url");
    }

    /** What the stand-in's H5 page calls once the user is through it (real name, e-contract). */
    protected void finishPage(String url) throws Exception {
        String page = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        HttpURLConnection c = (HttpURLConnection) new URL(page + "/done").openConnection();
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
