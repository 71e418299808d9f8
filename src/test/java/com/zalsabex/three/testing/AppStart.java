package com.zalsabex.three.testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.SplashFragment;
import com.zalsabex.three.auth.LoginFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=AppStart). It starts the backend stand-in, runs the app
 * as Android would (MainApplication.onCreate, then MainActivity), prints the texts on screen and
 * writes target/start-splash.png (at launch) and target/start.png (once the splash is gone). A
 * fresh install shows the splash, then the login screen with the privacy dialog; with
 * -Dstart.login=stored the seeded buyer is signed in first and the tabs show. In the normal test
 * run it is also the test of the terms and the splash: accepting the terms starts the SDKs (through their
 * stand-ins) and closes the dialog.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    private static final String TERMS = "服务协议和隐私政策";

    @Test
    public void start() throws Exception {
        boolean stored = "stored".equals(System.getProperty("start.login"));
        if (stored) {
            signIn();
        }
        launch();
        show("start-splash");
        if (stored) {
            waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && fragment(SplashFragment.class) == null);
            show("start");
            return;
        }
        waitUntil("the login screen with the privacy dialog", () -> currentFragment() instanceof LoginFragment
                && fragment(SplashFragment.class) == null && viewWithTextOrNull(TERMS) != null);
        show("start");

        assertFalse(MainApplication.getInstance().isSdkInit());
        click("同意");
        assertTrue(MainApplication.getInstance().isSdkInit());
        assertNull(viewWithTextOrNull(TERMS));
    }
}
