/*
 * Drives the main screen's login navigation, logout, user info and message loading through
 * LiveData triggers. Each public action method sets null on a private trigger. The constructor
 * wires each trigger with switchMap to a repository call, so every trigger fires a new request
 * whose Resource reaches observers of request, userInfoRequest, result or requestMessage. Logout
 * success clears the token and posts "toLogin" on toAuth. toMain emits a one-shot Event whenever
 * isLogin becomes true.
 */
package com.zalsabex.three;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.MsgRepository;
import com.zalsabex.three.repo.api.MessageList;
import com.zalsabex.three.repo.api.UserInfoBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

import timber.log.Timber;

public class MainViewModel extends ViewModel {
    private AuthRepository authRepository;
    public final LiveData<User> user;
    final MediatorLiveData<Event<String>> toMain = new MediatorLiveData<>();
    final MediatorLiveData<String> toAuth = new MediatorLiveData<>();
    public LiveData<Resource<MessageList>> requestMessage;

    private MediatorLiveData<Boolean> isLogin = new MediatorLiveData<>();
    private MutableLiveData<Void> toEmptySupplierEvent = new MutableLiveData<>();

    public @Keep
    MainViewModel() {
        this(Injection.instance().getAuthRepository(),
                Injection.instance().getMsgRepository());
    }

    public MainViewModel(AuthRepository authRepository,
                         MsgRepository msgRepository) {
        this.authRepository = authRepository;
        user = authRepository.getUser();

        String supplier = (String) KV.get("supplier_id");
        // The trigger fields declared below are initialised before this constructor body runs, so
        // they are non-null here. switchMap only calls the repository while the result LiveData
        // has an active observer.
        requestMessage = Transformations.switchMap(messageClicked, it -> {
            // supplier_id is read from KV on each click, not once at construction, so the current
            // supplier is used. The request always asks for page 1.
            return msgRepository.getMessages(1, (String) KV.get("supplier_id"));
        });

        // Logout is requested with an empty string argument.
        result = Transformations.switchMap(logoutClicked, t -> authRepository.logout(""));
        request = Transformations.switchMap(refresh, t -> authRepository.getUserInfo());
        // Both refresh and userInfo call getUserInfo. Separate triggers give each caller its own
        // result LiveData.
        userInfoRequest = Transformations.switchMap(userInfo,
                t -> authRepository.getUserInfo());

        // The token is cleared before "toLogin" is posted, so the auth screen starts without it.
        toAuth.addSource(logoutClickedSuccess, t -> {
            authRepository.clearToken();
            toAuth.postValue("toLogin");
        });
        // Only a true value navigates. postValue delivers asynchronously on the main thread.
        toMain.addSource(isLogin, t -> {
            if (t) {
                Timber.w("去主页面");
                toMain.postValue(new Event<>(""));
            }
        });


    }

    public void logout() {
        logoutClicked.setValue(null);
    }

    public void toMain() {
        isLogin.setValue(true);
    }

    public void logoutSuccess() {
        // Resets the new-order release flag before signalling logout success.
        AppOrderFactoryAdapter.setIsNewOrderRelease(false);
        logoutClickedSuccess.setValue(null);
    }

    public LiveData<Resource<UserInfoBean>> request;

    private MutableLiveData<Void> refresh = new MutableLiveData<>();

    private MutableLiveData<Void> userInfo = new MutableLiveData<>();

    public LiveData<Resource<UserInfoBean>> userInfoRequest;

    private final MutableLiveData<Void> logoutClickedSuccess = new MutableLiveData<>();
    private final MutableLiveData<Void> logoutClicked = new MutableLiveData<>();
    public LiveData<Resource<String>> result;
    private final MutableLiveData<Void> messageClicked = new MutableLiveData<>();

    public void setUserInfo() {
        userInfo.setValue(null);
    }

    public void setRefresh() {
        refresh.setValue(null);
    }

    public void clickMessage() {
        messageClicked.setValue(null);
    }

    public void toEmptySupplier() {
        toEmptySupplierEvent.setValue(null);
    }

    public LiveData<Void> getEmptySupplierEvent() {
        return toEmptySupplierEvent;
    }
}
