/*
 * Holds the state of the quotation detail screen and exposes LiveData streams that fetch again
 * from the repositories when their trigger values change. The frequent flag drives both the detail
 * fetch and the legend fetch. The detail fetch reads the two search keys only when that flag
 * emits, so the keys must be set before setFrequent. The material price query runs on
 * startErpOrderInvalidate, using the parameters set last, unless the empty-material flag is
 * raised. The order-invalidate request fires whenever material parameters are set or
 * startEmptyMaterialInvalidate is called.
 */
package com.zalsabex.three.home.quotation_new;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.RequestProductPriceBean;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.QuotationDetailBean;
import com.zalsabex.three.repo.api.QuotationLegendDetailBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.List;

/**
 * @Desc 报价单详情
 */
public class QuotationDetailNewViewModel extends ViewModel {

    /**
     * Starts as an empty string, so getCorrugatedSearchKey returns "" before any setter runs and
     * never null unless null is set.
     */
    private MutableLiveData<String> corrugatedSearchKey = new MutableLiveData<>("");
    private final MutableLiveData<String> searchKey = new MutableLiveData<>("");
    /**
     * The initial false means that once res or resLegend gains an observer, a non-frequent fetch
     * starts at once without any setFrequent call.
     */
    private final MutableLiveData<Boolean> isFrequent = new MutableLiveData<>(false);

    /**
     * Both streams switch on isFrequent. LiveData dispatches every setValue, so calling
     * setFrequent with an unchanged value still fetches both again.
     */
    public LiveData<Resource<QuotationDetailBean>> res;
    public LiveData<Resource<QuotationLegendDetailBean>> resLegend;

    // 报价单详情原料真实价格列表
    private MutableLiveData<List<RequestProductPriceBean>> materialPriceParameters = new MutableLiveData<>();
    private LiveData<Resource<List<RequestProductPriceBean>>> materialRealPriceList;

    private OrderRepository orderRepository = Injection.instance().getOrderRepository();
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;
    /**
     * Merges two trigger sources into one request, so setting material parameters and marking
     * materials empty both lead to the same repository call.
     */
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();

    private MutableLiveData<Void> erpOrderInvalidate = new MutableLiveData<>();

    private MutableLiveData<Void> emptyMaterialInvalidate = new MutableLiveData<>();

    /**
     * Read only when erpOrderInvalidate emits, so its value at that moment decides whether a price
     * query is made.
     */
    private boolean materialEmpty = false;

    @Keep
    public QuotationDetailNewViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public QuotationDetailNewViewModel(HomeRepository repository) {
        // The search keys are snapshot values, not observed ones. Changing a key alone does not
        // reload anything until isFrequent emits again.
        res = Transformations.switchMap(isFrequent, v -> repository
                .getQuotationDetail(getCorrugatedSearchKey(), "", getSearchKey(), isFrequent.getValue()));

        resLegend = Transformations.switchMap(isFrequent, v -> repository.getQuotationLegendDetail());

        materialRealPriceList = Transformations.switchMap(erpOrderInvalidate, input -> {
            // With materialEmpty set, the stream switches to AbsentLiveData.create() instead of
            // querying the repository, and the parameters set last are ignored.
            if (!materialEmpty) {
                return repository.offerGetMaterialPrice(materialPriceParameters.getValue());
            } else {
                return AbsentLiveData.create();
            }
        });

        fakerOrderInvalidateResult = Transformations.switchMap(
                fakerOrderInvalidateRequest,
                input -> orderRepository.fakerOrderInvalidate()
        );
        // Any new value counts, including an equal list or null, and each one starts a new
        // fakerOrderInvalidate call while the result is observed.
        fakerOrderInvalidateRequest.addSource(materialPriceParameters, value -> {
            fakerOrderInvalidateRequest.setValue(null);
        });
        fakerOrderInvalidateRequest.addSource(emptyMaterialInvalidate, value -> {
            fakerOrderInvalidateRequest.setValue(null);
        });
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

    public void setSearchKey(String searchKey) {
        this.searchKey.setValue(searchKey);
    }

    public void setFrequent(boolean frequent) {
        isFrequent.setValue(frequent);
    }

    /**
     * The flag is cleared before the value is set so that a later startErpOrderInvalidate queries
     * prices with these params. Like every setter here, it must run on the main thread because it
     * uses setValue.
     */
    public void setMaterialParameters(List<RequestProductPriceBean> params) {
        this.materialEmpty = false;
        materialPriceParameters.setValue(params);
    }

    public LiveData<Resource<List<RequestProductPriceBean>>> getMaterialRealPriceList() {
        return materialRealPriceList;
    }

    /**
     * Uses whatever materialPriceParameters holds at this point; if setMaterialParameters was
     * never called, that is null.
     */
    public void startErpOrderInvalidate() {
        erpOrderInvalidate.setValue(null);
    }

    public void startEmptyMaterialInvalidate() {
        // The flag is raised before the trigger so that a startErpOrderInvalidate after this skips
        // the price query until setMaterialParameters is called again.
        this.materialEmpty = true;
        emptyMaterialInvalidate.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }

    public boolean isMaterialEmpty() {
        return materialEmpty;
    }
}
