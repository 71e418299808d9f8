/*
 * Holds the state for an original quotation detail screen. Setting the enterprise id starts three
 * repository loads: material data, frequently purchased materials and a QR code. Two Void triggers
 * start order checks, one through HomeRepository.checkedOrder and one through
 * OrderRepository.fakerOrderInvalidate. The search methods filter the loaded materials into
 * productList, choose their source by isAlways, and keep entries the user has selected. Each
 * switchMap result runs its request only while it is observed, and every setter uses setValue, so
 * calls belong on the main thread.
 */
package com.zalsabex.three.home.originalquotation;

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
import com.zalsabex.three.repo.api.PaperCommMaterialBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OriginalQuotationDetailViewModel extends ViewModel {
    public LiveData<Resource<QuotationsDetailsBean>> result;
    /**
     * Has no initial value, and searchQuoationBean unboxes it, so setIsAlways must run before any
     * search.
     */
    public MutableLiveData<Boolean> isAlways = new MutableLiveData<>();
    /**
     * Holds the search results shown to the user. Both search methods edit this list in place, so
     * a list handed in through setProductList or read through getProductList sees every change.
     */
    private List<BasicsQuoationBean.Material> productList = new ArrayList<>();
    private final MutableLiveData<String> searchKey = new MutableLiveData<>("");
    private final MutableLiveData<String> corrugatedSearchKey = new MutableLiveData<>("");
    /**
     * Starts out holding a value, so res, alwaysRes and qrCode issue requests as soon as they are
     * observed, even before setEnterpriseId is called.
     */
    private final MutableLiveData<String> enterpriseId = new MutableLiveData<>("");
    /**
     * Each setValue(null) counts as a new event even though the value stays null, so every
     * setCheckOrder call can start another fakerOrderInvalidate request.
     */
    MutableLiveData<Void> checkOrder = new MutableLiveData<>();
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();

    @Keep
    public OriginalQuotationDetailViewModel() {
        this(Injection.instance().getHomeRepository());
    }


    public void setEnterpriseId(String id) {
        this.enterpriseId.setValue(id);
    }

    /**
     * The event is relayed through fakerOrderInvalidateRequest into fakerOrderInvalidateResult,
     * and nothing is sent unless that result is observed.
     */
    public void setCheckOrder() {
        this.checkOrder.setValue(null);
    }

    public Boolean getIsAlways() {
        return isAlways.getValue();
    }

    public void setIsAlways(boolean isAlways) {
        this.isAlways.setValue(isAlways);
    }

    public String getCorrugatedSearchKey() {
        return corrugatedSearchKey.getValue();
    }

    public void setCorrugatedSearchKey(String searchKey) {
        this.corrugatedSearchKey.setValue(searchKey);
    }

    public String getSearchKey() {
        return searchKey.getValue();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey.setValue(searchKey);
    }


    /**
     * Field initializers run before this body, including fakerOrderInvalidateRequest and
     * erpOrderInvalidate declared further down, so the sources used here are already non-null.
     */
    public OriginalQuotationDetailViewModel(HomeRepository homeRepository) {
        // The lambda reads enterpriseId directly instead of using id, and at dispatch both hold
        // the same value. switchMap drops the previous request's LiveData whenever a new id
        // arrives.
        res = Transformations.switchMap(enterpriseId, id ->
                homeRepository.getOriginalQuotationDetail(enterpriseId.getValue()));
        alwaysRes =Transformations.switchMap(enterpriseId, id ->
                homeRepository.getOriginalQuotationAlwaysDetail(enterpriseId.getValue()));
        // Ignores the id and reloads the QR code each time the enterprise id is set.
        qrCode = Transformations.switchMap(enterpriseId, id ->
                homeRepository.qrcode());
        // Reads the enterprise id current at trigger time, so setEnterpriseId has to come before
        // startErpOrderInvalidate.
        resultOrder = Transformations.switchMap(erpOrderInvalidate, v ->
                homeRepository.checkedOrder(enterpriseId.getValue()));
        fakerOrderInvalidateResult = Transformations.switchMap(
                fakerOrderInvalidateRequest, v -> orderRepository.fakerOrderInvalidate());
        // The mediator forwards each checkOrder event. This source is active only while the
        // mediator has an active observer, which happens when fakerOrderInvalidateResult is
        // observed.
        fakerOrderInvalidateRequest.addSource(checkOrder, v ->
                fakerOrderInvalidateRequest.setValue(null));
    }

    //产品结构材料数据
    public LiveData<Resource<BasicsQuoationBean>> res;
    /**
     * Loaded from getOriginalQuotationAlwaysDetail; searchAlways reads its frequently purchased
     * materials.
     */
    public LiveData<Resource<PaperCommMaterialBean>> alwaysRes;
    public LiveData<Resource<QrCode>> qrCode;
    public LiveData<Resource<Boolean>> resultOrder;

    public List<BasicsQuoationBean.Material> getProductList() {
        return productList;
    }

    public void setProductList(List<BasicsQuoationBean.Material> productList) {
        this.productList = productList;
    }

    /**
     * Dispatches on isAlways: true searches the frequently purchased materials from alwaysRes, and
     * false searches the materials from res. The Boolean is unboxed, so this throws if isAlways
     * was never set. The key must be non-null because both branches call toLowerCase on it.
     */
    public void searchQuoationBean(String key, String... searchItems) {
        if (getIsAlways()) {
            searchAlways(key, searchItems);
        } else {
            searchPaperData(key, searchItems);
        }
    }

    /**
     * Runs in two passes. First it adds materials whose code or corrugated type contains the key,
     * or whose weight equals it exactly, and drops the rest unless they are selected. Then, if any
     * searchItems are given, it keeps only entries whose corrugated type contains one of them,
     * each once, and the selected ones.
     */
    private void searchAlways(String key, String[] searchItems) {
        // Does nothing until alwaysRes holds loaded data, which needs an observer on alwaysRes.
        if (alwaysRes.getValue() != null && alwaysRes.getValue().data != null) {
            // Code and corrugated type are compared case-insensitively, but weight must equal the
            // key exactly. Key 12 does not match weight 120 here, while searchPaperData would
            // match it.
            for (BasicsQuoationBean.Material material : alwaysRes.getValue().data.getFrequentlyPurchasedMaterials()) {
                //判断是否包含key
                if (material.getMaterialCode().toLowerCase().contains(key.toLowerCase())
                        || material.getCorrugatedType().toLowerCase().contains(key.toLowerCase())
                        || (material.getWeight() != null && material.getWeight().equals(key))) {
                    if (!productList.contains(material)) {
                        productList.add(material);
                    }
                } else {
                    //移除
                    int index = productList.indexOf(material);
                    // A selected material stays in the list even when it no longer matches the
                    // key.
                    if (index != -1 && !(productList.get(index).isSelect())) {
                        productList.remove(material);
                    }
                }
            }
            //判断searchItems里是否存在
            List<BasicsQuoationBean.Material> tempList = new ArrayList<BasicsQuoationBean.Material>();
            // With no searchItems this loop does nothing and the result of the key pass stands.
            // tempList is ordered by searchItems first and then by productList, and each material
            // goes in at most once.
            for (int i = 0; i < searchItems.length; i++) {
                for (BasicsQuoationBean.Material material : productList) {
                    if (material.getCorrugatedType().toLowerCase().contains(searchItems[i].toLowerCase())) {
                        if (!tempList.contains(material)) {
                            tempList.add(material);
                        }
                    } else {
                        //保留已选中
                        int index = productList.indexOf(material);
                        // A selected entry is kept whatever the search items are.
                        if (index != -1 && productList.get(index).isSelect() && !tempList.contains(material)) {
                            tempList.add(material);
                        }
                    }
                }
            }
            // Clearing and refilling keeps the same list object instead of swapping it.
            if (searchItems.length > 0) {
                productList.clear();
                productList.addAll(tempList);
            }

        }
    }


    /**
     * Runs the same two passes as searchAlways, but over the materials from res. The key matches
     * the base paper code case-insensitively, and the weight's text as a case-sensitive substring,
     * so key 12 matches a weight whose text is 120. The searchItems pass also tests the base paper
     * code, not the corrugated type.
     */
    private void searchPaperData(String key, String[] searchItems) {
        if (res.getValue() != null && res.getValue().data != null) {
            for (BasicsQuoationBean.Material material : res.getValue().data.getMaterials()) {
                //判断是否包含key
                if (material.getBasepaperCode().toLowerCase().contains(key.toLowerCase())
                        || (material.getWeight() + "").contains(key) ) {
                    if (!productList.contains(material)) {
                        productList.add(material);
                    }
                } else {
                    //移除
                    int index = productList.indexOf(material);
                    if (index != -1 && !(productList.get(index).isSelect())) {
                        productList.remove(material);
                    }
                }
            }
            //判断searchItems里是否存在
            List<BasicsQuoationBean.Material> tempList = new ArrayList<BasicsQuoationBean.Material>();
            for (int i = 0; i < searchItems.length; i++) {
                for (BasicsQuoationBean.Material material : productList) {
                    if (material.getBasepaperCode().toLowerCase().contains(searchItems[i].toLowerCase())) {
                        if (!tempList.contains(material)) {
                            tempList.add(material);
                        }
                    } else {
                        //保留已选中
                        int index = productList.indexOf(material);
                        if (index != -1 && productList.get(index).isSelect() && !tempList.contains(material)) {
                            tempList.add(material);
                        }
                    }
                }
            }
            if (searchItems.length > 0) {
                productList.clear();
                productList.addAll(tempList);
            }
        }
    }

    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;
    /**
     * Relays checkOrder events into fakerOrderInvalidateResult, as wired in the constructor.
     */
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();
    private MutableLiveData<Void> erpOrderInvalidate = new MutableLiveData<>();

    /**
     * Each call re-runs homeRepository.checkedOrder through resultOrder, even when the enterprise
     * id is unchanged.
     */
    public void startErpOrderInvalidate() {
        erpOrderInvalidate.setValue(null);
    }
    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }



}
