/*
 * Loads and filters quotation details for one enterprise. Setting enterpriseId drives switchMap
 * chains that fetch the quotation detail into res and a QR code into qrCode.
 * startErpOrderInvalidate and setCheckOrder trigger order calls whose results appear in
 * resultOrder and in the faker-order result. searchQuoationBean filters the materials in res into
 * productList while keeping selected items. Repository calls run only while their result LiveData
 * is observed.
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
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class BasicsQuoationDetailViewModel extends ViewModel {
    public LiveData<Resource<QuotationsDetailsBean>> result;
    /**
     * This is the working list that searchQuoationBean adds to and removes from. setProductList
     * stores the caller's own list here, so later searches change that list in place.
     */
    private List<BasicsQuoationBean.Material> productList = new ArrayList<>();
    /**
     * searchKey and corrugatedSearchKey only store strings for their getters. Both start as "".
     */
    private final MutableLiveData<String> searchKey = new MutableLiveData("");
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData("");
    public LiveData<Resource<BasicsQuoationBean>> res;
    public LiveData<Resource<QrCode>> qrCode;

    /**
     * Because the initial value is "", res and qrCode start a request with "" as soon as they are
     * observed, even before setEnterpriseId is called.
     */
    private MutableLiveData<String> enterpriseId = new MutableLiveData("");
    /**
     * checkOrder is not read by any switchMap directly. Each value it receives is forwarded into
     * fakerOrderInvalidateRequest by the addSource below.
     */
    MutableLiveData<Void> checkOrder = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> resultOrder;

    private OrderRepository orderRepository;
    private MediatorLiveData<Void> fakerOrderInvalidateRequest;
    private MutableLiveData<Void> erpOrderInvalidate;
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

    @Keep
    public BasicsQuoationDetailViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public BasicsQuoationDetailViewModel(HomeRepository homeRepository) {
        orderRepository = Injection.instance().getOrderRepository();
        fakerOrderInvalidateRequest = new MediatorLiveData<>();
        erpOrderInvalidate = new MutableLiveData<>();
        // res and qrCode both switch on enterpriseId, so every id change starts both requests. The
        // qrCode request does not use the id.
        res = Transformations.switchMap(enterpriseId, id -> homeRepository.getBasicsQuoationDetail(enterpriseId.getValue()));
        qrCode = Transformations.switchMap(enterpriseId, id -> homeRepository.qrcode());
        // resultOrder reads enterpriseId when startErpOrderInvalidate fires, so it uses whatever
        // id is current at that moment.
        resultOrder = Transformations.switchMap(erpOrderInvalidate, v -> homeRepository.checkedOrder(enterpriseId.getValue()));
        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, v -> orderRepository.fakerOrderInvalidate());
        // Each value on checkOrder is re-emitted as a null request, which triggers
        // fakerOrderInvalidate. This source is active only while the request LiveData has an
        // active observer, such as through an observed fakerOrderInvalidateResult.
        fakerOrderInvalidateRequest.addSource(checkOrder, v -> {
            fakerOrderInvalidateRequest.setValue(null);
        });
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId.setValue(enterpriseId);
    }

    public void setCheckOrder() {
        checkOrder.setValue(null);
    }

    public String getCorrugatedSearchKey() {
        return corrugatedSearchKey.getValue();
    }

    public void setCorrugatedSearchKey(String corrugatedSearchKey) {
        this.corrugatedSearchKey.setValue(corrugatedSearchKey);
    }

    public String getSearchKey() {
        return searchKey.getValue();
    }

    public void setSearchKey(String key) {
        searchKey.setValue(key);
    }

    public List<BasicsQuoationBean.Material> getProductList() {
        return productList;
    }

    public void setProductList(List<BasicsQuoationBean.Material> productList) {
        this.productList = productList;
    }

    /**
     * Filters the product list by the key (material code, corrugated type or weight),
     * then by the given corrugated types; unmatched items are dropped unless selected.
     */
    public void searchQuoationBean(String key, String... typeString) {
        // If nothing has been loaded yet, the call does nothing and productList stays as it was.
        if (res.getValue() != null && res.getValue().data != null) {
            for (BasicsQuoationBean.Material item : res.getValue().data.getMaterials()) {
                // The key is lowercased once an item has a non-null material code or corrugated
                // type, so it must be non-null in that case. Weight matching is case-sensitive
                // against StringUtils.getWeiString. Example: key "ab" matches material code
                // "XAB1".
                if((item.getMaterialCode() !=null && item.getMaterialCode().toLowerCase().contains(key.toLowerCase())) ||
                        (item.getCorrugatedType()!=null && item.getCorrugatedType().toLowerCase().contains(key.toLowerCase())) ||
                        (item.getWeights()!=null && StringUtils.getWeiString(item.getWeights()).contains(key))){
                    // A matching item is appended only once. The contains, indexOf and remove
                    // checks rely on Material's equals.
                    if (!productList.contains(item)) {
                        productList.add(item);
                    }
                } else {
                    int pos = productList.indexOf(item);
                    if (pos != -1) {
                        // A selected item stays in the list even when it does not match the key.
                        if (!productList.get(pos).isSelect()) {
                            productList.remove(item);
                        }
                    }
                }
            }

            // The second pass walks productList once for each type string. An empty type string
            // passes every item, and other type strings must equal the corrugated type, ignoring
            // case. Example: with type "B" and items of type "b", selected "C" and unselected "C",
            // newList ends as the "b" item and the selected "C" item.
            List<BasicsQuoationBean.Material> newList = new ArrayList<>();
            for (int i = 0; i < typeString.length; i++) {
                for (BasicsQuoationBean.Material item : productList) {
                    if (typeString[i].equals("") || (item.getCorrugatedType() != null && item.getCorrugatedType().toLowerCase().equals(typeString[i].toLowerCase()))) {
                        newList.add(item);
                    } else {
                        int pos = productList.indexOf(item);
                        if (pos != -1) {
                            if (!productList.get(pos).isSelect()) {
                                newList.remove(item);
                            } else if (!newList.contains(item)) {
                                newList.add(item);
                            }
                        }
                    }
                }
            }

            // When no type strings are given, productList keeps the result of the key filter only.
            if (typeString.length > 0) {
                productList.clear();
                productList.addAll(newList);
            }
        }
    }

    public void startErpOrderInvalidate() {
        erpOrderInvalidate.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }

}
