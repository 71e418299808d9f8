/*
 * Checks which inputs the sign-in, registration, certification and password-reset view models
 * accept, with no screen. Each test builds a view model on the repository from Injection and keeps
 * its button-enable LiveData observed. It then sets inputs one at a time and reads the enable flag
 * after each change. Each case changes one value across a length or format limit, so a failure
 * points at that single rule.
 */
package com.zalsabex.three.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The form rules of sign-in, registration, certification and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {
    /**
     * Eighteen characters ending in X; substring(1) drops the first, giving the 17-character
     * number the owner check refuses.
     */
    private static final String ID_NUMBER = "33010219800101123X";
    private AuthRepository repository;

    @Before
    public void setUp() {
        repository = Injection.instance().getAuthRepository();
    }

    /** Login: an 11-digit mobile and a 4-digit code, or a password of 6 to 18 characters. */
    @Test
    public void loginNeedsAMobileAndACodeOrPassword() {
        LoginViewModel vm = new LoginViewModel(repository);
        // Observing keeps the flag active; otherwise getValue() could stay null, and assertFalse
        // on a null Boolean fails on unboxing.
        LiveData<Boolean> enabled = observed(vm.loginButtonEnabled);
        // The spaced form passes once the code has 4 digits, so spaces are not counted against the
        // 11 digits.
        vm.setPhoneNumber("138 0013 8000");
        vm.setCaptcha("123");
        assertFalse(enabled.getValue());
        vm.setCaptcha("1234");
        assertTrue(enabled.getValue());
        vm.setPhoneNumber("");
        assertFalse(enabled.getValue());
        // Eleven digits alone are not enough: this number is refused, so the rule also checks the
        // digits' form.
        vm.setPhoneNumber("12345678901");
        assertFalse(enabled.getValue());

        vm.setPhoneNumber("13800138000");
        // Type 2 switches the check from the code to the password, whose limits are traced below:
        // 5 characters refused, 6 accepted, 19 refused.
        vm.setLoginType(2);
        vm.setPwd("12345");
        assertFalse(enabled.getValue());
        vm.setPwd("123456");
        assertTrue(enabled.getValue());
        vm.setPwd("1234567890123456789");
        assertFalse(enabled.getValue());
    }

    /** Register: the code has 4 digits and the invite code 6 characters; the two passwords match. */
    @Test
    public void registerNeedsACodeAnInviteCodeAndMatchingPasswords() {
        RegisterViewModel vm = new RegisterViewModel(repository);
        LiveData<Boolean> next = observed(vm.nextEnable);
        LiveData<Boolean> register = observed(vm.registerEnable);
        vm.setPhoneNumber("136 0013 6000");
        vm.setVerificationInput("1234");
        vm.setInvitationCodeInput("HD240");
        assertFalse(next.getValue());
        vm.setInvitationCodeInput("HD2401");
        assertTrue(next.getValue());
        vm.setVerificationInput("123");
        assertFalse(next.getValue());

        vm.setPwdInput("abc12");
        vm.setconfirmPwdInput("abc12");
        assertFalse(register.getValue());
        vm.setPwdInput("abc123");
        vm.setconfirmPwdInput("abc124");
        // The button does not compare the two passwords; isPayPsdSureValid does, which is why the
        // mismatch is enabled here but fails below.
        assertTrue(register.getValue());
        assertFalse(vm.isPayPsdSureValid());
        vm.setconfirmPwdInput("abc123");
        assertTrue(vm.isPayPsdSureValid());
    }

    /** Certification: every name, an 18-character code or ID number, and the uploaded photos. */
    @Test
    public void certificationNeedsTheNamesTheNumberAndThePhotos() {
        EnterpriseAuthenticationViewModel company = new EnterpriseAuthenticationViewModel(repository);
        LiveData<Boolean> companyEnabled = observed(company.loginClickEnable);
        company.setEnterpriseName("杭州新丰包装有限公司");
        company.setEnterpriseShortName("新丰包装");
        company.setEnterpriseUserName("孙新丰");
        company.setEnterpriseLicenseCode("91330100MA2H0XF01");
        company.setEnterpriseLicensePath("upload-1");
        // The licence code here has 17 characters; the 18-character one on the next change enables
        // the button.
        assertFalse(companyEnabled.getValue());
        company.setEnterpriseLicenseCode("91330100MA2H0XF01K");
        assertTrue(companyEnabled.getValue());
        company.setEnterpriseLicensePath("");
        assertFalse(companyEnabled.getValue());

        IDAuthenticationViewModel owner = new IDAuthenticationViewModel(repository);
        LiveData<Boolean> ownerEnabled = observed(owner.loginEnable);
        owner.setUserNameInput("林小");
        owner.setEnterpriseName("宁波小林纸箱厂");
        owner.setEnterpriseShortName("小林纸箱");
        owner.setIdCard(ID_NUMBER.substring(1));
        owner.setIDCardFrontPath("upload-1");
        owner.setIDCardBackPath("upload-2");
        // Runs whatever the setters posted to the main looper, so the first check sees every input
        // set above.
        ShadowLooper.idleMainLooper();
        assertFalse(ownerEnabled.getValue());
        owner.setIdCard(ID_NUMBER);
        assertTrue(ownerEnabled.getValue());
    }

    /** Forgotten password: mobile, 4-digit code and two new passwords of 6 to 18 characters that match. */
    @Test
    public void passwordResetNeedsTheCodeAndMatchingPasswords() {
        ForgotLoginPwdViewModel vm = new ForgotLoginPwdViewModel(repository);
        LiveData<Boolean> enabled = observed(vm.loginButtonEnabled);
        vm.setPhoneNumber("138 0013 8000");
        vm.setCaptcha("1234");
        vm.setPwd("newpass1");
        vm.setPwdSure("newpa");
        assertFalse(enabled.getValue());
        // As in registration, a mismatched but long enough confirmation enables the button; only
        // isPayPsdSureValid catches the mismatch.
        vm.setPwdSure("newpass2");
        assertTrue(enabled.getValue());
        assertFalse(vm.isPayPsdSureValid());
        vm.setPwdSure("newpass1");
        assertTrue(vm.isPayPsdSureValid());
    }

    /**
     * Adds a no-op observer that is never removed, so the value keeps updating for the rest of the
     * test.
     */
    private static <T> LiveData<T> observed(LiveData<T> data) {
        data.observeForever(v -> {
        });
        return data;
    }
}
