/*
 * Runs a logout through the auth repository on demand. Each call to logout puts a value into a
 * trigger LiveData, and result switches to the LiveData the repository returns for that request.
 * clearTokenUser is separate: it only clears the repository's cache.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.vo.Resource;

public class SettingViewModel extends ViewModel {

    public LiveData<Resource<String>> result;
    private final MutableLiveData<Void> logoutClicked = new MutableLiveData();
    private AuthRepository authRepository;

    @Keep
    public SettingViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public SettingViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
        // switchMap calls the repository only when logoutClicked gets a value, so no logout
        // request runs at construction, and each later logout() starts a new one.
        result = Transformations.switchMap(logoutClicked, o -> authRepository.logout(""));
    }

    public void logout() {
        logoutClicked.setValue(null);
    }

    public void clearTokenUser() {
        authRepository.clearCache();
    }

}
