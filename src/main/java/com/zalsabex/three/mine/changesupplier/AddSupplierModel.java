/*
 * Holds the invite code, the selected user id and the logged-in User as LiveData inputs.
 * buyerResult and addSupplierResult are switchMaps over the first two, so each new value starts a
 * fresh repository request and observers see only the latest one. The add request reads userData
 * when userIdData changes, so setUserData must run first.
 */
package com.zalsabex.three.mine.changesupplier;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.BuyerInfoBean;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.vo.Resource;

public class AddSupplierModel extends ViewModel {

    private final MutableLiveData<String> inviteCodeData = new MutableLiveData<>();
    private final MutableLiveData<String> userIdData = new MutableLiveData<>();
    private final MutableLiveData<User> userData = new MutableLiveData<>();

    public LiveData<Resource<BuyerInfoBean>> buyerResult;
    public LiveData<Resource<SupplierBean>> addSupplierResult;

    /**
     * No-arg constructor used by the default ViewModel factory; it takes the repository from
     * Injection.
     */
    @Keep
    public AddSupplierModel() {
        this(Injection.instance().getAuthRepository());
    }

    public AddSupplierModel(AuthRepository repository) {
        buyerResult = Transformations.switchMap(inviteCodeData,
                input -> repository.inviteCodeBuyer(inviteCodeData.getValue()));
        addSupplierResult = Transformations.switchMap(userIdData, input ->
                repository.addSupplier(userIdData.getValue(),userData.getValue()));
    }

    /**
     * setValue requires the main thread under LiveData's rules; all three setters share this.
     */
    public void setBuyerInfo(String inviteCode) {
        inviteCodeData.setValue(inviteCode);
    }

    public void setUserId(String userId) {
        userIdData.setValue(userId);
    }

    public void setUserData(User data) {userData.setValue(data);}
}
