package com.zalsabex.three.mine.wallet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 77 to 86 (the wallet), each from MainActivity through the app's own screens. */
public class WalletJobsTest extends WalletAreaTest {

    @Test
    public void job77_openTheWallet() throws Exception {
        openWallet();
        waitUntil("the cards and the ranking", () -> shows("申请开户") && shows("50000.00") && shows("30000.00")
                && shows("3600.00") && shows("A=A(AB)") && shows("1250.00"));
        show("wallet");
        assertTrue(shows("B=B(BC)"));
    }
}
