/*
 * Holds data shared across the quotation detail screens: the two search keys, the paperboard
 * config for an enterprise id, the corrugated types and the shopping cart count. The config is
 * fetched again each time an enterprise id is set. The corrugated types are requested once, at
 * construction. The cart count is fetched on updateShoppingCartCount, and its text result is
 * turned into an Integer by the mediator in the constructor.
 */
package com.zalsabex.three.home.quotation_new;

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

/**
 * @Desc 报价单详情共享数据
 */
public class ShareQuotationDetailContainNewModel extends ViewModel {

    /**
     * These start without a value, so getValue returns null until the matching setter runs.
     */
    private MutableLiveData<String> searchKey = new MutableLiveData();
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData();
    private MutableLiveData<String> enterpriseIdTrigger = new MutableLiveData();

    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;
    public final LiveData<Resource<List<String>>> searchCurrugatedType;
    public final UserDao userDao;

    private MutableLiveData<Void> shoppingCartRequestNumber = new MutableLiveData<>();
    private LiveData<Resource<String>> shoppingCartNumberResult;
    public MediatorLiveData<Integer> shoppingCartNumber = new MediatorLiveData<>();

    @Keep
    public ShareQuotationDetailContainNewModel() {
        this(Injection.instance().getHomeRepository(), Injection.instance().getUserDao());
    }

    public ShareQuotationDetailContainNewModel(HomeRepository homeRepository, UserDao userDao) {
        this.userDao = userDao;
        // Each setEnterpriseIdTrigger call fetches again, even with the same id. The id is read
        // from the trigger itself, which equals input here.
        paperboardConfig = Transformations.switchMap(enterpriseIdTrigger, input -> homeRepository.getConfig(enterpriseIdTrigger.getValue()));
        // The value stored under "supplier_id" is read once, when this model is built. A change
        // made later does not reach this stream.
        searchCurrugatedType = homeRepository.corrugate((String) KV.get("supplier_id"));
        shoppingCartNumberResult = Transformations.switchMap(shoppingCartRequestNumber, input -> homeRepository.shoppingCartShowCount());
        // Only a successful result with data updates the count, so loading and error states keep
        // the last count shown. The fetch runs only while shoppingCartNumber has an active
        // observer, since that keeps this source active.
        shoppingCartNumber.addSource(shoppingCartNumberResult, resource -> {
            if (resource == null || resource.data == null || resource.status != Status.SUCCESS) {
                return;
            }
            // Empty text and "0" both give 0. Other text goes through Integer.parseInt, so "5"
            // gives 5, while text that is not an integer, such as "5+", throws
            // NumberFormatException.
            if (TextUtils.isEmpty(resource.data) || "0".equals(resource.data)) {
                shoppingCartNumber.setValue(0);
            } else {
                shoppingCartNumber.setValue(Integer.parseInt(resource.data));
            }
        });
    }

    public void setEnterpriseIdTrigger(String enterpriseId) {
        enterpriseIdTrigger.setValue(enterpriseId);
    }

    /**
     * Returns null while nothing has been fetched yet, or while the current resource carries no
     * data, so callers must handle null.
     */
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> paperboardConfigBeanResource = paperboardConfig.getValue();
        return paperboardConfigBeanResource != null && paperboardConfigBeanResource.data != null ? paperboardConfigBeanResource.data : null;
    }

    public MutableLiveData<String> getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey.setValue(searchKey);
    }

    public MutableLiveData<String> getCorrugatedSearchKey() {
        return corrugatedSearchKey;
    }

    public void setCorrugatedSearchKey(String corrugatedSearchKey) {
        this.corrugatedSearchKey.setValue(corrugatedSearchKey);
    }


    /**
     * Each call starts a new count fetch, even while an earlier one is still running.
     */
    public void updateShoppingCartCount() {
        shoppingCartRequestNumber.setValue(null);
    }
}
