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
import com.zalsabex.three.repo.api.EnterpriseBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

import java.util.List;

/**
 * Holds the enterprise certification form (credit type 1) as LiveData, like
 * IDAuthenticationViewModel does for the ID-card form: it works out whether submit is enabled,
 * uploads the chosen licence photo, looks a typed company name up, and turns submit clicks into
 * AuthRepository.complete calls.
 */
public class EnterpriseAuthenticationViewModel extends ViewModel {

    private final MutableLiveData<String> userNameInput = new MutableLiveData<>();
    final MutableLiveData<String> enterpriseNameInput = new MutableLiveData<>("");
    private final MutableLiveData<String> enterpriseShortNameInput = new MutableLiveData<>();
    private final MutableLiveData<String> enterpriseLicenseCodeInput = new MutableLiveData<>("");
    private final MutableLiveData<String> enterpriseLicensePath = new MutableLiveData<>();
    private final MutableLiveData<String> enterpriseLicenseLocalPath = new MutableLiveData<>();
    private final MutableLiveData<String> qqNumber = new MutableLiveData<>();
    /** True while the name was filled from a lookup result; a chosen name is not looked up again. */
    private boolean enterpriseNameChoiced;
    private final MutableLiveData<Void> loginClicked = new MutableLiveData<>();

    final MediatorLiveData<Boolean> loginClickEnable = new MediatorLiveData<>();
    final LiveData<Event<Resource<String>>> enterpriseLicenseRemotePath;
    final LiveData<Event<Resource<Object>>> result;
    final LiveData<Resource<List<EnterpriseBean>>> enterpriseBean;

    @Keep
    public EnterpriseAuthenticationViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public EnterpriseAuthenticationViewModel(AuthRepository authRepository) {
        loginClickEnable.addSource(userNameInput, s -> checkLoginEnable());
        loginClickEnable.addSource(enterpriseNameInput, s -> checkLoginEnable());
        loginClickEnable.addSource(enterpriseShortNameInput, s -> checkLoginEnable());
        loginClickEnable.addSource(enterpriseLicenseCodeInput, s -> checkLoginEnable());
        loginClickEnable.addSource(enterpriseLicensePath, s -> checkLoginEnable());

        // A null local path gives an absent result and no upload.
        enterpriseLicenseRemotePath = Transformations.switchMap(enterpriseLicenseLocalPath, path ->
                path == null ? Event.wrap(AbsentLiveData.create()) : Event.wrap(authRepository.uploadPic(path)));

        // Each click sends the form as it is at click time, as credit type 1 (licence).
        result = Transformations.switchMap(loginClicked, v -> Event.wrap(anyResource(authRepository.complete(
                userNameInput.getValue(), enterpriseLicensePath.getValue(),
                enterpriseLicenseCodeInput.getValue(), enterpriseShortNameInput.getValue(),
                enterpriseNameInput.getValue(), 1, null, null, null, qqNumber.getValue()))));

        // A typed name that was not chosen from a lookup is looked up; an empty or chosen one is
        // not (the screen then gets null and hides the suggestions).
        enterpriseBean = Transformations.switchMap(enterpriseNameInput, name ->
                enterpriseNameChoiced || TextUtils.isEmpty(name)
                        ? AbsentLiveData.create() : authRepository.getEnterpriseMsg(name));
    }

    /** The screen reads only status and message of the answer. */
    @SuppressWarnings("unchecked")
    private static LiveData<Resource<Object>> anyResource(LiveData<? extends Resource<?>> source) {
        return (LiveData<Resource<Object>>) source;
    }

    public void setEnterpriseUserName(String userName) {
        userNameInput.setValue(userName);
    }

    public void setEnterpriseName(String enterpriseName) {
        enterpriseNameInput.setValue(enterpriseName);
    }

    public void setEnterpriseShortName(String shortName) {
        enterpriseShortNameInput.setValue(shortName);
    }

    public void setEnterpriseLicenseCode(String licenseCode) {
        enterpriseLicenseCodeInput.setValue(licenseCode);
    }

    public void setQqNumber(String qq) {
        qqNumber.setValue(qq);
    }

    public void setEnterpriseNameChoiced(boolean choiced) {
        enterpriseNameChoiced = choiced;
    }

    /** The uploaded licence's key, sent with the form. */
    public void setEnterpriseLicensePath(String path) {
        enterpriseLicensePath.setValue(path);
    }

    /** May be called from any thread (the screen fetches an existing licence off the main thread). */
    public void setEnterpriseLicenseLocalPath(String path) {
        enterpriseLicenseLocalPath.postValue(path);
    }

    public void setLoginClicked() {
        loginClicked.setValue(null);
    }

    /**
     * True only when the company's full and short names and the legal person are filled, the
     * social credit code has 18 characters and a licence photo has been uploaded.
     */
    private void checkLoginEnable() {
        loginClickEnable.setValue(!TextUtils.isEmpty(userNameInput.getValue())
                && !TextUtils.isEmpty(enterpriseNameInput.getValue())
                && !TextUtils.isEmpty(enterpriseShortNameInput.getValue())
                && enterpriseLicenseCodeInput.getValue() != null
                && enterpriseLicenseCodeInput.getValue().length() == 18
                && !TextUtils.isEmpty(enterpriseLicensePath.getValue()));
    }
}
