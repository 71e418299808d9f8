/*
 * Holds the login screen's input state and derives button states and network calls from it.
 * Setters push phone, captcha, password and login type into MutableLiveData, and MediatorLiveData
 * fields re-evaluate enablement whenever one of their sources changes. The click methods emit on
 * trigger LiveData, which switchMap turns into repository calls wrapped in Event. The countdown is
 * started separately with startCountdown(); it both relabels the captcha button and keeps it
 * disabled while ticking.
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
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.utils.CountdownLiveData;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class LoginViewModel extends ViewModel {

    private MutableLiveData<String> phoneNumberInput = new MutableLiveData<>("");
    private MutableLiveData<String> captchaInput = new MutableLiveData<>("");
    /**
     * Login type 1 selects captcha login; any other value makes the login button check the
     * password instead (see checkLoginButtonEnableState).
     */
    private MutableLiveData<Integer> loginType = new MutableLiveData<>(1);
    private MutableLiveData<String> pwdInput = new MutableLiveData<>("");

    /**
     * Trigger streams carry no data; setValue(null) still dispatches to observers on each call, so
     * every click reaches the switchMap below.
     */
    private final MutableLiveData<Void> captchaButtonClicked = new MutableLiveData<>();
    private final MutableLiveData<Void> startCountdown = new MutableLiveData<>();
    private final MutableLiveData<Void> loginButtonClicked = new MutableLiveData<>();

    /**
     * Each emission of startCountdown makes switchMap stop following the previous
     * CountdownLiveData and start a fresh one built with 60 * 1000 and 1000, so a restart replaces
     * a running countdown rather than adding a second one.
     */
    private LiveData<Integer> countdown = Transformations.switchMap(startCountdown, aVoid -> {
        CountdownLiveData countdownLiveData = new CountdownLiveData(60 * 1000, 1000);
        countdownLiveData.start();
        return countdownLiveData;
    });

    final MediatorLiveData<Boolean> captchaButtonEnabled = new MediatorLiveData<>();
    final MediatorLiveData<Boolean> captchaButtonClickable;
    final LiveData<String> captchaButtonText;
    final MediatorLiveData<Boolean> loginButtonEnabled;
    final String phoneNumber;
    final LiveData<Event<Resource<Login>>> login;
    final LiveData<Event<Resource<String>>> requestCaptcha;

    @Keep
    public LoginViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public LoginViewModel(AuthRepository repository) {
        // captchaButtonEnabled listens to both the phone and the countdown, so a tick can disable
        // the button and reaching 0 can enable it again.
        captchaButtonEnabled.addSource(phoneNumberInput, ignored -> checkCaptchaButtonEnableState());
        captchaButtonEnabled.addSource(countdown, ignored -> checkCaptchaButtonEnableState());

        // Depends on phone validity only, so unlike captchaButtonEnabled it ignores the countdown.
        captchaButtonClickable = new MediatorLiveData<>();
        captchaButtonClickable.addSource(phoneNumberInput, ignored -> checkCaptchaButtonClickableState());

        // Example: a count of 5 shows "重新获取(5)", 0 shows "重新获取" (fetch again), and a null count
        // shows "获取验证码" (get verification code).
        captchaButtonText = Transformations.map(countdown, count -> {
            if (count == null) {
                return "获取验证码";
            } else if (count == 0) {
                return "重新获取";
            } else {
                return "重新获取(" + count + ")";
            }
        });

        loginButtonEnabled = new MediatorLiveData<>();
        loginButtonEnabled.addSource(captchaInput, ignored -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(pwdInput, ignored -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(phoneNumberInput, ignored -> checkLoginButtonEnableState());
        loginButtonEnabled.addSource(loginType, ignored -> checkLoginButtonEnableState());

        // Read once when the view model is built; later changes in the repository are not
        // reflected in this field.
        phoneNumber = repository.getLoginPhoneNumber();

        // Runs only when clickLoginButton fires while login is observed; phone and captcha are
        // trimmed, the password is passed untrimmed through DubSha1Md5.MD5Twice, and loginType is
        // forwarded as is.
        login = Transformations.switchMap(loginButtonClicked, ignored -> {
            return Event.wrap(repository.login(phoneNumberInput.getValue().trim(),
                    captchaInput.getValue().trim(), DubSha1Md5.MD5Twice(pwdInput.getValue()), loginType.getValue()));
        });

        requestCaptcha = Transformations.switchMap(captchaButtonClicked, ignored -> {
            String phone = phoneNumberInput.getValue();
            // Sends the stored phone value, which setPhoneNumber has already stripped of spaces.
            return Event.wrap(repository.getLoginCode(phone));
        });
    }

    void setPhoneNumber(String phoneNumber) {
        // strip spaces in input
        String phoneNumberNoSpace = phoneNumber.replaceAll(" ", "");
        phoneNumberInput.setValue(phoneNumberNoSpace);
    }

    void setCaptcha(String captcha) {
        captchaInput.setValue(captcha);
    }

    void setLoginType(int loginType) {
        this.loginType.setValue(loginType);
    }

    public int getLoginType() {
        return this.loginType.getValue();
    }

    void setPwd(String pwd) {
        pwdInput.setValue(pwd);
    }

    void clickCaptchaButton() {
        captchaButtonClicked.setValue(null);
    }

    void startCountdown() {
        startCountdown.setValue(null);
    }

    void clickLoginButton() {
        loginButtonClicked.setValue(null);
    }

    private void checkCaptchaButtonClickableState() {
        captchaButtonClickable.setValue(isPhoneNumberValid(phoneNumberInput.getValue()));
    }

    private boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber.trim()) && PhoneUtil.isPhone(phoneNumber.trim());
    }

    private void checkCaptchaButtonEnableState() {
        Integer counter = countdown.getValue();
        boolean canStartCaptchaCountdown = counter == null || counter == 0;
        captchaButtonEnabled.setValue(isPhoneNumberValid(phoneNumberInput.getValue()) && canStartCaptchaCountdown);
    }

    private void checkLoginButtonEnableState() {
        loginButtonEnabled.setValue(isPhoneNumberValid(phoneNumberInput.getValue())
                && (loginType.getValue() == 1 ? isCaptchaValid(captchaInput.getValue()) : isPwdValid(pwdInput.getValue())));
    }

    private boolean isCaptchaValid(String captcha) {
        return captcha != null && captcha.length() == 4;
    }

    private boolean isPwdValid(String pwd) {
        // Bounds are inclusive: 6 and 18 characters pass, while 5 and 19 fail.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 18;
    }
}
