/*
 * Holds the state of a group-activity detail screen as chains of LiveData driven by trigger
 * setters. Setting groupId loads the group details and a QR code. updateShoppingCartCount
 * refetches the cart count, which shoppingCartNumber turns into an integer. setEnterprisesId loads
 * a factory config, from which inch tips for length and breadth are derived together with the
 * value passed to setCorrugate. clickBuyNow records a product id and re-runs fakerOrderInvalidate,
 * and startErpOrderInvalidate then checks the group for that id. Each switchMap requests data only
 * while its result is observed, and it applies the latest trigger value when observation starts.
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
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.GroupDetailsBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.QrCode;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class GroupActivityDetailViewModel extends ViewModel {
    /**
     * Group check for the last clicked product. It emits only after startErpOrderInvalidate, and
     * only while observed.
     */
    final LiveData<Resource<ShoppingCart>> checkRes;
    private MutableLiveData<String> enterprisesId = new MutableLiveData<>();
    private MediatorLiveData<String> corrugate = new MediatorLiveData<>();
    private MutableLiveData<String> lengthTip = new MutableLiveData<>();
    private MutableLiveData<String> breadthTip = new MutableLiveData<>();
    /**
     * Void trigger: setValue(null) still bumps the LiveData version, so every call re-runs the
     * switchMap even though the value never changes.
     */
    private MutableLiveData<Void> shoppingCartRequestNumber = new MutableLiveData<>();
    public MediatorLiveData<Integer> shoppingCartNumber = new MediatorLiveData<>();
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();
    /**
     * Mediator whose only source is _buyNowClicked. It turns each product id update into a Void
     * trigger for fakerOrderInvalidateResult.
     */
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();
    private MutableLiveData<Void> erpOrderInvalidate = new MutableLiveData<>();
    private MutableLiveData<Integer> _buyNowClicked = new MutableLiveData<>();
    /**
     * Starts as the empty string, so result and qrCode issue their first requests with an empty id
     * as soon as they are observed, before any id is set.
     */
    public MutableLiveData<String> groupId = new MutableLiveData<>("");
    LiveData<Resource<User>> user;
    LiveData<Resource<GroupDetailsBean>> result;
    public LiveData<Resource<QrCode>> qrCode;
    private LiveData<Resource<String>> shoppingCartNumberResult;
    private LiveData<Resource<PaperboardConfigBean>> factoryConfig;
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

    @Keep
    public GroupActivityDetailViewModel() {
        // No-argument constructor for factories that instantiate without arguments. It takes the
        // repository from Injection.
        this(Injection.instance().getHomeRepository());
    }

    public GroupActivityDetailViewModel(HomeRepository repository) {
        // Reads the product id last passed to clickBuyNow, so clickBuyNow has to run before
        // startErpOrderInvalidate.
        checkRes = Transformations.switchMap(erpOrderInvalidate, (dummy) ->
                repository.checkGroup(_buyNowClicked.getValue().toString(), (String) KV.get("supplier_id")));

        user = repository.getSellerUserName();
        // The lambda ignores its parameter and reads this.groupId.getValue(). The two are equal,
        // because switchMap calls the lambda synchronously with the value just set.
        result = Transformations.switchMap(groupId, (groupId) -> repository.checkGroupData(this.groupId.getValue()));
        // qrcode takes no argument, so every groupId change re-issues the same request.
        qrCode = Transformations.switchMap(groupId, (groupId) -> repository.qrcode());

        shoppingCartNumberResult = Transformations.switchMap(shoppingCartRequestNumber, v -> repository.shoppingCartShowCount());

        // Loading, error and null results are ignored, so the count keeps its last value until a
        // success arrives. Example: data "3" becomes 3, while "" or "0" becomes 0. Any other
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        shoppingCartNumber.addSource(shoppingCartNumberResult, (resource -> {
            if (resource == null || resource.data == null || resource.status != Status.SUCCESS) return;
            if (TextUtils.isEmpty(resource.data) || "0".equals(resource.data)) {
                shoppingCartNumber.setValue(0);
            } else {
                shoppingCartNumber.setValue(Integer.parseInt(resource.data));
            }
        }));

        // An empty or null id yields AbsentLiveData instead of a repository call, so clearing the
        // enterprise id detaches the previous config request.
        factoryConfig = Transformations.switchMap(enterprisesId, s -> {
            if (TextUtils.isEmpty(s)) {
                return AbsentLiveData.create();
            }
            return repository.getConfig(enterprisesId.getValue());
        });


        // corrugate is both a value holder and the observer of factoryConfig. The handler runs
        // only on config emissions: it reads the current corrugate value to pick a layer and
        // writes only the two tip LiveData. Changing the corrugate afterwards does not recompute
        // the tips until factoryConfig emits again. The handler also runs only while corrugate
        // itself is observed.
        corrugate.addSource(factoryConfig, resource -> {
            if (resource == null || resource.status != Status.SUCCESS || resource.data == null) return;
            // A tip is produced only when its dimension's unit is UNIT_IN. Otherwise that tip
            // keeps whatever it held before.
            boolean lengthFlag = AppOrderFactoryAdapter.UNIT_IN == resource.data.getLengthUnit();
            boolean breadthFlag = AppOrderFactoryAdapter.UNIT_IN == resource.data.getBreadthUnit();
            PaperboardConfigBean.QuotationConfigBean.layerConfigBean layerConfigBean = null;
            // Layer numbers 2 through 7 map to the matching config. Any other count leaves
            // layerConfigBean null, and no tip is written.
            switch (StringUtils.getLayerNum(corrugate.getValue())) {
                case 2:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer2();
                    break;
                case 3:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer3();
                    break;
                case 4:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer4();
                    break;
                case 5:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer5();
                    break;
                case 6:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer6();
                    break;
                case 7:
                    layerConfigBean = resource.data.getQuotationConfig().getLayer7();
                    break;
            }
            if (layerConfigBean != null) {
                if (breadthFlag) {
                    List<String> quotationList = layerConfigBean.getInchWidthLimitList();

                    if (quotationList != null && quotationList.size() != 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Joins the allowed widths with commas, then drops the trailing comma.
                        // Example: ["40","48"] builds "40,48," and the tip becomes "40,48 in". A
                        // null or empty list leaves breadthTip unchanged.
                        for (String s : quotationList) {
                            stringBuilder.append(s).append(",");
                        }
                        String result = stringBuilder.toString();
                        result = result.substring(0, result.length() - 1);
                        breadthTip.setValue(result + " in");
                    }
                }
                if (lengthFlag) {
                    // Example: a minimum of 10 and a maximum of 60 give "10~60in".
                    lengthTip.setValue(layerConfigBean.getMinLengthInch() + "~" + layerConfigBean.getMaxLengthInch() + "in");
                }
            }
        });
        // Issues a new fakerOrderInvalidate request for each trigger arriving from
        // fakerOrderInvalidateRequest.
        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest,  v->orderRepository.fakerOrderInvalidate());
        // Every clickBuyNow, even with an unchanged product id, triggers fakerOrderInvalidate again.
        // This only happens while getFakerOrderInvalidateResult is observed.
        fakerOrderInvalidateRequest.addSource(_buyNowClicked, v-> fakerOrderInvalidateRequest.setValue((null)));
    }
    /**
     * Stores the product id that checkRes reads later. The same setValue also fires
     * fakerOrderInvalidateRequest through its mediator source.
     */
    public void clickBuyNow(int productId){
        _buyNowClicked.setValue(productId);
    }
    public void setEnterprisesId(String enterprisesId) {
        this.enterprisesId.setValue(enterprisesId);
    }

    public void setCorrugate(String corrugate) {
        this.corrugate.setValue(corrugate);
    }

    public MutableLiveData<String> getLengthTip() {
        return lengthTip;
    }

    public MutableLiveData<String> getBreadthTip() {
        return breadthTip;
    }

    public LiveData<Resource<PaperboardConfigBean>> getFactoryConfig() {
        return factoryConfig;
    }

    public MediatorLiveData<String> getCorrugate() {
        return corrugate;
    }

    /**
     * Fires the Void trigger that re-requests the cart count.
     */
    public void updateShoppingCartCount() {
        shoppingCartRequestNumber.setValue(null);
    }

    /**
     * Fires checkRes. clickBuyNow must have set a product id first.
     */
    public void startErpOrderInvalidate() {
        erpOrderInvalidate.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }
}
