/*
 * Drives the login- and payment-password view models directly, with no screen, by calling their
 * setters and then reading their validity checks and the changeButtonEnabled value.
 */
package com.zalsabex.three.mine.psd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.testing.AppTest;

import org.junit.Test;

/** Rules of the login and payment password fields. */
public class PasswordRulesTest extends AppTest {

    @Test
    public void loginPasswordsTakeSixToEighteenCharactersMatchingTwiceAndNotTheOldOne() {
        ChangePwdViewModel form = new ChangePwdViewModel(Injection.instance().getAuthRepository());
        // The empty observer keeps changeButtonEnabled observed while the setters run, so the
        // getValue calls below read a value that follows each change.
        form.changeButtonEnabled.observeForever(b -> { });
        form.setOldPwd("abc12345");
        form.setPwd("12345");
        form.setPwdSure("12345");
        assertFalse(form.changeButtonEnabled.getValue());
        // Nineteen characters is over the upper bound, just as five was under the lower one, so
        // the button stays off.
        form.setPwd("1234567890123456789");
        assertFalse(form.changeButtonEnabled.getValue());
        // Six characters is the lowest accepted length, and both entries now match, so all three
        // checks pass.
        form.setPwd("123456");
        form.setPwdSure("123456");
        assertTrue(form.changeButtonEnabled.getValue());
        assertTrue(form.isPayPsdSureValid() && form.isOldAndNewPwdValid());

        form.setPwdSure("123457");
        assertFalse(form.isPayPsdSureValid());
        // The new password now equals the old one set at the start, which is what
        // isOldAndNewPwdValid rejects.
        form.setPwd("abc12345");
        assertFalse(form.isOldAndNewPwdValid());
    }

    @Test
    public void paymentPasswordsAreSixDigitsTypedTwiceTheSame() {
        PayPasswordViewModel form = new PayPasswordViewModel(Injection.instance().getAuthRepository());
        form.setPayPsdOld("12345");
        assertFalse(form.isOldPayPsdValid());
        form.setPayPsdOld("123456");
        assertTrue(form.isOldPayPsdValid());

        form.setPayPsd("24681");
        form.setPayPsdSure("24681");
        assertFalse(form.isPayPsdValid());
        form.setPayPsd("246810");
        form.setPayPsdSure("246811");
        // isPayPsdValid looks only at the first entry's length, so it passes even though the
        // confirmation still differs.
        assertTrue(form.isPayPsdValid());
        assertFalse(form.isPayPsdSureValid());
        form.setPayPsdSure("246810");
        assertTrue(form.isPayPsdSureValid());

        // The captcha takes four characters, not the six of a password: five fails and four
        // passes.
        form.setCaptcha("12345");
        assertFalse(form.isCaptchaValid());
        form.setCaptcha("1234");
        assertTrue(form.isCaptchaValid());
    }
}
