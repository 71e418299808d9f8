/*
 * Holds the input state and the derived button states for the new-phone screen, and turns clicks
 * into repository calls. The text setters feed phoneNumberInput and captchaInput. MediatorLiveData
 * fields recompute the enabled flags whenever an input or the countdown changes. switchMap chains
 * turn captchaButtonClicked, startCountdown and nextStepContent into the captcha request, a
 * countdown and the mobile change call. Field initialisers run before the constructor body, so the
 * input LiveData declared below the constructor already exist when it wires them.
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
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.ConfirmPwBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.CountdownLiveData;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class NewPhoneViewModel extends ViewModel {
    private MineRepository mineRepository;

    @Keep
    public NewPhoneViewModel() {
        // Takes the AuthRepository from Injection. The mine repository is fetched from Injection
        // whichever constructor runs.
        this(Injection.instance().getAuthRepository());
    }

    public NewPhoneViewModel(AuthRepository repository) {
        mineRepository = Injection.instance().getMineRepository();
        captchaButtonClickable.addSource(phoneNumberInput, s -> checkCaptchaButtonClickableState());
        // countdown must be assigned before captchaButtonEnabled and captchaButtonText subscribe
        // to it; moving those lines above this one would pass null. Each startCountdown emission
        // builds and starts a new CountdownLiveData with arguments 60_000L and 1000L, and
        // switchMap then drops the previous one as its source.
        countdown = Transformations.switchMap(startCountdown, unused -> {
            CountdownLiveData countdownLiveData = new CountdownLiveData(60_000L, 1000L);
            countdownLiveData.start();
            return countdownLiveData;
        });
        captchaButtonEnabled.addSource(phoneNumberInput, s -> checkCaptchaButtonEnableState());
        captchaButtonEnabled.addSource(countdown, integer -> checkCaptchaButtonEnableState());
        // null, before any countdown, gives the initial label; 0 gives the retry label; 37 gives
        // the retry label followed by "(37)".
        captchaButtonText = Transformations.map(countdown, integer -> {
            if (integer == null) {
                return "获取验证码";
            } else if (integer == 0) {
                return "重新获取";
            } else {
                return "重新获取(" + String.valueOf(integer) + ")";
            }
        });
        nextButtonEnabled.addSource(phoneNumberInput, aBoolean -> checkNextButtonEnableState());
        nextButtonEnabled.addSource(captchaInput, aBoolean -> checkNextButtonEnableState());
        change = Transformations.switchMap(nextStepContent, input -> {
            // A null bean maps to AbsentLiveData, so the change call runs only for a non-null
            // bean.
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return Event.wrap(mineRepository.changeMobileByPassword(input));
            }
        });
        // The phone is read when the click arrives, so the request uses the value setPhoneNumber
        // stored last.
        requestCaptcha = Transformations.switchMap(captchaButtonClicked, input -> Event.wrap(repository.getPutNewPhoneCode(phoneNumberInput.getValue())));
    }

    // 用户输入的手机号
    private MutableLiveData<String> phoneNumberInput = new MutableLiveData<>("");

    void setPhoneNumber(String phoneNumber) {
        // Removes every space, so "138 0013 8000" is stored as "13800138000".
        String phoneTemp = phoneNumber.replaceAll(" ", "");
        phoneNumberInput.setValue(phoneTemp);
    }

    // 用户输入的验证码
    private MutableLiveData<String> captchaInput = new MutableLiveData<>("");

    void setCaptcha(String captcha) {
        captchaInput.setValue(captcha);
    }

    // 点击了获取验证码按钮LiveData
    private final MutableLiveData<Void> captchaButtonClicked = new MutableLiveData<>();
    private final MutableLiveData<Void> nextButtonClicked = new MutableLiveData<>();
    private MutableLiveData<ConfirmPwBean> nextStepContent = new MutableLiveData<>();

    void clickCaptchaButton() {
        // The value carries nothing; setting null still notifies the switchMap that sends the
        // request.
        captchaButtonClicked.setValue(null);
    }

    void clickNextButton() {
        nextButtonClicked.setValue(null);
    }

    public void setNextStepContent(ConfirmPwBean confirmPwBean) {
        this.nextStepContent.setValue(confirmPwBean);
    }

    // 控制获取验证码按钮点击
    final MediatorLiveData<Boolean> captchaButtonClickable = new MediatorLiveData<>();

    private void checkCaptchaButtonClickableState() {
        String phoneNumber = phoneNumberInput.getValue();
        captchaButtonClickable.setValue(isPhoneNumberValid(phoneNumber));
    }

    /**
     * Unlike the public overload, this one trims before checking. It would throw on null, but
     * phoneNumberInput starts as "" and setPhoneNumber never stores null.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        //noinspection ConstantConditions
        return !TextUtils.isEmpty(phoneNumber.trim()) && PhoneUtil.isPhone(phoneNumber.trim());
    }

    // 用于开始倒计时的
    private final MutableLiveData<Void> startCountdown = new MutableLiveData<>();

    void startCountdown() {
        startCountdown.setValue(null);
    }

    // 倒计时
    private LiveData<Integer> countdown;
    // 控制获取验证码按钮是否可以点击
    final MediatorLiveData<Boolean> captchaButtonEnabled = new MediatorLiveData<>();

    private void checkCaptchaButtonEnableState() {
        Integer countdownValue = countdown.getValue();
        // The button is blocked only while the countdown holds a positive value. Before the first
        // countdown (null), or once it reaches 0, phone validity alone decides.
        boolean isCountdownValid = countdownValue == null || countdownValue == 0;
        boolean isCaptchaButtonEnable = isPhoneNumberValid() && isCountdownValid;
        captchaButtonEnabled.setValue(isCaptchaButtonEnable);
    }

    // 控制获取验证码按钮显示文字
    final LiveData<String> captchaButtonText;

    // 请求获取验证码API的调用
    final LiveData<Event<Resource<String>>> requestCaptcha;

    // 验证码是否可以获取
    public boolean isPhoneNumberValid() {
        //noinspection ConstantConditions
        return !TextUtils.isEmpty(phoneNumberInput.getValue()) && PhoneUtil.isPhone(phoneNumberInput.getValue());
    }

    /**
     * Accepts exactly four characters of any kind: "1234" and "ab12" pass, while "123" and "12345"
     * fail.
     */
    public boolean isCaptchaValid() {
        //noinspection ConstantConditions
        return captchaInput.getValue() != null && captchaInput.getValue().length() == 4;
    }

    // 修改手机号API的调用
    final LiveData<Event<Resource<String>>> change;
    // 控制下一步按钮是否可以点击
    final MediatorLiveData<Boolean> nextButtonEnabled = new MediatorLiveData<>();

    private void checkNextButtonEnableState() {
        // Recomputed on every change to either input, and true only when both checks pass.
        nextButtonEnabled.setValue(isPhoneNumberValid() && isCaptchaValid());
    }
}
