/*
 * Holds screen state: two search keys that views set and observe, and a paperboard config fetched
 * again whenever a new enterprise id is pushed. It also holds a corrugated type list fetched once
 * from the stored supplier id, and a shopping cart count turned from repository text into an
 * Integer. The derived LiveData only call HomeRepository after their trigger has been set and
 * while something observes them. getPaperboardConfig reads the last delivered config
 * synchronously.
 */
package com.zalsabex.three.home;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class ShareGroupActivityListContainModel extends ViewModel {
    private MutableLiveData<String> searchKey = new MutableLiveData<>();
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData<>();
    private MutableLiveData<String> enterpriseIdTrigger = new MutableLiveData<>();
    public MediatorLiveData<PaperboardConfigBean> paperboardConfigData = new MediatorLiveData<>();
    private MutableLiveData<Void> shoppingCartRequestNumber = new MutableLiveData<>();
    public MediatorLiveData<Integer> shoppingCartNumber = new MediatorLiveData<>();

    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;
    public final LiveData<Resource<List<String>>> searchCurrugatedType;
    private LiveData<Resource<String>> shoppingCartNumberResult;
    public final UserDao userDao;

    /**
     * The default ViewModel factory needs a no-argument constructor, so dependencies are taken
     * from Injection here.
     */
    @Keep
    public ShareGroupActivityListContainModel() {
        this(Injection.instance().getHomeRepository(), Injection.instance().getUserDao());
    }

    @SuppressWarnings("ConstantConditions")
    public ShareGroupActivityListContainModel(HomeRepository homeRepository,
                                              UserDao userDao) {
        this.userDao = userDao;

        // switchMap drops the previous config request when a new id arrives; s is the same value
        // as the trigger's current value.
        paperboardConfig = Transformations.switchMap(enterpriseIdTrigger,
                    s -> homeRepository.getConfig(enterpriseIdTrigger.getValue()));
        // This runs once at construction, so a supplier id stored later does not change this list.
        searchCurrugatedType = homeRepository.corrugate((String) KV.get("supplier_id"));

        shoppingCartNumberResult = Transformations.switchMap(shoppingCartRequestNumber,
                v -> homeRepository.shoppingCartShowCount());
        // Only a SUCCESS resource with non-null data updates the count, so loading and error
        // states keep the last number. For example, "" or "0" gives 0 and "3" gives 3.
        shoppingCartNumber.addSource(shoppingCartNumberResult, resource -> {
            if(null != resource && null != resource.data && resource.status == Status.SUCCESS) {
                if(TextUtils.isEmpty(resource.data) || "0".equals(resource.data)){
                    shoppingCartNumber.setValue(0);
                } else {
                    shoppingCartNumber.setValue(Integer.parseInt(resource.data));
                }
            }
        });
    }

    public void setEnterpriseIdTrigger(String enterpriseId) {
        enterpriseIdTrigger.setValue(enterpriseId);
    }

    /**
     * Returns null until a config resource with data has been delivered, which needs a set
     * enterprise id and an active observer on paperboardConfig.
     */
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> result = paperboardConfig.getValue();
        if (result == null || result.data == null) {
            return null;
        } else {
            return result.data;
        }
    }

    public MutableLiveData<String> getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String key) {
        searchKey.setValue(key);
    }

    public MutableLiveData<String> getCorrugatedSearchKey() {
        return corrugatedSearchKey;
    }

    public void setCorrugatedSearchKey(String key) {
        corrugatedSearchKey.setValue(key);
    }

    /*获取客户购物车数量*/
    public void updateShoppingCartCount() {
        // Setting null again still dispatches, so each call makes the switchMap request a fresh
        // count from the repository.
        shoppingCartRequestNumber.setValue(null);
    }
}
