/*
 * Holds the ID authentication form as LiveData inputs and derives four things from them: an enable
 * flag, a validation message, the completion request and two image uploads. Each setter writes one
 * input. loginEnable watches six of the inputs and recomputes on any change. setLoginClick fires
 * loginClick, which drives both toastText and result, so both read the inputs' current values at
 * that moment. Each local image path feeds its own upload stream.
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
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class IDAuthenticationViewModel extends ViewModel {

    private MutableLiveData<String> userNameInput = new MutableLiveData<>();
    private MutableLiveData<String> enterpriseNameInput = new MutableLiveData<>();
    private MutableLiveData<String> enterpriseShortNameInput = new MutableLiveData<>();
    /**
     * Starts as an empty string because checkLoginEnable calls length() on its value. The other
     * inputs may stay null, since TextUtils.isEmpty treats null as empty.
     */
    private MutableLiveData<String> idCardInput = new MutableLiveData<>("");
    private MutableLiveData<String> idCardFrontPath = new MutableLiveData<>();
    private MutableLiveData<String> idCardBackPath = new MutableLiveData<>();
    private MutableLiveData<String> idCardFrontLocalPath = new MutableLiveData<>();
    private MutableLiveData<String> idCardBackLocalPath = new MutableLiveData<>();
    /**
     * Neither a source of loginEnable nor checked by toastText, so it may be left unset and is
     * passed to the request as it stands.
     */
    private MutableLiveData<String> qqNumber = new MutableLiveData<>();

    MediatorLiveData<Boolean> loginEnable = new MediatorLiveData<>();
    /**
     * Carries no data; each setValue(null) is a signal that re-runs both toastText and result.
     */
    private MutableLiveData<Void> loginClick;
    LiveData<String> toastText;
    final LiveData<Event<Resource<Login>>> result;

    final LiveData<Event<Resource<String>>> idCardFrontRemotePath;
    final LiveData<Event<Resource<String>>> idCardBackRemotePath;

    @Keep
    public IDAuthenticationViewModel() {
        // @Keep preserves this no-arg constructor from code shrinking so a reflective ViewModel
        // factory can still create it; the repository comes from Injection.
        this(Injection.instance().getAuthRepository());
    }

    public IDAuthenticationViewModel(AuthRepository authRepository) {
        loginEnable.addSource(userNameInput, s -> checkLoginEnable());
        loginEnable.addSource(enterpriseNameInput, s -> checkLoginEnable());
        loginEnable.addSource(idCardInput, s -> checkLoginEnable());
        loginEnable.addSource(idCardFrontPath, s -> checkLoginEnable());
        loginEnable.addSource(idCardBackPath, s -> checkLoginEnable());
        loginEnable.addSource(enterpriseShortNameInput, s -> checkLoginEnable());

        loginClick = new MutableLiveData<>();
        // Returns the prompt for the first empty field, checked in the order name, full name, ID
        // number, short name. When all four are filled it returns an empty string. For example,
        // with only the ID number blank, the third prompt is returned.
        toastText = Transformations.map(loginClick, v -> {
            if (TextUtils.isEmpty(userNameInput.getValue())) {
                return "输入老板姓名";
            }
            if (TextUtils.isEmpty(enterpriseNameInput.getValue())) {
                return "输入企业全称";
            }
            if (TextUtils.isEmpty(idCardInput.getValue())) {
                return "输入有效的身份证号码";
            }
            if (TextUtils.isEmpty(enterpriseShortNameInput.getValue())) {
                return "输入企业简称";
            }
            return "";
        });
        // Every click starts a new complete call with the inputs as they are now, and switchMap
        // drops the previous call's LiveData. Two empty strings and the constant 2 are passed in
        // fixed positions. It runs on each click whatever toastText yields.
        result = Transformations.switchMap(loginClick, v -> Event.wrap(authRepository.complete(
                userNameInput.getValue(),"","",
                enterpriseShortNameInput.getValue(),enterpriseNameInput.getValue(),
                2,idCardInput.getValue(),
                idCardFrontPath.getValue(),idCardBackPath.getValue(),
                qqNumber.getValue())));

        // A null local path maps to AbsentLiveData instead of starting an upload. Any other path
        // calls uploadPic, and a newer path replaces the earlier upload source.
        idCardFrontRemotePath = Transformations.switchMap(idCardFrontLocalPath, v -> {
            if (v == null) {
                return Event.wrap(AbsentLiveData.create());
            } else {
                return Event.wrap(authRepository.uploadPic(v));
            }
        });
        idCardBackRemotePath = Transformations.switchMap(idCardBackLocalPath, v -> {
            if (v == null) {
                return Event.wrap(AbsentLiveData.create());
            } else {
                return Event.wrap(authRepository.uploadPic(v));
            }
        });
    }

    public void setUserNameInput(String userNameInput) {
        this.userNameInput.setValue(userNameInput);
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseNameInput.setValue(enterpriseName);
    }

    public void setEnterpriseShortName(String enterpriseShortName) {
        this.enterpriseShortNameInput.setValue(enterpriseShortName);
    }

    public void setIdCard(String idCard) {
        this.idCardInput.setValue(idCard);
    }

    public void setIDCardFrontPath(String idCardFrontPath) {
        this.idCardFrontPath.setValue(idCardFrontPath);
    }

    public MutableLiveData<String> getIdCardFrontPath() {
        return idCardFrontPath;
    }

    public void setIDCardBackPath(String idCardBackPath) {
        // Uses postValue, so it may be called off the main thread and the value lands later.
        // setIDCardFrontPath uses setValue and must run on the main thread.
        this.idCardBackPath.postValue(idCardBackPath);
    }

    public MutableLiveData<String> getIdCardBackPath() {
        return idCardBackPath;
    }

    public void setIDCardFrontLocalPath(String idCardFrontLocalPath) {
        this.idCardFrontLocalPath.postValue(idCardFrontLocalPath);
    }

    public void setIDCardBackLocalPath(String idCardBackLocalPath) {
        this.idCardBackLocalPath.postValue(idCardBackLocalPath);
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber.setValue(qqNumber);
    }

    private void checkLoginEnable() {
        // True only when name, full name and short name are non-empty, the ID number has at least
        // 18 characters and both remote image paths are set. For example, a 17-character ID keeps
        // it false.
        loginEnable.setValue(!TextUtils.isEmpty(userNameInput.getValue())
                && !TextUtils.isEmpty(enterpriseNameInput.getValue())
                && !TextUtils.isEmpty(enterpriseShortNameInput.getValue())
                && (idCardInput.getValue().length() >= 18
                && !TextUtils.isEmpty(idCardFrontPath.getValue()))
                && !TextUtils.isEmpty(idCardBackPath.getValue()));
    }

    public void setLoginClick() {
        // The observers only use the fact that a value was set, not the null itself.
        loginClick.setValue(null);
    }

}
