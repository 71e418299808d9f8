/*
 * Holds the search state for the all-materials screen. Setting a search key triggers a repository
 * search for the current enterprise id. startFakerOrderInvalidate triggers an order-repository
 * call whose result is exposed as LiveData. Both results are built with switchMap, so the
 * repository is called only while the result LiveData is observed, and each new trigger replaces
 * the previous request.
 */
package com.zalsabex.three.home.basicsquoation;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class AllMaterialsViewModel extends ViewModel {

    private final MutableLiveData<String> _keyInput = new MutableLiveData();
    public final MutableLiveData<String> enterpriseId = new MutableLiveData<>();
    public final LiveData<Resource<List<BasicsQuoationBean.Material>>> searchRequest;
    private OrderRepository orderRepository;
    private MediatorLiveData<Void> fakerOrderInvalidateRequest;
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

    @Keep
    public AllMaterialsViewModel() {
        // The no-argument constructor takes the repository from Injection so that the default
        // ViewModel factory can create the instance.
        this(Injection.instance().getHomeRepository());
    }

    public AllMaterialsViewModel(HomeRepository homeRepository) {
        orderRepository = Injection.instance().getOrderRepository();
        fakerOrderInvalidateRequest = new MediatorLiveData<>();
        // The enterprise id is read when the key changes. setEnterpriseId must therefore run
        // before setSearchKey, and changing the id alone does not repeat the search.
        searchRequest = Transformations.switchMap(_keyInput, keyword -> homeRepository.searchMaterials(getEnterpriseId(), _keyInput.getValue()));
        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, v -> orderRepository.fakerOrderInvalidate());
    }

    public void setSearchKey(String key) {
        _keyInput.setValue(key);
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId.setValue(enterpriseId);
    }

    public String getEnterpriseId() {
        return enterpriseId.getValue();
    }

    public void startFakerOrderInvalidate() {
        // Setting null still counts as a new value and fires the switchMap, so every call starts a
        // fresh request.
        fakerOrderInvalidateRequest.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }

}
