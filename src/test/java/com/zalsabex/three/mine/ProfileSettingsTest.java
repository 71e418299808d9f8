/*
 * Covers the profile header on the mine tab and the jobs reached from settings: calling customer
 * service, the FAQ page, logging out, clearing the cache, the about page with its update offer,
 * feedback and closing the account. Every test starts with openMine and moves by clicking view ids
 * or visible texts. Results are read from three places: on-screen text, Robolectric's record of
 * started activities, and the server's request counts.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.auth.LoginFragment;
import com.zalsabex.three.mine.unregister.UnRegisterApplyFinishFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The profile on the mine tab and the settings screen's jobs. */
public class ProfileSettingsTest extends MineAreaTest {
    @Test
    public void profileShowsTheUserRoleCompanyAndTheBossEntries() {
        openMine();
        // The role line joins two roles with a bar, and the employee entry is shown for this
        // buyer.
        waitUntil("the role and the employee entry", () -> shows("管理员|采购") && shown(R.id.mine_add));
        assertTrue(shows("上海华东包装制品有限公司"));
        // not a main company: no sub-company entry
        assertFalse(shows("我的子公司"));
    }

    @Test
    public void callingCustomerServiceAsksFirstThenDials() {
        // CALL_PHONE is granted up front, so dialing starts a call intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openMine();
        // Clears activities started earlier, so the null check after cancelling sees only what the
        // dialog did.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.mine_kefu);
        waitUntil("the call dialog", () -> shows("客服电话" + Constant.KEFU_PHONE));
        click("取消");
        // Cancelling the dialog starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.mine_kefu);
        click("拨打");
        // Confirming the dialog starts one activity, read here and checked as a call to
        // Constant.KEFU_PHONE.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:" + Constant.KEFU_PHONE, call.getDataString());
    }

    @Test
    public void faqOpensTheHelpPageAndAsksForTheHelpVideo() {
        openMine();
        click(R.id.mine_faq);
        waitUntil("the FAQ page", () -> fragment(QuestionWebFragment.class) != null && shows("常见问题"));
        WebView page = view(R.id.webView);
        // The web view's last loaded URL ends with faq.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("faq"));
        // The FAQ page also asks the server once for the demo video resource list.
        waitUntil("the video request", () -> server.calls("/srm/public/resource?typeList=APP_DEMO_VIDEO") == 1);
    }

    @Test
    public void logOutAfterConfirmingReturnsToSignIn() {
        openMine();
        click(R.id.mine_setting);
        click(R.id.login_out);
        click("取消");
        // Cancelling keeps the settings screen in place.
        assertTrue(fragment(SettingFragment.class) != null);

        click(R.id.login_out);
        click("确定");
        waitUntil("the sign-in screen", () -> fragment(LoginFragment.class) != null);
        // Confirming sends exactly one DELETE logout request for user 10001.
        assertEquals(1, server.calls("DELETE /user/buyer/logout/10001"));
    }

    @Test
    public void clearingTheCacheShowsZero() {
        openMine();
        click(R.id.mine_setting);
        click(R.id.relclick_clear_cache);
        waitToast("清理成功");
        // After clearing, the cache size reads 0KB.
        assertTrue(shows("0KB"));
    }

    @Test
    public void aboutShowsTheVersionAndOffersANewerOne() {
        openMine();
        // Raises the server's latest version for systemId 8 to 3.11.0, above the installed 3.10.6
        // checked below, so the about page offers the update. It is edited before about opens, so
        // the page's request sees it.
        JsonObject latest = record("home", "versions", "systemId", "8");
        latest.addProperty("code", "3.11.0");
        latest.addProperty("versionIntroduction", "修复已知问题");
        click(R.id.mine_setting);
        click(R.id.relclick_about);
        waitUntil("the update offer", () -> shows("发现新版本，点击更新"));
        assertTrue(shows("版本：V3.10.6"));

        // Tapping the offer opens a dialog that shows the version's introduction text.
        click(R.id.tv_click_update);
        waitUntil("the update dialog", () -> shows("修复已知问题"));
    }

    @Test
    public void feedbackCountsCharactersAndIsOnlySentWhenWritten() {
        openMine();
        click(R.id.mine_setting);
        click(R.id.relclick_feek);
        // Submit stays disabled until something is written.
        assertFalse(view(R.id.commit_button).isEnabled());

        type(R.id.et_feedback, "希望增加夜间配送");
        // Eight characters are counted against the limit of 200.
        assertTrue(shows("8/200"));
        click(R.id.commit_button);
        waitToast("提交成功");
        waitUntil("the settings again", () -> fragment(FeedbackFragment.class) == null);
    }

    @Test
    public void closingTheAccountSendsARequestOnce() {
        openMine();
        click(R.id.mine_setting);
        click(R.id.rl_unregister);
        waitUntil("the request screen", () -> shown(R.id.btn_next));
        click(R.id.tv_importance);
        // tv_importance opens the notes, and btn_determine closes them before the request is sent
        // with btn_next and confirmed.
        waitUntil("the notes", () -> shows("我知道了"));
        click(R.id.btn_determine);
        click(R.id.btn_next);
        click("确定");
        waitUntil("the finish screen", () -> fragment(UnRegisterApplyFinishFragment.class) != null);
        assertTrue(shows("提交时间："));

        // a second request is refused while the first waits
        activity.onBackPressed();
        // Back from the finish screen returns to settings, where the row is tried again.
        waitUntil("the settings", () -> fragment(SettingFragment.class) != null);
        click(R.id.rl_unregister);
        waitToast("该账号已申请注销账号，请等待审核通过");
    }
}
