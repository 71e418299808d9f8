/*
 * Holds the requests behind the empty-supplier page as trigger LiveData, each mapped with
 * switchMap onto a repository call. Setting a trigger value, even null, starts a fresh call, and
 * the matching result LiveData switches to that call's stream. Nothing runs until the fragment
 * observes the result. The change request reads the login user held in userInfo, so that field is
 * filled before the id trigger fires.
 */
package com.zalsabex.three.mine.changesupplier;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.SupplierChangeBean;
import com.zalsabex.three.repo.api.UserInfoBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.vo.Resource;

public class EmptySupplierViewModel extends ViewModel {
    /**
     * Repository taken from Injection when the view model is created; every request below goes
     * through it.
     */
    private AuthRepository authRepository = Injection.instance().getAuthRepository();

    /**
     * Void triggers carry no data; setValue(null) is enough to start a request.
     */
    private MutableLiveData<Void> refreshSupplier = new MutableLiveData<>();
    private MutableLiveData<User> userInfo = new MutableLiveData<>();
    private MutableLiveData<String> enterPriceId = new MutableLiveData<>();
    private MutableLiveData<Void> logoutEvent = new MutableLiveData<>();
    private MutableLiveData<Void> requestUserPermission = new MutableLiveData<>();


    private LiveData<Resource<SupplierBean>> supplierInfo = Transformations.switchMap(refreshSupplier, input -> authRepository.getSupplier());
    /**
     * Reads userInfo at the moment the id arrives, so the user must already be set.
     */
    private LiveData<Resource<SupplierChangeBean>> changeSupplierResult = Transformations.switchMap(enterPriceId, enterPriceId -> authRepository.changeSupplier(enterPriceId, userInfo.getValue()));

    private LiveData<Resource<String>> logoutResult = Transformations.switchMap(logoutEvent, input -> authRepository.logout(""));
    private LiveData<Resource<UserInfoBean>> userPermission = Transformations.switchMap(requestUserPermission, input -> authRepository.getUserInfoByHawk());

    public EmptySupplierViewModel() {
    }

    public void refreshSupplier() {
        refreshSupplier.setValue(null);
    }

    /**
     * Each call starts a change request, even for the same id as before. The stored login user
     * goes with it.
     */
    public void changeSupplier(String enterPriceId) {
        // Parses the stored user JSON. This must come before the id is set, because setting the id
        // runs the mapping above straight away while it is observed, and the mapping reads this
        // value.
        userInfo.setValue(new Gson().fromJson(KV.get("user", ""), User.class));
        this.enterPriceId.setValue(enterPriceId);
    }

    public void logout() {
        logoutEvent.setValue(null);
    }

    public void requestUserPermission() {
        requestUserPermission.setValue(null);
    }

    public LiveData<Resource<SupplierBean>> getSupplierInfo() {
        return supplierInfo;
    }

    public LiveData<Resource<SupplierChangeBean>> getChangeSupplierResult() {
        return changeSupplierResult;
    }

    public LiveData<Resource<String>> logoutResult() {
        return logoutResult;
    }

    public LiveData<Resource<UserInfoBean>> getUserPermission() {
        return userPermission;
    }
}
