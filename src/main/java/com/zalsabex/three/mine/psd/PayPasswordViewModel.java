/*
 * Holds the pay-password form state (phone, captcha, old, new and confirm password) as LiveData
 * and turns button triggers into repository requests. Each setter writes one input. Each click
 * method posts null to a trigger, and a switchMap then reads the current inputs and wraps the
 * request's result in an Event. Passwords go through DubSha1Md5.MD5Twice before reaching
 * AuthRepository. The captcha button's enabled state and label derive from the phone and a
 * 60-second countdown.
 */
package com.zalsabex.three.mine.psd;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.NullBean;
import com.zalsabex.three.utils.CountdownLiveData;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class PayPasswordViewModel extends ViewModel {
    /**
     * The Void triggers carry no data. Only the emission matters, because each one reruns its
     * switchMap.
     */
    private final MutableLiveData<Void> changePayPsdClicked;
    /**
     * Tracks only phone validity (trimmed), unlike captchaButtonEnabled, which also waits for the
     * countdown.
     */
    final MediatorLiveData<Boolean> captchaButtonClickable;
    private LiveData<Integer> countdown;
    public MutableLiveData<String> phoneNumberInput;
    private MutableLiveData<String> captchaInput;
    private MutableLiveData<String> payPsdOldInput;
    private MutableLiveData<String> payPsdInput;
    private MutableLiveData<String> payPsdSureInput;

    private final MutableLiveData<Void> captchaButtonClicked;
    private final MutableLiveData<Void> startCountdown;
    private final MutableLiveData<Void> sureButtonClicked;

    final MediatorLiveData<Boolean> captchaButtonEnabled;
    final LiveData<String> captchaButtonText;
    final LiveData<Event<Resource<NullBean>>> forgetPasswordData;
    final LiveData<Event<Resource<String>>> requestCaptcha;
    final LiveData<Event<Resource<NullBean>>> changePayPwdData;

    @Keep
    public PayPasswordViewModel() {
        // Takes the repository from the Injection singleton. The other constructor accepts any
        // AuthRepository.
        this(Injection.instance().getAuthRepository());
    }

    public PayPasswordViewModel(AuthRepository authRepository) {
        // Inputs start as empty strings rather than null.
        phoneNumberInput = new MutableLiveData<>("");
        captchaInput = new MutableLiveData<>("");

        payPsdOldInput = new MutableLiveData<>("");
        payPsdInput = new MutableLiveData<>("");
        payPsdSureInput = new MutableLiveData<>("");

        captchaButtonClicked = new MutableLiveData<>();
        startCountdown = new MutableLiveData<>();
        sureButtonClicked = new MutableLiveData<>();
        changePayPsdClicked = new MutableLiveData<>();

        captchaButtonClickable = new MediatorLiveData<>();
        // MediatorLiveData forwards source changes only while it has an active observer, so this
        // stays unset until observed.
        captchaButtonClickable.addSource(phoneNumberInput, s -> checkCaptchaButtonClickableState());

        // Each startCountdown emission creates and starts a new CountdownLiveData (60 000 ms
        // total, 1 000 ms step). switchMap drops the previous one, so a restart replaces the old
        // countdown instead of running beside it.
        countdown = Transformations.switchMap(startCountdown, v -> {
            CountdownLiveData countdownLiveData = new CountdownLiveData(60_000L, 1_000L);
            countdownLiveData.start();
            return countdownLiveData;
        });

        captchaButtonEnabled = new MediatorLiveData<>();
        captchaButtonEnabled.addSource(phoneNumberInput, s -> checkCaptchaButtonEnableState());
        // Two sources make the state recompute on every phone edit and on every countdown tick.
        captchaButtonEnabled.addSource(countdown, integer -> checkCaptchaButtonEnableState());

        // Examples: null gives "获取验证码", 0 gives "重新获取", and 42 gives "重新获取(42)".
        captchaButtonText = Transformations.map(countdown, integer -> {
            if (integer == null) {
                return "获取验证码";
            } else if (integer == 0) {
                return "重新获取";
            } else {
                return "重新获取(" + String.valueOf(integer) + ")";
            }
        });
        //忘记密码
        forgetPasswordData = Transformations.switchMap(sureButtonClicked, input ->
                Event.wrap(authRepository.forgetPassword(DubSha1Md5.MD5Twice(payPsdInput.getValue()), captchaInput.getValue())));


        //获取验证码
        requestCaptcha = Transformations.switchMap(captchaButtonClicked, v ->
                Event.wrap(authRepository.getPayCode(phoneNumberInput.getValue())));


        //修改支付密码
        changePayPwdData = Transformations.switchMap(changePayPsdClicked, input ->
                Event.wrap(authRepository.changePayPwd(DubSha1Md5.MD5Twice(payPsdOldInput.getValue()), DubSha1Md5.MD5Twice(payPsdInput.getValue())))
        );
        //登录账号
        String phone = authRepository.getLoginPhoneNumber();
        // This runs after every mediator is wired, so the login phone is the value
        // captchaButtonClickable and captchaButtonEnabled first evaluate once observed.
        phoneNumberInput.setValue(phone);
    }



    void setCaptcha(String captcha) {
        captchaInput.setValue(captcha);
    }

    void setPhone(String phone) {
        phoneNumberInput.setValue(phone);
    }

    void setPayPsdOld(String psdOld) {
        payPsdOldInput.setValue(psdOld);
    }

    void setPayPsd(String psd) {
        payPsdInput.setValue(psd);
    }

    void setPayPsdSure(String psdSure) {
        payPsdSureInput.setValue(psdSure);
    }



    void clickCaptchaButton() {
        // setValue notifies even when the value is unchanged, so each call makes requestCaptcha
        // call getPayCode with the phone current at that moment.
        captchaButtonClicked.setValue(null);
    }

    void startCountdown() {
        // Restarts the 60-second countdown that drives captchaButtonEnabled and captchaButtonText.
        startCountdown.setValue(null);
    }

    void clickForgetPassword() {
        // Makes forgetPasswordData call forgetPassword with MD5Twice of the new password and the
        // raw captcha, both read at click time. The phone is not sent.
        sureButtonClicked.setValue(null);
    }

    //修改支付密码
    void clickChangePassword() {
        // Makes changePayPwdData call changePayPwd with the old and new passwords, each hashed
        // with MD5Twice at click time.
        changePayPsdClicked.setValue(null);
    }

    private void checkCaptchaButtonClickableState() {
        // Uses the trimming overload, so a number with surrounding spaces can pass here yet fail
        // the untrimmed isPhoneNumberValid() used for captchaButtonEnabled.
        boolean valid = isPhoneNumberValid(phoneNumberInput.getValue());
        captchaButtonClickable.setValue(valid);
    }

    private boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber.trim())
                && PhoneUtil.isPhone(phoneNumber.trim());
    }

    private void checkCaptchaButtonEnableState() {
        Integer countdownValue = countdown.getValue();
        // A null count means the countdown was never started, so the button counts as available.
        boolean countdownIsZero = countdownValue == null || countdownValue == 0;
        // Example: with a valid phone, a count of 30 gives false and a count of 0 gives true.
        captchaButtonEnabled.setValue(isPhoneNumberValid() && countdownIsZero);
    }

    public boolean isPhoneNumberValid() {
        return !TextUtils.isEmpty(phoneNumberInput.getValue())
                && PhoneUtil.isPhone(phoneNumberInput.getValue());
    }

    public boolean isCaptchaValid() {
        // Requires exactly 4 characters, so "12345" and "" both fail.
        return captchaInput.getValue() != null
                && captchaInput.getValue().length() == 4;
    }

    //密码是否合法
    public boolean isPayPsdValid(){
        // Both the new and the confirm password must be exactly 6 characters. Whether they match
        // is checked separately by isPayPsdSureValid.
        return payPsdInput.getValue() != null
                && payPsdInput.getValue().length() == 6 && payPsdSureInput.getValue() != null && payPsdSureInput.getValue().length() == 6;
    }
    public boolean isPayPsdSureValid(){
        // Compares exact strings, so "123456" against "123457" fails even though both pass the
        // length check.
        return payPsdInput.getValue() != null
                && payPsdSureInput.getValue() != null &&
                payPsdInput.getValue().equals(payPsdSureInput.getValue());
    }

    //原密码是否合法
    public boolean isOldPayPsdValid(){
        // Only the length, exactly 6, is checked, not the characters.
        return payPsdOldInput.getValue() != null
                && payPsdOldInput.getValue().length() == 6 ;
    }
}
