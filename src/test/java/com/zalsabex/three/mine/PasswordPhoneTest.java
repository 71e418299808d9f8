/*
 * Drives the account-safety screens through five jobs: changing the login password, resetting it
 * by SMS, changing the payment password, setting it by SMS, and rebinding the phone. Each test
 * first breaks one rule and waits for the toast that rejects it. The rules are a mismatched
 * confirmation, a wrong code, a wrong old password, a too-short password or a wrong login
 * password. The test then retypes only what was wrong on the same form. Results are checked
 * against the server's stored user record through buyer, which compares hashes built with
 * Store.md5Twice, so the assertion covers what was saved rather than what the screen shows.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalsabex.three.R;
import com.zalsabex.three.auth.LoginFragment;
import com.zalsabex.three.auth.ResetLoginPasswordFragment;
import com.zalsabex.three.mine.phone.ChangePhoneByPwFragment;
import com.zalsabex.three.mine.psd.ChangeLoginPwdFragment;
import com.zalsabex.three.mine.psd.ChangePayPwdFragment;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;

import org.junit.Test;

import standin.Store;

/** The login and payment passwords and the bound phone, from settings' account safety. */
public class PasswordPhoneTest extends MineAreaTest {

    /**
     * Reads one field of the server's users record for userId 10001, the buyer these tests act as.
     * It is called after an action so it sees the stored result.
     */
    private String buyer(String field) {
        return Store.str(record("auth", "users", "userId", "10001"), field);
    }

    private void openAccountSafety() {
        openMine();
        click(R.id.mine_setting);
        click(R.id.setting_account);
        // The count of whether_set_pay_password calls must be exactly one and the loading text
        // gone. Later taps on the payment-password row then act on a screen that already has its
        // answer, and a repeated request would keep this wait from passing.
        waitUntil("account safety and whether a pay password is set", () -> fragment(AccountSafeFragment.class) != null
                && server.calls("whether_set_pay_password") == 1 && !shows("正在加载"));
    }

    @Test
    public void changeTheLoginPasswordWithTheOldOne() {
        openAccountSafety();
        click(R.id.rl_login_psd);
        // On the login-password screen the button with id modify_pay_psd opens the old-password
        // form, despite the pay-password id.
        click(R.id.modify_pay_psd);
        waitUntil("the form", () -> fragment(ChangeLoginPwdFragment.class) != null);
        type(R.id.et_pay_psd_old, PASSWORD);
        type(R.id.et_pay_psd, "newpass88");
        // The confirmation differs from the new password by one character, so the mismatch rule is
        // the one that rejects it.
        type(R.id.et_pay_psd_sure, "newpass89");
        click(R.id.tv_sure);
        waitToast("两次输入的密码不一致");

        // Only the confirmation is retyped; the old and new passwords typed before stay in the
        // form.
        type(R.id.et_pay_psd_sure, "newpass88");
        click(R.id.tv_sure);
        waitUntil("the sign-out prompt", () -> shows("确认退出"));
        // The hash is checked while the sign-out prompt is still up, so the new password is
        // already stored before the user confirms.
        assertEquals(Store.md5Twice("newpass88"), buyer("passwordHash"));
        click("确认退出");
        waitUntil("the sign-in screen", () -> fragment(LoginFragment.class) != null);
    }

    @Test
    public void resetTheLoginPasswordBySms() {
        openAccountSafety();
        click(R.id.rl_login_psd);
        // forget_pay_psd on the login-password screen leads to the SMS reset form.
        click(R.id.forget_pay_psd);
        waitUntil("the form", () -> fragment(ResetLoginPasswordFragment.class) != null);
        click(R.id.verification_code);
        // Waits until the server has recorded a code for PHONE, so the real code can be read back
        // below.
        waitUntil("the code", () -> server.lastCode(PHONE) != null);
        type(R.id.et_pay_psd, "smspass66");
        type(R.id.et_pay_psd_sure, "smspass66");
        // A code that cannot match the one sent: 1111 if the server happened to send 0000,
        // otherwise 0000.
        type(R.id.captcha_input, "0000".equals(server.lastCode(PHONE)) ? "1111" : "0000");
        click(R.id.tv_sure);
        waitToast("验证码错误");

        // The real code is typed over the wrong one; both password fields keep their earlier
        // values.
        type(R.id.captcha_input, server.lastCode(PHONE));
        click(R.id.tv_sure);
        waitUntil("the sign-out prompt", () -> shows("确认退出"));
        assertEquals(Store.md5Twice("smspass66"), buyer("passwordHash"));
    }

    @Test
    public void changeThePaymentPasswordWithTheOldOne() {
        // Seeds a payment password hash for 123456 before opening, so the row shows the change
        // screen with its heading instead of the set form that setThePaymentPasswordBySms reaches.
        record("auth", "users", "userId", "10001").addProperty("payPasswordHash", Store.md5Twice("123456"));
        openAccountSafety();
        click(R.id.rl_pay_psd);
        waitUntil("the pay password screen", () -> shows("修改支付密码"));
        click(R.id.modify_pay_psd);
        waitUntil("the form", () -> fragment(ChangePayPwdFragment.class) != null);
        // 654321 is not the seeded 123456, so the old-password check fails.
        type(R.id.et_pay_psd_old, "654321");
        type(R.id.et_pay_psd, "112233");
        type(R.id.et_pay_psd_sure, "112233");
        click(R.id.tv_sure);
        waitToast("原支付密码错误");

        type(R.id.et_pay_psd_old, "123456");
        click(R.id.tv_sure);
        waitToast("修改成功");
        // After the success toast the form closes by itself, and the test waits for that before
        // reading the stored hash.
        waitUntil("back", () -> fragment(ChangePayPwdFragment.class) == null);
        assertEquals(Store.md5Twice("112233"), buyer("payPasswordHash"));
    }

    @Test
    public void setThePaymentPasswordBySms() {
        openAccountSafety();
        click(R.id.rl_pay_psd);
        // With no payment password on the record, the row opens the set form directly.
        waitUntil("the set form", () -> fragment(ForgetPasswordFragment.class) != null && shows("设置支付密码"));
        // The bound phone is shown split into groups of three, four and four digits.
        assertTrue(shows("138 0013 8000"));
        click(R.id.verification_code);
        waitUntil("the code", () -> server.lastCode(PHONE) != null);
        type(R.id.captcha_input, server.lastCode(PHONE));
        // A four-digit payment password is refused; the six-digit one below passes.
        type(R.id.et_pay_psd, "2468");
        type(R.id.et_pay_psd_sure, "2468");
        click(R.id.tv_sure);
        waitToast("请输入正确支付密码");

        type(R.id.et_pay_psd, "246810");
        type(R.id.et_pay_psd_sure, "246810");
        click(R.id.tv_sure);
        waitToast("重置成功");
        waitUntil("back", () -> fragment(ForgetPasswordFragment.class) == null);
        assertEquals(Store.md5Twice("246810"), buyer("payPasswordHash"));
    }

    @Test
    public void changeTheBoundPhoneAfterTheLoginPassword() {
        openAccountSafety();
        click(R.id.setting_changePhone);
        waitUntil("the password check", () -> fragment(ChangePhoneByPwFragment.class) != null);
        // no pay password here: switch to the login password through the link
        TextView link = view(R.id.tv_pay_pwc_hanged);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        // Runs pending main-thread work so the span's switch to the login-password check takes
        // effect before edt_login_pw is typed into.
        idle();
        type(R.id.edt_login_pw, "wrongpass");
        click(R.id.tv_login_pw_next);
        waitToast("登录密码不正确");

        type(R.id.edt_login_pw, PASSWORD);
        click(R.id.tv_login_pw_next);
        // A correct login password moves on to the form for the new phone.
        waitUntil("the new phone form", () -> fragment(NewPhoneFragment.class) != null);
        type(R.id.phone_number_input, "13912345678");
        click(R.id.verification_code);
        // The code is looked up for the new number, because the server records codes per phone.
        waitUntil("the code", () -> server.lastCode("13912345678") != null);
        type(R.id.captcha_input, server.lastCode("13912345678"));
        click(R.id.change_phone_next);
        waitUntil("the result", () -> fragment(ChangePhoneResFragment.class) != null);
        // The server record already carries the new mobile while the result screen is still shown.
        assertEquals("13912345678", buyer("mobile"));

        // Confirming on the result screen signs the user out to the sign-in screen.
        click(R.id.tv_sure);
        waitUntil("the sign-in screen", () -> fragment(LoginFragment.class) != null);
    }
}
