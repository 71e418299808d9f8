/*
 * Holds the state of a fixation-quotation screen and exposes the screen's server calls as
 * LiveData. Each public result LiveData is a switchMap over a trigger: setting requirementOrderId
 * reloads the order details and the QR code, while the Void triggers (checkOrder,
 * erpOrderInvalidate, nextCheckFix through a mediator) run a repository call that reads the
 * current requirementOrderId. searchQuoationBean filters the loaded materials into productList
 * locally, keeping rows the user selected. The triggers are plain MutableLiveData, so their
 * setters must be called on the main thread.
 */
package com.zalsabex.three.home.fixationquoation;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.SearchPage;

import java.util.ArrayList;
import java.util.List;

public class FixationQuotationsViewModel extends ViewModel {

    /**
     * Only the source of searchRequest: its value becomes the search key passed to
     * searchMaterialsData.
     */
    private final MutableLiveData<String> _keyInput = new MutableLiveData<>();
    /**
     * getProductList returns this list itself, and searchQuoationBean edits it in place, so
     * callers holding the list see every filter change.
     */
    private List<QuotationsDetailsBean.MaterialsBean> productList = new ArrayList<>();
    private final MutableLiveData<String> searchKey = new MutableLiveData<>("");
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData<>("");

    public String getCorrugatedSearchKey() {
        return corrugatedSearchKey.getValue();
    }

    public void setCorrugatedSearchKey(String corrugatedSearchKey) {
        this.corrugatedSearchKey.setValue(corrugatedSearchKey);
    }

    /**
     * Field initializers run before the constructor body, so this repository and all the trigger
     * LiveData fields exist when the switchMap calls below use them.
     */
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();

    /**
     * Kept from removal by code shrinking because the default ViewModel factory creates the model
     * through this no-argument constructor by reflection.
     */
    @Keep
    public FixationQuotationsViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public FixationQuotationsViewModel(HomeRepository homeRepository) {
        // The lambda ignores its argument and reads requirementOrderId again, which holds the same
        // value when this trigger fires.
        result = Transformations.switchMap(requirementOrderId, (id)
                -> homeRepository.getBuyerOrderDetails(requirementOrderId.getValue()));

        searchRequest = Transformations.switchMap(_keyInput, (key) ->
                homeRepository.searchMaterialsData(requirementOrderId.getValue(), _keyInput.getValue()));

        // The trigger carries no value, so each startErpOrderInvalidate call reruns
        // checkFixationUpdate for whatever order id is current at that moment.
        resultFixation = Transformations.switchMap(erpOrderInvalidate, (invalidate) -> {
            return homeRepository.checkFixationUpdate(requirementOrderId.getValue());
        });

        qrCode = Transformations.switchMap(requirementOrderId, (id) -> {
            return homeRepository.qrcode();
        });

        resultOrder = Transformations.switchMap(this.checkOrder, (i) ->
                homeRepository.checkedOrder(requirementOrderId.getValue()));

        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, it -> orderRepository.fakerOrderInvalidate());

        // Each value posted to nextCheckFix is turned into a null on the mediator, which starts a
        // new fakerOrderInvalidate request.
        fakerOrderInvalidateRequest.addSource(nextCheckFix, it ->
                fakerOrderInvalidateRequest.setValue(null));
    }

    public String getSearchKey() {
        return searchKey.getValue();
    }

    public List<QuotationsDetailsBean.MaterialsBean> getProductList() {
        return productList;
    }

    public void setProductList(List<QuotationsDetailsBean.MaterialsBean> productList) {
        this.productList = productList;
    }

    public void setSearchKey(String key) {
        searchKey.setValue(key);
    }

    private MutableLiveData<SearchPage> searchPage = new MutableLiveData<>();

    private void setSearchPage(SearchPage page) {
        searchPage.setValue(page);
    }

    public void setCheckOrder() {
        // Posting null to a Void LiveData still notifies observers, so each call reruns
        // checkedOrder.
        checkOrder.setValue(null);
    }

    MutableLiveData<String> requirementOrderId = new MutableLiveData<>("");

    public void setRequirementOrderId(String id) {
        requirementOrderId.setValue(id);
    }

    MutableLiveData<Void> nextClicked = new MutableLiveData<>();
    public void setNextClicked() {
        nextClicked.setValue(null);
    }
    MutableLiveData<Void> nextCheckFix = new MutableLiveData<>();


    /**
     * Filters the loaded materials into productList in two passes, first by free-text key and then
     * by corrugated type. Rows whose isSelect is true survive both passes even when they don't
     * match. key must not be null, because key.toLowerCase is called whenever a bean has a
     * non-null field to compare.
     */
    public void searchQuoationBean(String key, String... typeString) {
        // Does nothing until order details with data have loaded.
        if (result.getValue() != null && result.getValue().data != null) {
            //处理模糊搜索
            List<QuotationsDetailsBean.MaterialsBean> bakList = new ArrayList<>(result.getValue().data.getMaterials());
            for (QuotationsDetailsBean.MaterialsBean bean : bakList) {
                // Code and type match case-insensitively, and the weight string case-sensitively.
                // For example, key "ab" matches material code "XAB1", and an empty key matches
                // every bean with a non-null field.
                if ((bean.getMaterialCode() != null && bean.getMaterialCode().toLowerCase().contains(key.toLowerCase()))
                        || (bean.getCorrugatedType() != null && bean.getCorrugatedType().toLowerCase().contains(key.toLowerCase()))
                        || (bean.getWeights() != null && StringUtils.getWeiString(bean.getWeights()).contains(key))
                ) {
                    if (!productList.contains(bean)) {
                        productList.add(bean);
                    }
                } else {
                    int index = productList.indexOf(bean);
                    if (index != -1) {
                        if (!productList.get(index).isSelect()) {
                            productList.remove(bean);
                        }
                    }
                }
            }

            List<QuotationsDetailsBean.MaterialsBean> bakListType = new ArrayList<>();

            // Second pass by corrugated type: an entry of "" matches every bean. Duplicate entries
            // in typeString add the same bean more than once.
            for (int i = 0; i < typeString.length; i++) {
                for (QuotationsDetailsBean.MaterialsBean bean : productList) {
                    // With one type "A", an unselected bean of type "A" is added, an unselected
                    // bean of type "B" is left out, and a selected bean of type "B" is still added
                    // once.
                    if (typeString[i].equals("") || (bean.getCorrugatedType() != null && bean.getCorrugatedType().toLowerCase().equals(typeString[i].toLowerCase()))) {
                        bakListType.add(bean);
                    } else {
                        int index = productList.indexOf(bean);
                        if (index != -1) {
                            if (!productList.get(index).isSelect()) {
                                bakListType.remove(bean);
                            } else if (!bakListType.contains(bean)) {
                                bakListType.add(bean);
                            }
                        }
                    }
                }
            }
            // With no type strings, productList keeps the first-pass result unchanged.
            if (typeString.length > 0) {
                productList.clear();
                productList.addAll(bakListType);
            }
        }
    }

    MutableLiveData<Void> checkOrder = new MutableLiveData<>();
    public LiveData<Resource<QuotationsDetailsBean>> result;


    public final LiveData<Resource<List<QuotationsDetailsBean.MaterialsBean>>> searchRequest;

    private MutableLiveData<Void> erpOrderInvalidate = new MutableLiveData<>();

    public void startErpOrderInvalidate() {
        erpOrderInvalidate.setValue(null);
    }

    public LiveData<Resource<String>> resultFixation;

    public LiveData<Resource<QrCode>> qrCode;

    public LiveData<Resource<Boolean>> resultOrder;
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }
}
