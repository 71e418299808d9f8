/*
 * Exposes two account-deregistration requests to the UI as LiveData. A call to an event method
 * pushes a signal into a request MutableLiveData, and a switchMap turns each signal into a fresh
 * repository call whose Resource results reach the matching getter. The result LiveData are built
 * once in the constructor, so observers can attach before the first event.
 */
package com.zalsabex.three.mine.unregister;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.UnRegisterBean;
import com.zalsabex.three.vo.Resource;

public class UnRegisterAccountViewModel extends ViewModel {

    private AuthRepository authRepository;

    /**
     * Void-typed triggers: only the fact of an update matters, so setValue(null) is enough to fire
     * the switchMap built on them.
     */
    private MutableLiveData<Void> checkUnRegisterRequest;

    private MutableLiveData<Void> unRegisterAccountRequest;

    private LiveData<Resource<UnRegisterBean>> checkUnRegisterResult;

    private LiveData<Resource<UnRegisterBean>> unRegisterAccountResult;

    public UnRegisterAccountViewModel() {
        this.authRepository = Injection.instance().getAuthRepository();

        checkUnRegisterRequest = new MutableLiveData<>();
        unRegisterAccountRequest = new MutableLiveData<>();

        // switchMap reruns the lambda on every setValue, even when the value is the same null
        // again. It drops the previous repository LiveData, so only the newest request's updates
        // reach observers.
        checkUnRegisterResult = Transformations.switchMap(checkUnRegisterRequest, input -> authRepository.checkUnRegisterAccount());

        unRegisterAccountResult = Transformations.switchMap(unRegisterAccountRequest, input -> authRepository.unRegisterAccount());

    }

    public void checkUnRegisterEvent() {
        checkUnRegisterRequest.setValue(null);
    }

    public void unRegisterAccountEvent() {
        unRegisterAccountRequest.setValue(null);
    }

    public LiveData<Resource<UnRegisterBean>> getCheckUnRegisterResult() {
        return checkUnRegisterResult;
    }

    public LiveData<Resource<UnRegisterBean>> getUnRegisterAccountResult() {
        return unRegisterAccountResult;
    }

}
