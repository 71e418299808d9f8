/*
 * Holds the input and button state for a phone-change screen that requests a verification code and
 * then checks the phone number and code through AuthRepository. The view feeds input through
 * setCaptcha and reports clicks through the click methods. Each click sets a Void LiveData, and
 * switchMap turns that signal into a fresh repository call wrapped in Event. A countdown, started
 * by startCountdown, drives the code button's label and, together with the phone number's
 * validity, whether that button is enabled.
 */
package com.zalsabex.three.mine;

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
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class ChangePhoneViewModel extends ViewModel {
    public MutableLiveData<String> phoneNumberInput = new MutableLiveData<>("");
    private MutableLiveData<String> captchaInput = new MutableLiveData<>("");
    private final MutableLiveData<Void> captchaButtonClicked = new MutableLiveData<>();
    private final MutableLiveData<Void> nextButtonClicked = new MutableLiveData<>();
    private final MutableLiveData<Void> startCountdown = new MutableLiveData<>();
    /**
     * Each startCountdown signal builds and starts a new CountdownLiveData with 60_000 and 1_000
     * as its arguments. switchMap drops the previous one, so a restart runs from the full span
     * again.
     */
    private LiveData<Integer> countdown = Transformations.switchMap(startCountdown, v -> {
        CountdownLiveData countdownLiveData = new CountdownLiveData(60_000L, 1_000L);
        countdownLiveData.start();
        return countdownLiveData;
    });
    /**
     * Follows only the phone number's validity, unlike captchaButtonEnabled, which also waits for
     * the countdown.
     */
    final MediatorLiveData<Boolean> captchaButtonClickable = new MediatorLiveData<>();
    final MediatorLiveData<Boolean> captchaButtonEnabled;
    final LiveData<String> captchaButtonText;
    final LiveData<Event<Resource<String>>> change;
    final LiveData<Boolean> nextButtonEnabled;
    final LiveData<Event<Resource<String>>> requestCaptcha;

    @Keep
    @SuppressWarnings("unused")
    public ChangePhoneViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public ChangePhoneViewModel(AuthRepository repository) {

        captchaButtonClickable.addSource(phoneNumberInput, s -> checkCaptchaButtonClickableState());

        captchaButtonEnabled = new MediatorLiveData<>();
        captchaButtonEnabled.addSource(phoneNumberInput, s -> checkCaptchaButtonEnableState());
        // Because this also reacts to the countdown, the button's state is rechecked on every tick
        // and re-enables when the value reaches 0, without any phone edit.
        captchaButtonEnabled.addSource(countdown, integer -> checkCaptchaButtonEnableState());

        // A null count maps to "获取验证码" and 0 maps to the retry label "重新获取". Any other value, for
        // example 42, gives "重新获取(42)".
        captchaButtonText = Transformations.map(countdown, integer -> {
            if (integer == null) {
                return "获取验证码";
            } else if (integer == 0) {
                return "重新获取";
            } else {
                return "重新获取(" + String.valueOf(integer) + ")";
            }
        });

        // The phone number and code are read when the click arrives, not when this LiveData is
        // built, so the latest input is sent.
        change = Transformations.switchMap(nextButtonClicked, v -> Event.wrap(repository
                .checkPhone(phoneNumberInput.getValue(), captchaInput.getValue())));
        requestCaptcha = Transformations.switchMap(captchaButtonClicked
                , v -> Event.wrap(repository.getLoginCode(phoneNumberInput.getValue())));
        // The number is prefilled from the repository after the mediators are wired, so their
        // checks see this value once they are observed.
        phoneNumberInput.setValue(repository.getLoginPhoneNumber());
        // True only when the code is exactly four characters, for example "1234" but not "123" or
        // "12345". The phone number plays no part here.
        nextButtonEnabled = Transformations.map(captchaInput, s -> isCaptchaValid())
                ;
    }

    void setCaptcha(String captcha) {
        captchaInput.setValue(captcha);
    }

    void clickCaptchaButton() {
        captchaButtonClicked.setValue(null);
    }

    void clickNextButton() {
        nextButtonClicked.setValue(null);
    }

    void startCountdown() {
        startCountdown.setValue(null);
    }

    private void checkCaptchaButtonClickableState() {
        captchaButtonClickable.setValue(isPhoneNumberValid(phoneNumberInput.getValue()));
    }

    private boolean isPhoneNumberValid(String phoneNumber) {
        // Trims before checking, so " 13800000000 " passes for clickability, while the public
        // no-argument overload checks the untrimmed value.
        return !TextUtils.isEmpty(phoneNumber.trim()) && PhoneUtil.isPhone(phoneNumber.trim());
    }

    private void checkCaptchaButtonEnableState() {
        Integer cd = countdown.getValue();
        // No value yet (null) and a finished count (0) both let the button enable. Any other
        // number, such as 15, keeps it disabled.
        boolean cdFinished = cd == null || cd == 0;
        captchaButtonEnabled.setValue(isPhoneNumberValid() && cdFinished);
    }

    public boolean isPhoneNumberValid() {
        return !TextUtils.isEmpty(phoneNumberInput.getValue()) && PhoneUtil.isPhone(phoneNumberInput.getValue());
    }

    public boolean isCaptchaValid() {
        return captchaInput.getValue() != null && captchaInput.getValue().length() == 4;
    }

}
