package com.zalsabex.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.auth.LoginFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.changesupplier.AdvertisementFragment;
import com.zalsabex.three.utils.ImageUtil;

import org.junit.Test;

import java.io.File;

/** The privacy terms, the splash and the supplier's startup advert, staying signed in. */
public class MainActivityTest extends ShellTest {

    /** Declining the terms closes the app and starts no SDK (accepting them is the start's test, AppStart). */
    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        launch();
        waitUntil("the privacy terms", () -> viewWithTextOrNull("服务协议和隐私政策") != null);
        click("不同意并退出APP");
        assertTrue(activity.isFinishing());
        assertFalse(MainApplication.getInstance().isSdkInit());
        assertTrue(KV.get(Constant.IS_FIRST, true));
    }

    /** The splash at launch; once the supplier's startup image is cached, the next start shows it. */
    @Test
    public void showsTheSplashThenTheSupplierAdvert() {
        signIn();
        // past the supplier guide: HomeFragment posts it 1 s after the home data, which would
        // then run on the fragment of the activity that relaunch() closed
        KV.put("is_first_login", false);
        launch();
        assertNotNull(fragment(SplashFragment.class));
        waitUntil("the startup image noted", () -> !"".equals(KV.get(Constant.SHOW_ADVERTISEMENT_IMG, "")));
        String image = KV.get(Constant.SHOW_ADVERTISEMENT_IMG, "");
        assertEquals("supplier-30001-startup.png", image);
        File cached = new File(ImageUtil.getFile(activity), image + ".jpg");
        waitUntil("the startup image cached", () -> cached.length() > 0);
        waitUntil("the splash gone", () -> fragment(SplashFragment.class) == null);

        relaunch();
        waitUntil("the advert", () -> fragment(AdvertisementFragment.class) != null);
        waitUntil("the advert gone", () -> fragment(AdvertisementFragment.class) == null);
        assertNotNull(fragment(TabBarFragment.class));
    }

    /** A stored session opens the tabs; once the server refuses it, a dialog leads back to login. */
    @Test
    public void staysSignedInUntilTheServerRefusesTheSession() {
        signIn();
        KV.put("is_first_login", false);
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);

        server.reset();
        relaunch();
        waitUntil("the session dialog", () -> viewWithTextOrNull("您的账号登录状态有误，请您重新登录") != null);
        click("确定");
        waitForScreen(LoginFragment.class);
        assertFalse(KV.get("LOGIN_STATE", true));
    }
}
