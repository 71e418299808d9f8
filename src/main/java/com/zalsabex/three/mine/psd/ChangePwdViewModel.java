/*
 * Holds the change-password form state: the old, new and confirmation passwords as LiveData, plus
 * a mediator that recomputes whether the change button is enabled whenever any of them changes. A
 * click trigger starts the repository request. Text is pushed in through the setters, the match
 * and difference checks are offered for use before clicking, and changePwd carries the result.
 */
package com.zalsabex.three.mine.psd;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class ChangePwdViewModel extends ViewModel {
    public MutableLiveData<String> oldPwd = new MutableLiveData<>("");
    public MutableLiveData<String> pwd = new MutableLiveData<>("");
    public MutableLiveData<String> pwdSure = new MutableLiveData<>("");
    /**
     * Void trigger; setValue(null) still notifies observers, so every click fires the switchMap
     * even though the value never changes.
     */
    private final MutableLiveData<Void> nextButtonClicked = new MutableLiveData<>();
    final MediatorLiveData<Boolean> changeButtonEnabled = new MediatorLiveData<>();
    final LiveData<Event<Resource<String>>> changePwd;

    @Keep
    public ChangePwdViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public ChangePwdViewModel(AuthRepository authRepository) {
        changeButtonEnabled.addSource(oldPwd, s -> checkLoginButtonEnableState());
        changeButtonEnabled.addSource(pwd, s -> checkLoginButtonEnableState());
        changeButtonEnabled.addSource(pwdSure, s -> checkLoginButtonEnableState());

        // switchMap only runs while changePwd has an active observer. Each click reads the current
        // values, passes both through DubSha1Md5.MD5Twice, and switches to the new request's
        // LiveData.
        changePwd = Transformations.switchMap(nextButtonClicked, it -> Event.wrap(authRepository.modifyPassword(
                DubSha1Md5.MD5Twice(pwd.getValue()),
                DubSha1Md5.MD5Twice(oldPwd.getValue()))));
    }

    void setOldPwd(String oldPwd) {
        this.oldPwd.setValue(oldPwd);
    }

    void setPwd(String pwd) {
        this.pwd.setValue(pwd);
    }

    void setPwdSure(String pwdSure) {
        this.pwdSure.setValue(pwdSure);
    }

    void clickNextButton() {
        nextButtonClicked.setValue(null);
    }


    public boolean isPayPsdSureValid() {
        return pwd.getValue() != null
                && pwdSure.getValue() != null
                && pwd.getValue().equals(pwdSure.getValue());
    }

    public boolean isOldAndNewPwdValid() {
        return pwd.getValue() != null
                && oldPwd.getValue() != null
                && !pwd.getValue().equals(oldPwd.getValue());
    }

    public void checkLoginButtonEnableState() {
        changeButtonEnabled.setValue(isPwdValid(oldPwd.getValue())
                && isPwdValid(pwd.getValue())
                && isPwdValid(pwdSure.getValue()));
    }

    /**
     * Length bounds are inclusive: 6 and 18 characters pass, while 5 or 19 fail. The initial empty
     * string fails, so the button starts disabled.
     */
    private boolean isPwdValid(String pwd) {
        return pwd != null
                && pwd.length() >= 6
                && pwd.length() <= 18;
    }
}
