package com.zalsabex.three.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.ShellTest;
import com.zalsabex.three.data.KV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Signing in, the server environments, a forgotten password and the agreements on the login screen, and the login screen's checks. */
public class SignInTest extends ShellTest {

    /** A wrong password is refused; the right one signs in and, ticked, is remembered. */
    @Test
    public void logsInWithThePasswordAndRemembersIt() {
        openLogin();
        type(R.id.phone_number_input, PHONE);
        click(R.id.tv_pwd_login);
        type(R.id.pwd_input, "wrong123");
        click(R.id.remember_pwd_cb);
        click(R.id.agreement_cb);
        click(R.id.login_button);
        waitForMessage("账号或密码错误");

        type(R.id.pwd_input, PASSWORD);
        click(R.id.login_button);
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
        assertEquals(PASSWORD, KV.get("PASSWORD", ""));
        assertEquals(PASSWORD, KV.get("138 0013 8000", ""));
    }

    /** Login checks: no phone, no code; an unticked agreement; a wrong SMS code. Release builds hide the server switch. */
    @Test
    public void loginChecksPhoneAgreementAndCode() {
        openLogin();
        assertFalse(activity.findViewById(R.id.tv_select).isShown());
        assertFalse(view(R.id.captcha_tv).isEnabled());
        assertFalse(view(R.id.login_button).isEnabled());
        type(R.id.phone_number_input, "1380013");
        assertFalse(view(R.id.captcha_tv).isEnabled());

        type(R.id.phone_number_input, PHONE);
        click(R.id.captcha_tv);
        String code = code(PHONE);
        waitUntil("the countdown", () -> ((TextView) view(R.id.captcha_tv)).getText().toString().startsWith("重新获取("));
        type(R.id.captcha_input, code.equals("1234") ? "4321" : "1234");
        click(R.id.login_button);
        waitForMessage(activity.getString(R.string.tip_read_agree_ruler));

        click(R.id.agreement_cb);
        click(R.id.login_button);
        waitForMessage("验证码错误");
        assertNull(fragment(TabBarFragment.class));
    }

    /** A debug build offers the server environments on the login screen; picking one stores it. */
    @Test
    public void debugBuildSwitchesTheServerEnvironment() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        openLogin();
        click(R.id.tv_select);
        click(viewWithText("测试环境：https://testcardboard.example"));
        assertEquals("https://testcardboard.example", KV.get("base_url", ""));
        assertEquals("当前为测试环境，点击选择其他环境", ((TextView) view(R.id.tv_select)).getText().toString());
    }

    /** The phone comes along, a wrong code is refused, then the new password signs in. */
    @Test
    public void resetsAForgottenPassword() {
        openLogin();
        type(R.id.phone_number_input, PHONE);
        click(R.id.tv_forget_pwd);
        waitForScreen(ForgotLoginPasswordFragment.class);
        assertEquals("138 0013 8000", ((EditText) view(R.id.phone_number)).getText().toString());
        click(R.id.verification_code);
        String code = code(PHONE);
        type(R.id.captcha_input, code.equals("1234") ? "4321" : "1234");
        type(R.id.et_pay_psd, "newpass1");
        type(R.id.et_pay_psd_sure, "newpass2");
        click(R.id.tv_sure);
        waitForMessage(activity.getString(R.string.tip_pwd_not_consistent));
        type(R.id.et_pay_psd_sure, "newpass1");
        click(R.id.tv_sure);
        waitForMessage("验证码错误");

        type(R.id.captcha_input, code);
        click(R.id.tv_sure);
        waitForScreen(LoginFragment.class);
        click(R.id.tv_pwd_login);
        type(R.id.pwd_input, "newpass1");
        click(R.id.agreement_cb);
        click(R.id.login_button);
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
    }

    /** The user agreement and the privacy policy open from the login screen. */
    @Test
    public void readsTheAgreementAndThePrivacyPolicy() {
        openLogin();
        click(R.id.agreement_tv);
        waitForScreen(AgreementFragment.class);
        WebView page = view(R.id.webView);
        assertEquals("http://cloud.example/buyerprotocol/protocol.html", shadowOf(page).getLastLoadedUrl());

        activity.onBackPressed();
        waitForScreen(LoginFragment.class);
        click(R.id.agreement_privacy_tv);
        waitForScreen(BaseWebFragment.class);
        page = view(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("userPrivacy"));
    }

    /** Signing in with the box unticked forgets a password remembered for that phone before. */
    @Test
    public void anUntickedLoginForgetsTheRememberedPassword() {
        KV.put("138 0013 8000", PASSWORD);
        openLogin();
        type(R.id.phone_number_input, PHONE);
        click(R.id.tv_pwd_login);
        type(R.id.pwd_input, PASSWORD);
        click(R.id.agreement_cb);
        click(R.id.login_button);
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
        assertEquals("", KV.get("138 0013 8000", ""));
    }
}
