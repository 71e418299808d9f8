/*
 * Turns trigger values into repository calls through switchMap, so each new trigger value starts a
 * fresh request and observers see its Resource states. Setting refresh reloads both the supplier
 * list and the user info; change and logout pass their values on. The stored User is read only
 * when a change fires, so setUserData must come first.
 */
package com.zalsabex.three.mine.changesupplier;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.SupplierChangeBean;
import com.zalsabex.three.repo.api.UserInfoBean;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.vo.Resource;

public class ChangeSupplierViewModel extends ViewModel {


    /**
     * A Void trigger: setValue(null) still counts as a new value, so each call restarts both
     * refresh-driven loads.
     */
    private MutableLiveData<Void> refresh = new MutableLiveData<>();    //刷新数据
    public LiveData<Resource<SupplierBean>> result;
    public LiveData<Resource<SupplierChangeBean>> changeSupplierResult;
    private final MutableLiveData<String> logoutClicked = new MutableLiveData<>();
    public LiveData<Resource<String>> logoutResult;
    private final MutableLiveData<String> changeSupplier = new MutableLiveData<>();
    private final MutableLiveData<User> userData = new MutableLiveData<>();//传值User对象
    public LiveData<Resource<UserInfoBean>> userResult;

    @Keep
    public ChangeSupplierViewModel() {
        // Takes the repository from Injection; @Keep preserves this constructor for the reflective
        // creation that ViewModelProviders uses.
        this(Injection.instance().getAuthRepository());
    }

    public ChangeSupplierViewModel(AuthRepository repository) {
        result = Transformations.switchMap(refresh, input -> repository.getSupplier());
        // Reads userData at trigger time, so a change fired before setUserData sends a null user.
        changeSupplierResult = Transformations.switchMap(changeSupplier, input -> repository.changeSupplier(changeSupplier.getValue(), userData.getValue()));
        logoutResult = Transformations.switchMap(logoutClicked, source -> repository.logout(logoutClicked.getValue()));
        userResult = Transformations.switchMap(refresh, input -> repository.getUserInfo());//获取用户信息
    }

    public void setRefresh() {
        refresh.setValue(null);
    }

    public void logout(String token) {
        logoutClicked.setValue(token);
    }

    public void change(String supplierId) {
        changeSupplier.setValue(supplierId);
    }

    public void setUserData(User user) {
        userData.setValue(user);
    }

}
