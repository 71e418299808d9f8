/*
 * Holds the form state for resetting the login password with a phone number and captcha, and
 * derives button states, labels and requests from it with LiveData. The fragment pushes text
 * through the setters into MutableLiveData inputs, and MediatorLiveData fields recompute enabled
 * flags whenever an input or the countdown changes. Clicks are Void LiveData triggers:
 * clickCaptchaButton drives requestCaptcha through repository.getLoginCode, startCountdown
 * restarts the countdowns behind the captcha button, and clickLoginButton drives setPwd through
 * repository.modifyPasswordverification. Mediator and switchMap results only update while
 * observed, so the fragment must observe what it reads.
 */
package com.zalsabex.three.auth;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.utils.CountdownLiveData;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class ForgotLoginPwdViewModel extends ViewModel {

    /**
     * Read once from repository.getLoginPhoneNumber at construction; it is separate from
     * phoneNumberInput, which the form edits.
     */
    final String phoneNumber;

    public final MediatorLiveData<Boolean> loginButtonEnabled;
    private LiveData<Integer> countdown;
    /**
     * setValue(null) still notifies observers, so each click re-runs the switchMap built on this
     * trigger.
     */
    private final MutableLiveData<Void> loginButtonClicked;
    private final MutableLiveData<Void> captchaButtonClicked;
    final LiveData<Event<Resource<String>>> setPwd;
    final LiveData<Event<Resource<String>>> requestCaptcha;
    final MediatorLiveData<Boolean> captchaButtonEnabled;
    final LiveData<String> captchaButtonText;
    /**
     * Starts as "" so the trim calls in isPhoneNumberValid have a non-null value before any input
     * arrives.
     */
    private MutableLiveData<String> phoneNumberInput = new MutableLiveData<>("");
    final MediatorLiveData<Boolean> verificationEnable = new MediatorLiveData<>();
    final MediatorLiveData<Boolean> captchaButtonClickable;
    private MutableLiveData<String> captchaInput;
    private MutableLiveData<String> pwdInput;
    private MutableLiveData<String> pwdInputSure;

    public MutableLiveData<String> errorInfo = new MediatorLiveData<>();

    private final MutableLiveData<Void> startCountdown = new MutableLiveData<>();
    /**
     * Field initializers run before the constructor body, so this exists when the constructor adds
     * it as a source. Each startCountdown emission creates and starts a new CountdownLiveData, and
     * switchMap drops the previous one.
     */
    private LiveData<Integer> countStr = Transformations.switchMap(startCountdown, input -> {
        final CountdownLiveData countdownLiveData = new CountdownLiveData(60000L, 1000L);
        countdownLiveData.start();
        return countdownLiveData;
    });

    /**
     * Removes every space, so "12 34 56" becomes "123456"; the argument must be non-null.
     */
    void setPhoneNumber(String phoneNumber) {
        phoneNumber = phoneNumber.replaceAll(" ", "");
        phoneNumberInput.setValue(phoneNumber);
    }

    void startCountdown() {
        // setValue must be called on the main thread; this restarts both countStr and countdown,
        // since both switch on this trigger.
        startCountdown.setValue(null);
    }

    /**
     * Depends only on phone validity, not on the countdown.
     */
    private void checkCaptchaButtonClickableState() {
        captchaButtonClickable.setValue(isPhoneNumberValid(phoneNumberInput.getValue()));
    }
    private void checkVerificationButtonEnabledState() {
        Integer value = countStr.getValue();
        boolean canStartCaptchaCountdown = value == null || value == 0;
        verificationEnable.setValue(
                isPhoneNumberValid(phoneNumberInput.getValue()) && canStartCaptchaCountdown);
    }

    private boolean checkPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && PhoneUtil.isPhone(number);
    }


    /**
     * Requires at least 6 characters in each field, with no upper limit, so a 20-character
     * password passes here but fails isPwdValid.
     */
    public boolean isPayPsdValid() {
        return pwdInput.getValue() != null && pwdInput.getValue().length() >= 6
                && pwdInputSure.getValue() != null && pwdInputSure.getValue().length() >= 6;
    }

    /**
     * The null checks come first so equals is never called on null; "abc123" against "abc124"
     * gives false.
     */
    public boolean isPayPsdSureValid() {
        return pwdInput.getValue() != null &&
                pwdInputSure.getValue() != null &&
                pwdInput.getValue().equals(pwdInputSure.getValue());
    }

    void setCaptcha(String captcha) {
        captchaInput.setValue(captcha);
    }

    void setPwd(String pwd) {
        pwdInput.setValue(pwd);
    }

    void setPwdSure(String pwdSure) {
        pwdInputSure.setValue(pwdSure);
    }

    void clickCaptchaButton() {
        // Checks the value untrimmed. On failure it sets errorInfo and returns before the trigger
        // fires, so no captcha is requested.
        if (!PhoneUtil.isPhone(phoneNumberInput.getValue())) {
            errorInfo.setValue("请输入正确手机号");
            return;
        }
        captchaButtonClicked.setValue(null);
    }

    void clickLoginButton() {
        loginButtonClicked.setValue(null);
    }

    @Keep
    public ForgotLoginPwdViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public ForgotLoginPwdViewModel(AuthRepository repository) {
        verificationEnable.addSource(phoneNumberInput, input -> checkVerificationButtonEnabledState());
        verificationEnable.addSource(countStr, input -> checkVerificationButtonEnabledState());
        captchaButtonClickable = new MediatorLiveData<>();
        captchaButtonClickable.addSource(phoneNumberInput, input -> checkCaptchaButtonClickableState());

        captchaInput = new MutableLiveData<>("");
        pwdInput = new MutableLiveData<>("");
        pwdInputSure = new MutableLiveData<>("");
        captchaButtonClicked = new MutableLiveData<>();
        loginButtonClicked = new MutableLiveData<>();
        // A switchMap separate from countStr on the same trigger, with its own CountdownLiveData.
        countdown = Transformations.switchMap(startCountdown, input -> {
            final CountdownLiveData countdownLiveData = new CountdownLiveData(60000L, 1000L);
            countdownLiveData.start();
            return countdownLiveData;
        });

        captchaButtonEnabled = new MediatorLiveData<>();
        captchaButtonEnabled
                .addSource(phoneNumberInput, input -> checkCaptchaButtonEnableState());
        captchaButtonEnabled.addSource(countdown, input -> checkCaptchaButtonEnableState());
        // null before the first start gives the initial label, 0 gives the retry label, and any
        // other value, such as 42, gives the retry label followed by "(42)".
        captchaButtonText = Transformations.map(countdown, timer -> {
            if (timer == null) {
                return "获取验证码";
            }
            if (timer == 0) {
                return "重新获取";
            }
            return "重新获取(" + String.valueOf(timer) + ")";
        });
        loginButtonEnabled = new MediatorLiveData<>();
        loginButtonEnabled
                .addSource(captchaInput, captcha -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(pwdInput, pwd -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(pwdInputSure, pwdSure -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(phoneNumberInput, phone -> checkLoginButtonEnableState());

        phoneNumber = repository.getLoginPhoneNumber();
        // Reads the inputs at click time: the phone and captcha are trimmed, and the password
        // passes through DubSha1Md5.MD5Twice. Each click makes a new repository call.
        setPwd = Transformations.switchMap(loginButtonClicked,
                input ->
                        Event.wrap(repository
                                .modifyPasswordverification(phoneNumberInput.getValue().trim(),
                                        DubSha1Md5.MD5Twice(pwdInput.getValue()),
                                        captchaInput.getValue().trim()))
        );

        requestCaptcha = Transformations.switchMap(captchaButtonClicked,
                input -> Event.wrap(repository.getLoginCode(phoneNumberInput.getValue())));
    }

    //按钮控制逻辑
    private void checkCaptchaButtonEnableState() {
        // With a valid phone, a value of 42 gives false, while 0 or null gives true.
        Integer value = countdown.getValue();
        boolean canStartCaptchaCountdown = value == null || value == 0;
        captchaButtonEnabled
                .setValue(isPhoneNumberValid(phoneNumberInput.getValue()) && canStartCaptchaCountdown);
    }

    private boolean isPhoneNumberValid(String phoneNumber) {
        // Trims first, so "   " counts as empty and is invalid; the value must be non-null.
        return !TextUtils.isEmpty(phoneNumber.trim()) && PhoneUtil.isPhone(phoneNumber.trim());
    }
    private void checkLoginButtonEnableState() {
        // Does not compare the two passwords; isPayPsdSureValid does that separately.
        loginButtonEnabled.setValue(isPhoneNumberValid(phoneNumberInput.getValue()) &&
                isCaptchaValid(captchaInput.getValue()) && isPwdValid(pwdInput.getValue()) &&
                isPwdValid(pwdInputSure.getValue()));
    }


    private boolean isCaptchaValid(String captcha) {
        // Exactly 4 characters: "123" and "12345" fail, "1234" passes.
        return captcha != null && captcha.length() == 4;
    }

    private boolean isPwdValid(String pwd) {
        // Inclusive range, so 6 and 18 characters pass and 5 or 19 fail.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 18;
    }
}
