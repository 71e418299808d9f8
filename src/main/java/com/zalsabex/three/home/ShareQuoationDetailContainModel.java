/*
 * Abstract base holding screen state: search keys, a paperboard config fetched again for each
 * enterprise id pushed, and a corrugated type list fetched once from the stored supplier id. It
 * also holds a shopping cart count parsed from repository text and an integer class type. There is
 * no no-argument constructor, so subclasses must pass the repository and DAO. The derived LiveData
 * only call HomeRepository after their trigger is set and while they are observed.
 */
package com.zalsabex.three.home;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public abstract class ShareQuoationDetailContainModel extends ViewModel {

    private MutableLiveData<String> searchKey = new MutableLiveData<>();
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData<>();
    private MutableLiveData<String> enterpriseIdTrigger = new MutableLiveData<>();
    public MediatorLiveData<PaperboardConfigBean> paperboardConfigData = new MediatorLiveData<>();
    private MutableLiveData<Void> shoppingCartRequestNumber = new MutableLiveData<>();
    public MediatorLiveData<Integer> shoppingCartNumber = new MediatorLiveData<>();
    private MutableLiveData<Integer> classType = new MutableLiveData<Integer>(0);
    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;
    public final LiveData<Resource<List<String>>> searchCurrugatedType;
    private LiveData<Resource<String>> shoppingCartNumberResult;
    public final UserDao userDao;


    @SuppressWarnings("ConstantConditions")
    public ShareQuoationDetailContainModel(HomeRepository homeRepository,
                                           UserDao userDao) {

        this.userDao = userDao;

        // switchMap cancels interest in the previous config request when a new id arrives; s
        // equals the trigger's current value.
        paperboardConfig = Transformations.switchMap(enterpriseIdTrigger,
                s -> homeRepository.getConfig(enterpriseIdTrigger.getValue()));
        // This is queried once when the model is built, so a supplier id stored afterwards has no
        // effect on it.
        searchCurrugatedType = homeRepository.corrugate((String) KV.get("supplier_id"));

        shoppingCartNumberResult = Transformations.switchMap(shoppingCartRequestNumber,
                v -> homeRepository.shoppingCartShowCount());
        // Only a SUCCESS resource with non-null data changes the count. Empty text or "0" becomes
        // 0, other text such as "12" is parsed to 12, and loading or error states keep the last
        // value.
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
     * Returns null until a config resource with data has been delivered to paperboardConfig.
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
        // Each call dispatches even though the value is always null, so every call triggers a new
        // count request through the switchMap.
        shoppingCartRequestNumber.setValue(null);
    }

    public int getClassType() {
        // classType starts at 0 and setClassType only takes an int, so the unboxing here never
        // meets null.
        return classType.getValue();
    }

    public void setClassType(int class_type) {
        classType.setValue(class_type);
    }
}
