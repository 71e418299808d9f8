/*
 * Holds the input state of a phone registration form and turns it into button states, countdown
 * text and repository requests. Text setters push values into MutableLiveData inputs, and the
 * MediatorLiveData outputs recompute whenever one of their sources changes while they are
 * observed. Each request uses a Void trigger: calling a set...Click method emits null, and a
 * switchMap then reads the current inputs and calls AuthRepository. Because of this, the inputs
 * must be set before the trigger fires. The countdown follows the same pattern: startCountdown
 * feeds countStr, which drives both the enabled state and the label of the verification button.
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
import com.zalsabex.three.repo.api.CheckMobileExistBean;
import com.zalsabex.three.repo.api.CheckRegister;
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.utils.CountdownLiveData;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class RegisterViewModel extends ViewModel {
    private MutableLiveData<String> phoneNumberInput = new MutableLiveData<>("");
    /**
     * Passed to getCode when the verification request fires; if setTokenAuthenticate has not been
     * called first, null is sent.
     */
    private String token, authenticate;
    final LiveData<Event<Resource<String>>> verification;
    private MutableLiveData<String> pwdInput = new MutableLiveData<>("");
    private MutableLiveData<String> confirmPwdInput = new MutableLiveData<>("");
    private MutableLiveData<String> verificationInput = new MutableLiveData<>("");
    final MutableLiveData<Void> verificationClick;
    final LiveData<Event<Resource<Login>>> register;
    final MutableLiveData<Void> registerClick;
    private MutableLiveData<Integer> sellerId;
    private MutableLiveData<String> invitationCodeInput;
    private final MutableLiveData<String> sellerEnterpriseId;
    private final MutableLiveData<String> customerId;
    final LiveData<Event<Resource<CheckRegister>>> checkRegister;
    final MutableLiveData<Void> checkRegisterClick;
    private final MutableLiveData<Void> startCountdown;
    private LiveData<Integer> countStr;
    final MediatorLiveData<Boolean> captchaButtonClickable = new MediatorLiveData<>();
    final MediatorLiveData<Boolean> verificationEnable;
    final MediatorLiveData<Boolean> nextEnable;
    final MediatorLiveData<Boolean> registerEnable;
    final MutableLiveData<Void> checkMobileExist;
    final LiveData<Event<Resource<CheckMobileExistBean>>> checkMobileData;
    private final MutableLiveData<Boolean> agreementClick;
    public LiveData<String> verificationText;

    @Keep
    public RegisterViewModel() {
        // @Keep stops shrinking from removing this no-arg constructor, which a default ViewModel
        // factory needs; it takes the repository from Injection.
        this(Injection.instance().getAuthRepository());
    }

    public RegisterViewModel(AuthRepository authRepository) {
        captchaButtonClickable.addSource(phoneNumberInput, s -> checkCaptchaButtonClickableState());
        sellerId = new MutableLiveData<>(0);
        invitationCodeInput = new MutableLiveData<>();
        verificationClick = new MutableLiveData<>();
        checkMobileExist = new MutableLiveData<>();
        registerClick = new MutableLiveData<>();
        checkRegisterClick = new MutableLiveData<>();
        agreementClick = new MutableLiveData<>(false);
        startCountdown = new MutableLiveData<>();
        // Each startCountdown emission builds and starts a new CountdownLiveData(60000, 1000).
        // switchMap stops observing the previous one, so a restart replaces the running countdown
        // instead of adding a second. Before the first emission, countStr holds null.
        countStr = Transformations.switchMap(startCountdown, v -> {
            CountdownLiveData liveData = new CountdownLiveData(60000, 1000);
            liveData.start();
            return liveData;
        });
        verificationEnable = new MediatorLiveData<>();
        verificationEnable.addSource(phoneNumberInput, s -> checkVerificationButtonEnabledState());
        verificationEnable.addSource(countStr, integer -> checkVerificationButtonEnabledState());
        // null (countdown never started) gives the initial label and 0 gives the plain retry
        // label. Any other value adds the count, so 45 gives 重新获取(45).
        verificationText = Transformations.map(countStr, integer -> {
            if (integer == null) {
                return "获取验证码";
            } else if (integer == 0) {
                return "重新获取";
            } else {
                return "重新获取(" + countStr.getValue() + ")";
            }
        });
        nextEnable = new MediatorLiveData<>();
        // All four sources run the same check, so a change to any one of them re-evaluates the
        // whole Next condition.
        nextEnable.addSource(phoneNumberInput, s -> {
            checkVerification();
        });
        nextEnable.addSource(verificationInput, s -> {
            checkVerification();
        });
        nextEnable.addSource(invitationCodeInput, s -> {
            checkVerification();
        });
        nextEnable.addSource(agreementClick, b -> {
            checkVerification();
        });
        registerEnable = new MediatorLiveData<>();
        registerEnable.addSource(pwdInput, s -> {
            checkRegisterEnable();
        });
        registerEnable.addSource(confirmPwdInput, s -> {
            checkRegisterEnable();
        });
        sellerEnterpriseId = new MutableLiveData<>();
        customerId = new MutableLiveData<>();
        // The inputs are read when the trigger fires, not when this LiveData is built, so each
        // click uses the latest phone number.
        checkMobileData = Transformations.switchMap(checkMobileExist, v -> (Event.wrap(authRepository.checkMobileExist(phoneNumberInput.getValue()))));
        verification = Transformations.switchMap(verificationClick, v -> (Event.wrap(authRepository.getCode(phoneNumberInput.getValue(), token, authenticate))));
        // The password reaches the repository only after DubSha1Md5.MD5Twice. sellerId is 0 unless
        // setSellerId has run, and sellerEnterpriseId and customerId stay null until their setters
        // are called.
        register = Transformations.switchMap(registerClick, v -> (Event.wrap(authRepository.register(phoneNumberInput.getValue(), sellerId.getValue(), DubSha1Md5.MD5Twice(pwdInput.getValue()), sellerEnterpriseId.getValue(), customerId.getValue()))));
        checkRegister = Transformations.switchMap(checkRegisterClick, v -> (Event.wrap(authRepository.checkRegister(phoneNumberInput.getValue(), verificationInput.getValue(), invitationCodeInput.getValue()))));
    }

    public void setPhoneNumber(String s) {
        // Removes the spaces that formatting adds, so 138 0013 8000 becomes 13800138000; a null
        // argument throws NullPointerException.
        s = s.replaceAll(" ", "");
        phoneNumberInput.setValue(s);
    }

    public void setTokenAuthenticate(String token, String authenticate) {
        this.token = token;
        this.authenticate = authenticate;

    }

    public void setPwdInput(String s) {
        pwdInput.setValue(s);

    }

    public void setconfirmPwdInput(String s) {
        confirmPwdInput.setValue(s);

    }

    public void setVerificationInput(String s) {
        verificationInput.setValue(s);

    }

    private void checkCaptchaButtonClickableState() {
        captchaButtonClickable.setValue(checkPhoneNumber(phoneNumberInput.getValue()));
    }

    public void setSellerId(int id) {
        sellerId.setValue(id);

    }

    public void setInvitationCodeInput(String s) {
        invitationCodeInput.setValue(s);

    }

    public void setVerificationClick() {
        // setValue(null) still notifies observers, so each call fires a new request even when no
        // input has changed.
        verificationClick.setValue(null);

    }

    public void setMobileExist() {
        checkMobileExist.setValue(null);

    }

    public void setRegisterClick() {
        registerClick.setValue(null);

    }

    public void setCheckRegisterClick() {
        checkRegisterClick.setValue(null);

    }

    public void setAgreementClick(boolean isClick) {
        agreementClick.setValue(isClick);

    }

    void startCountdown() {
        startCountdown.setValue(null);
    }

    private void checkVerificationButtonEnabledState() {
        boolean enable = false;
        Integer value = countStr.getValue();
        // Enabled only when no countdown is running, that is when the value is null (never
        // started) or 0 (finished); a value of 30 disables it.
        if (value != null && value != 0) {
            enable = false;
        } else {
            enable = true;
        }
        verificationEnable.setValue(checkPhoneNumber(phoneNumberInput.getValue()) && enable);
    }

    private boolean checkPhoneNumber(String phone) {
        // True only for a non-empty string that PhoneUtil.isPhone accepts.
        return !(TextUtils.isEmpty(phone) || !PhoneUtil.isPhone(phone));
    }

    public LiveData<Integer> getCountStr() {
        return countStr;
    }

    private void checkVerification() {
        // Next needs a 4-character code, a valid phone number and an invitation code of exactly 6
        // characters; a 5-character invitation code keeps it false.
        nextEnable.setValue(!TextUtils.isEmpty(verificationInput.getValue()) && verificationInput.getValue().length() == 4
                && checkPhoneNumber(phoneNumberInput.getValue()) && !TextUtils.isEmpty(invitationCodeInput.getValue())
                && invitationCodeInput.getValue().length() == 6);
    }

    private void checkRegisterEnable() {
        // Only length is checked here, at least 6 characters for both fields; isPayPsdSureValid
        // checks that they match.
        registerEnable.setValue(!TextUtils.isEmpty(pwdInput.getValue()) && pwdInput.getValue().length() >= 6 && !TextUtils.isEmpty(confirmPwdInput.getValue())
                && confirmPwdInput.getValue().length() >= 6);
    }

    public boolean isPayPsdSureValid() {
        // False if either password is unset; the comparison is exact and case-sensitive.
        return (pwdInput.getValue() != null) && (confirmPwdInput.getValue() != null)
                && (pwdInput.getValue().equals(confirmPwdInput.getValue()));
    }


    public void setSellerEnterpriseId(String s) {
        sellerEnterpriseId.setValue(s);

    }

    public void setCustomerId(String s) {
        customerId.setValue(s);

    }
}
