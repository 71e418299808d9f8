package com.zalsabex.three.mine.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.three.R;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.mine.wallet.xiywallet.UnbindBankCardValidateFragment;
import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.CartState;

/**
 * Shared steps of the wallet's job tests: the wallet of the signed-in seeded buyer opened from the
 * mine tab, taps on rows whose listener sits above the text, the pay-password pad, and the H5
 * pages (real name, e-contract) that the stand-in serves.
 */
abstract class WalletAreaTest extends AppTest {
    static final String PAY_PASSWORD = "135790";

    /** Signs the seeded buyer in, starts the app and opens 我的钱包 from the mine tab. */
    protected void openWallet() {
        signIn();
        launch();
        waitUntil("the tabs", () -> shows("我的"));
        tap("我的");
        waitUntil("the mine tab", () -> fragment(MineFragment.class) != null && shows("我的钱包"));
        click(R.id.mine_wallet);
        waitUntil("the wallet", () -> fragment(WalletBillFragment.class) != null && shows("预付款") && shows("K=K(BE)"));
    }

    /** The pay password set as the pay-password screens set it. */
    protected void setPayPassword() {
        CartState.setPayPassword(server, "10001", PAY_PASSWORD);
    }

    /** Clicks the nearest view that handles clicks, from the shown text up to its row. */
    protected void tap(String text) {
        View v = viewWithText(text);
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) {
            throw new AssertionError("nothing handles a tap on \"" + text + "\"; on screen: " + texts());
        }
        click(v);
    }

    protected boolean shows(String text) {
        return viewWithTextOrNull(text) != null;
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
