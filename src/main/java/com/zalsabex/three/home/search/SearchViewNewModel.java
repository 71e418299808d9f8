/*
 * Backs the newer search screen, combining keyword search with several order-entry flows. A key
 * change or refresh fires the search trigger. Depending on
 * AppOrderFactoryAdapter.isNewOrderRelease at construction, the trigger either loads buyer-order
 * data directly, or first loads new quotations for the cached location and then buyer-order data.
 * searchResult packs the outcome into a BuyerOrder. Setting a quotation material, basic material,
 * buy-now product or offer materials records an orderType and fires a faker-order invalidation;
 * startErpOrderInvalidate then runs whichever check fits that orderType.
 */
package com.zalsabex.three.home.search;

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
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.BuyerOrder;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.PaperPriceActivity;
import com.zalsabex.three.repo.api.PriceActivity;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.QuotationsNewBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.ZhibanAppListBean;
import com.zalsabex.three.repo.data.entity.Key;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.LocationCacheUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.SearchPage;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class SearchViewNewModel extends ViewModel {

    private final MutableLiveData<String> _keyInput = new MutableLiveData<>();

    //search page
    private MutableLiveData<SearchPage> searchPage = new MutableLiveData<>();

    /**
     * Value-less search trigger, fired by key changes and by page changes that ask for a search.
     */
    private final MediatorLiveData<Void> search = new MediatorLiveData<>();
    public final LiveData<Resource<BuyerOrder>> searchRequest;
    /**
     * Replaced by a new BuyerOrder on every usable response rather than merged across pages.
     */
    private BuyerOrder searchResultData;
    public final MediatorLiveData<BuyerOrder> searchResult = new MediatorLiveData<>();
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();


    private HomeRepository homeRepository;
    public final LiveData<List<Key>> keys;

    /**
     * Each source first records orderType and then fires this trigger, so each invalidation
     * follows the latest material or click.
     */
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;
    /**
     * Fired by startErpOrderInvalidate. Both checkRes and checkOrder react to it, and each filters
     * on orderType.
     */
    private MutableLiveData<Void> erpOrderInvalidateRequest = new MutableLiveData<>();

    public MutableLiveData<List<OfferMaterialBean>> offerMaterialParameter = new MutableLiveData<>();

    /**
     * Emits when an offer-materials invalidation (orderType 3) succeeds.
     */
    private MediatorLiveData<Void> newOrderEnter = new MediatorLiveData<>();


    private MutableLiveData<Integer> _buyNowClicked = new MutableLiveData<>();

    private MutableLiveData<Event<String>> _quotationsClicked = new MutableLiveData<>();
    final LiveData<Event<String>> quotationsClicked = _quotationsClicked;

    /**
     * Starts with an empty id, so observers get a non-null value right away.
     */
    private MutableLiveData<String> _basePurchaseClicked = new MutableLiveData<>("");
    final LiveData<String> basePurchaseClicked = _basePurchaseClicked;

    private MutableLiveData<String> _basePaperPurchaseClicked = new MutableLiveData<>("");
    final LiveData<String> basePaperPurchaseClicked = _basePaperPurchaseClicked;

    private MutableLiveData<QuotationsDetailsBean.ConsigneeBean> consignee = new MutableLiveData<>();

    private String requirementOrderId = "";

    /**
     * Shared by the order flows and set by whichever source emitted last: 0 basic material, 1
     * quotation material, 2 buy-now, 3 offer materials.
     */
    private int orderType;

    private MediatorLiveData<Void> checkOrder = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> checkOrderResult;
    private String quotationEnterPriseId;

    private MutableLiveData<Boolean> isQuotation = new MutableLiveData<>(false);

    private MutableLiveData<QuotationsDetailsBean.MaterialsBean> quotationMaterial = new MutableLiveData<>();
    private MutableLiveData<BasicsQuoationBean.Material> basicMaterial = new MutableLiveData<>();
    private LiveData<Resource<ZhibanAppListBean>> zhibanAppListBean;

    final LiveData<Resource<ShoppingCart>> checkRes;

    @Keep
    public SearchViewNewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public SearchViewNewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        search.addSource(searchPage, page -> {
            if (page.shouldTriggerSearch)
                search.setValue(null);
        });
        search.addSource(_keyInput, key -> {
            search.setValue(null);
        });

        // The flag is read once here, so the chosen pipeline stays fixed for the life of this
        // instance.
        if (!AppOrderFactoryAdapter.isNewOrderRelease) {
            searchRequest = Transformations.switchMap(search, trigger -> {
                String key = _keyInput.getValue();
                if (TextUtils.isEmpty(key))
                    return AbsentLiveData.create();
                SearchPage page = searchPage.getValue();
                if (page == null)
                    return AbsentLiveData.create();
                return this.homeRepository.getBuyerOrderData(key);
            });
        } else {

            // New-release path: each trigger loads quotations for the cached location address and
            // the key, with no empty-key check at this step.
            zhibanAppListBean = Transformations.switchMap(search, trigger -> {
                String key = _keyInput.getValue();
                return this.homeRepository.getNewQuotations(LocationCacheUtils.getInstance().getLocationAddress(), key);
            });


            // Each quotations response then triggers buyer-order loading, which, like the older
            // path, requires a non-empty key and a set page.
            searchRequest = Transformations.switchMap(zhibanAppListBean, trigger -> {
                String key = _keyInput.getValue();
                if (TextUtils.isEmpty(key))
                    return AbsentLiveData.create();
                SearchPage page = searchPage.getValue();
                if (page == null)
                    return AbsentLiveData.create();
                return this.homeRepository.getBuyerOrderData(key);
            });
        }
        searchResult.addSource(searchRequest, resource -> {
            if (!AppOrderFactoryAdapter.isNewOrderRelease) {
                if (resource == null || resource.data == null) return;

                // The older path copies groups, quotations and paper quotations from the response
                // into a new BuyerOrder.
                List<GroupActivity> activities = resource.data.groups;
                List<PriceActivity> priceActivities = resource.data.quotations;
                List<PaperPriceActivity> paperPriceActivities = resource.data.paperQuotations;
                searchResultData = new BuyerOrder();
                searchResultData.setGroups(activities);
                searchResultData.setQuotations(priceActivities);
                searchResultData.setPaperQuotations(paperPriceActivities);
                searchResult.setValue(searchResultData);
            } else {
                if (resource == null || resource.data == null) return;

                // The new path uses the buyer-order response only to check that data exists.
                // Groups and quotations come from the latest quotations response, and the method
                // returns early if that response has no data yet.
                if (zhibanAppListBean == null
                        || zhibanAppListBean.getValue() == null
                        || zhibanAppListBean.getValue().data == null)
                    return;

                QuotationsNewBean quotationsNewBean = zhibanAppListBean.getValue().data.getQuotations();
                List<GroupActivity> activities = zhibanAppListBean.getValue().data.getGroups();

                searchResultData = new BuyerOrder();
                searchResultData.setGroups(activities);
                // quotationsNewBean is attached only if at least one of its two lists is non-null;
                // convertSearchResults additionally requires a non-empty list.
                if (quotationsNewBean != null &&
                        (quotationsNewBean.getMaterialInfos() != null ||
                                quotationsNewBean.getBasepaperInfos() != null
                        ))
                    searchResultData.setQuotationsNewBean(quotationsNewBean);
                searchResult.setValue(searchResultData);
            }
        });

        // Only buy-now (orderType 2) runs a group check, using the clicked product id and the
        // stored supplier id. Other types return AbsentLiveData.create() without calling the
        // repository.
        checkRes = Transformations.switchMap(erpOrderInvalidateRequest, trigger -> {
            if (orderType == 2) {
                return homeRepository.checkGroup(_buyNowClicked.getValue().toString(),
                        (String) KV.get("supplier_id"));
            } else {
                return AbsentLiveData.create();
            }
        });

        this.keys = homeRepository.getAllKeys();

        // Runs when checkOrder fires. setRequirementOrderId must be called before
        // startErpOrderInvalidate, otherwise nothing is requested.
        checkOrderResult = Transformations.switchMap(checkOrder, trigger -> {
            if (TextUtils.isEmpty(requirementOrderId))
                return AbsentLiveData.create();
            return this.homeRepository.checkedOrder(requirementOrderId);
        });
        // Material flows (orderType 0 or 1) route the invalidation trigger into checkOrder.
        // Buy-now goes through checkRes, and offer materials go through neither.
        checkOrder.addSource(erpOrderInvalidateRequest, trigger -> {
            if (orderType == 0 || orderType == 1) {
                checkOrder.setValue(null);
            }
        });
        // These mediators observe their sources only while the chain below them has an observer.
        // getFakerOrderInvalidateResult or getNewOrderEnter must be observed for invalidations to
        // run.
        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, trigger ->
                orderRepository.fakerOrderInvalidate());
        // A null material is ignored, so clearing a selection does not start an invalidation.
        fakerOrderInvalidateRequest.addSource(quotationMaterial, materialsBean -> {
            if (materialsBean != null) {
                orderType = 1;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });
        fakerOrderInvalidateRequest.addSource(basicMaterial, material -> {
            if (material != null) {
                orderType = 0;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });
        fakerOrderInvalidateRequest.addSource(_buyNowClicked, productId -> {
            if (productId != null) {
                orderType = 2;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });
        // Unlike the other sources, this one fires even for a null list.
        fakerOrderInvalidateRequest.addSource(offerMaterialParameter, materials -> {
            orderType = 3;
            fakerOrderInvalidateRequest.setValue(null);
        });

        // Only the offer-materials flow continues to newOrderEnter, and only on SUCCESS; other
        // statuses and order types stop here.
        newOrderEnter.addSource(fakerOrderInvalidateResult, resource -> {
            if (orderType != 3) return;
            if (resource.status == Status.SUCCESS) {
                newOrderEnter.setValue(null);
            }
        });

    }

    public void setSearchKey(String key) {
        // No paging state is kept. The page is set to 1 without triggering, and then the key
        // change starts the search.
        setSearchPage(new SearchPage(1, false));
        _keyInput.setValue(key);
    }

    private void setSearchPage(SearchPage page) {
        searchPage.setValue(page);
    }

    /**
     * Re-runs the search for the current key; with no key set, the request resolves to
     * AbsentLiveData.
     */
    public void refresh() {
        setSearchPage(new SearchPage(1, true));
    }

    public void deleteAllKeys() {
        homeRepository.deleteAllKeys();
    }

    public List<String> convertKeys(List<Key> keys) {
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            Key key = keys.get(i);
            // Keys whose text is null or empty are skipped.
            if (TextUtils.isEmpty(key.text))
                continue;
            keyList.add(key.text);
        }
        return keyList;
    }


    public List<Item> convertSearchResults(BuyerOrder buyerOrder) {
        List<Item> items = new ArrayList<>();
        if (buyerOrder == null) return items;

        // Groups produce a header followed by one item per group.
        if (buyerOrder.getGroups().size() > 0) {
            items.add(new HeaderItem());
            for (int i = 0; i < buyerOrder.getGroups().size(); i++) {
                ActivityItem activityItem = new ActivityItem();
                activityItem.activity = buyerOrder.getGroups().get(i);
                items.add(activityItem);
            }
        }

        // The loop breaks after its first pass, so the whole quotations list goes into a single
        // item. Example: 3 groups and 5 quotations give a header, 3 activity items and 1
        // quotations item.
        if (buyerOrder.getQuotations().size() > 0) {
            for (int i = 0; i < buyerOrder.getQuotations().size(); i++) {
                ActivityQuotationsItem activityItem = new ActivityQuotationsItem();
                activityItem.activities = buyerOrder.getQuotations();
                items.add(activityItem);
                break;
            }
        }

        // Paper quotations follow the same single-item rule.
        if (buyerOrder.getPaperQuotations().size() > 0) {
            for (int i = 0; i < buyerOrder.getPaperQuotations().size(); i++) {
                PaperPriceItem paperPriceItem = new PaperPriceItem();
                paperPriceItem.activities = buyerOrder.getPaperQuotations();
                items.add(paperPriceItem);
                break;
            }
        }

        // New-release quotations add one base-paper item and one material item, each only when its
        // list is non-empty.
        if (buyerOrder.getQuotationsNewBean() != null &&
                buyerOrder.getQuotationsNewBean().getBasepaperInfos() != null &&
                buyerOrder.getQuotationsNewBean().getBasepaperInfos().size() > 0) {
            NewPaperPriceItem paperPriceItem = new NewPaperPriceItem();
            paperPriceItem.quotationsNewBean = buyerOrder.getQuotationsNewBean();
            items.add(paperPriceItem);
        }

        if (buyerOrder.getQuotationsNewBean() != null &&
                buyerOrder.getQuotationsNewBean().getMaterialInfos() != null &&
                buyerOrder.getQuotationsNewBean().getMaterialInfos().size() > 0) {
            NewPriceItem paperPriceItem = new NewPriceItem();
            paperPriceItem.quotationsNewBean = buyerOrder.getQuotationsNewBean();
            items.add(paperPriceItem);
        }

        return items;
    }

    public void clickBuyNow(int productId) {
        _buyNowClicked.setValue(productId);
    }

    public void clickQuotationsDetails(String quotationId) {
        // Each click is wrapped in a new Event, so repeated clicks on the same id still produce
        // distinct values.
        _quotationsClicked.setValue(new Event<>(quotationId));
    }

    public void clickedBasePurchase(String purchaseId) {
        _basePurchaseClicked.setValue(purchaseId);
    }

    public void clickedBasePaperPurchase(String purchaseId) {
        _basePaperPurchaseClicked.setValue(purchaseId);
    }

    public LiveData<Resource<Boolean>> getCheckOrderResult() {
        return checkOrderResult;
    }

    public void setConsignee(QuotationsDetailsBean.ConsigneeBean consigneeBean) {
        consignee.setValue(consigneeBean);
    }

    public QuotationsDetailsBean.ConsigneeBean getConsignee() {
        // Returns null when no consignee is set, or when address, address id, name and phone are
        // all empty, so callers can treat a blank consignee as absent.
        if (consignee.getValue() == null)
            return null;
        QuotationsDetailsBean.ConsigneeBean value = consignee.getValue();
        if (TextUtils.isEmpty(value.getAddress()) &&
                TextUtils.isEmpty(value.getConsigneeAddressId()) &&
                TextUtils.isEmpty(value.getName()) &&
                TextUtils.isEmpty(value.getPhone())) {
            return null;
        }
        return value;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setQuotationEnterPriseId(String quotationEnterPriseId) {
        this.quotationEnterPriseId = quotationEnterPriseId;
    }

    public String getQuotationEnterPriseId() {
        return quotationEnterPriseId;
    }

    public void setIsQuotation(boolean status) {
        isQuotation.setValue(status);
    }

    public boolean isQuotation() {
        // A null value counts as false.
        return isQuotation.getValue() == null ? false : isQuotation.getValue();
    }

    public void setQuotationMaterial(QuotationsDetailsBean.MaterialsBean materialsBean) {
        quotationMaterial.setValue(materialsBean);
    }

    public LiveData<QuotationsDetailsBean.MaterialsBean> getQuotationMaterial() {
        return quotationMaterial;
    }

    public void setBasicMaterial(BasicsQuoationBean.Material materialsBean) {
        basicMaterial.setValue(materialsBean);
    }

    public LiveData<BasicsQuoationBean.Material> getBasicMaterial() {
        return basicMaterial;
    }

    /**
     * Call this after the material or buy-now selection, because the checks that react to it read
     * the orderType recorded by that selection.
     */
    public void startErpOrderInvalidate() {
        erpOrderInvalidateRequest.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }

    public MediatorLiveData<Void> getNewOrderEnter() {
        return newOrderEnter;
    }
}
