/*
 * Runs a paged order search and keeps every loaded page in one list. Changes to the search key,
 * and page changes flagged to trigger, emit on a Void mediator. A switchMap on that mediator reads
 * the current key, page and trading scene, then calls either the online or the offline repository
 * search. Each response is copied into searchResultData, which is cleared when page 1 loads, and
 * the list is then republished. Paging math assumes ten items per page, and the same ViewModel
 * also exposes saved search keys and a buy-again request for the stored order id.
 */
package com.zalsabex.three.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.SearchPage;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchViewModel extends ViewModel {
    /**
     * Holds the current search text, and every new value starts a search.
     */
    private final MutableLiveData<String> _keyInput = new MutableLiveData<>();
    /**
     * Holds the page to load; a page whose shouldTriggerSearch is false is stored without starting
     * a search.
     */
    private MutableLiveData<SearchPage> searchPage = new MutableLiveData<>();
    /**
     * Serves only as a trigger, so its emitted value is always null and only the emission matters.
     */
    private final MediatorLiveData<Void> search = new MediatorLiveData<>();
    /**
     * Grows across loaded pages, and its size is what currentPage derives the page number from.
     */
    public List<OrderListBean.OrderBean> searchResultData = new ArrayList<>();
    public final MediatorLiveData<List<OrderListBean.OrderBean>> searchResult = new MediatorLiveData<>();
    public final LiveData<Resource<OrderListBean>> searchRequest;
    final LiveData<List<OrderKey>> histories;
    private final OrderRepository orderRepository;
    private MutableLiveData<Integer> tradingScene = new MutableLiveData<>();
    private MutableLiveData<Void> _buyAgain = new MutableLiveData<>();
    private final LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain;
    /**
     * Read only when triggerBuyAgain fires, so it must be set beforehand.
     */
    MutableLiveData<String> orderId = new MutableLiveData<>("");
    private MutableLiveData<Integer> orderFlag=new MutableLiveData<>();

    /**
     * Holds the total result count from the latest response, from which totalPage works out the
     * page count.
     */
    private int totalCount;

    // keep for reflection
    @Keep
    public OrderSearchViewModel() {
        // Takes the shared repository from Injection so that reflective creation needs no
        // arguments.
        this(Injection.instance().getOrderRepository());
    }

    public OrderSearchViewModel(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
        // Only refresh and loadMore create pages that trigger a search; the page 1 reset in
        // setSearchKey does not, so a new key searches once rather than twice.
        search.addSource(searchPage, page -> {
            if (page.shouldTriggerSearch) {
                search.setValue(null);
            }
        });
        search.addSource(_keyInput, s -> search.setValue(null));
        // Each new trigger swaps in a new repository LiveData, and switchMap stops observing the
        // previous request.
        searchRequest = Transformations.switchMap(search, (v) -> {
            String value = _keyInput.getValue();

            // A null or empty key yields an absent result, so no request is made.
            if (TextUtils.isEmpty(value)) {
                return AbsentLiveData.create();
            }

            SearchPage page = searchPage.getValue();
            if (page == null) {
                return AbsentLiveData.create();
            }
            // Scenes 0 and 2 use the online search and every other scene uses the offline one, so
            // tradingScene must be set before a search with a non-empty key runs.
            if(tradingScene.getValue()==0||tradingScene.getValue()==2){
                return orderRepository.searchOrder(value, page.num, false);
            }else {
                return orderRepository.searchOrderOffLine(value, page.num, false);
            }
        });

        searchResult.addSource(searchRequest, resource -> {
            if (resource != null) {
                if (resource.data != null) {
                    OrderListBean data = resource.data;
                    // Loading page 1 replaces the accumulated list instead of appending to it,
                    // which is what happens on a refresh or a new key.
                    if (searchPage.getValue() != null && searchPage.getValue().num == 1) {
                        searchResultData.clear();
                    }
                    for (int i = 0; i < resource.data.getList().size(); i++) {
                        OrderListBean.OrderBean orderBean;
                        // The constructor argument is TYPE_CAMERA when recordFlag is set and TYPE_SHOW otherwise.
                        // Every other field is copied from the response item.
                        if(resource.data.getList().get(i).recordFlag){
                             orderBean = new OrderListBean.OrderBean(OrderListBean.OrderBean.TYPE_CAMERA);
                        }else {
                             orderBean = new OrderListBean.OrderBean(OrderListBean.OrderBean.TYPE_SHOW);
                        }
                        orderBean.setCanBuyAgain(resource.data.getList().get(i).isCanBuyAgain());
                        orderBean.setAmount(resource.data.getList().get(i).getAmount());
                        orderBean.setCorrugatedType(resource.data.getList().get(i).getCorrugatedType());
                        orderBean.setCorrugatedTypeImg(resource.data.getList().get(i).getCorrugatedTypeImg());
                        orderBean.setMaterialCode(resource.data.getList().get(i).getMaterialCode());
                        orderBean.setOrderCode(resource.data.getList().get(i).getOrderCode());
                        orderBean.setOrderId(resource.data.getList().get(i).getOrderId());
                        orderBean.setOrderProductCode(resource.data.getList().get(i).getOrderProductCode());
                        orderBean.setOrderProductId(resource.data.getList().get(i).getOrderProductId());
                        orderBean.setProductPrice(resource.data.getList().get(i).getProductPrice());
                        orderBean.setProprietaryFlag(resource.data.getList().get(i).getProprietaryFlag());
                        orderBean.setQuantity(resource.data.getList().get(i).getQuantity());
                        orderBean.setRecordTimeText(resource.data.getList().get(i).getRecordTimeText());
                        orderBean.setResourceIdList(resource.data.getList().get(i).getResourceIdList());
                        orderBean.setSizeX(resource.data.getList().get(i).getSizeX());
                        orderBean.setSizeY(resource.data.getList().get(i).getSizeY());
                        orderBean.setStatusText(resource.data.getList().get(i).getStatusText());
                        orderBean.setTotalArea(resource.data.getList().get(i).getTotalArea());
                        orderBean.setTransactionPrice(resource.data.getList().get(i).getTransactionPrice());
                        orderBean.setUnitFlag(resource.data.getList().get(i).getUnitFlag());
                        orderBean.setCartonParam(resource.data.getList().get(i).getCartonParam());
                        searchResultData.add(orderBean);
                    }
                    totalCount = data.getTotalCount();
                    totalCount = resource.data.getTotalCount();
                    // Publishes the same list instance every time, so observers receive every page
                    // loaded so far.
                    searchResult.setValue(searchResultData);
                }
            }
        });

        histories = orderRepository.getAllKeys();

        // The order id is read when the trigger fires, not when this mapping is built.
        buyAgain = Transformations.switchMap(_buyAgain, (v) ->
                orderRepository.getOrderBuyAgainInfo(orderId.getValue()));
    }

    /**
     * The page must be reset before the key is set, because the key emission runs the search right
     * away and the search reads searchPage at that moment.
     */
    public void setSearchKey(String key) {
        setSearchPage(new SearchPage(1, false));
        _keyInput.setValue(key);
    }

    private void setSearchPage(SearchPage searchPage) {
        this.searchPage.setValue(searchPage);
    }

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain() {
        return buyAgain;
    }

    public void clearSearchHistory() {
        orderRepository.deleteAllKeys();
    }

    public void refresh() {
        setSearchPage(new SearchPage(1, true));
    }

    /**
     * The next page comes from the list size, so 20 loaded items give currentPage 2 and a request
     * for page 3.
     */
    public void loadMore() {
        setSearchPage(new SearchPage(currentPage() + 1, true));
    }

    /**
     * With 25 results in total and 20 loaded, 2 < 3 gives true.
     */
    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    /**
     * This is a ceiling division by 10, so 25 gives 3, 30 gives 3 and 0 gives 0.
     */
    public int totalPage() {
        if (totalCount % 10 == 0) {
            return totalCount / 10;
        } else {
            return (totalCount / 10) + 1;
        }
    }

    /**
     * A partial last page counts as a page, so 25 items give 3 and 0 items give 0.
     */
    public int currentPage() {
        int size = searchResultData.size();
        if (size % 10 == 0) {
            return size / 10;
        }
        return (size / 10) + 1;
    }

    /**
     * Keeps only each key's text and preserves the order of the input.
     */
    public List<String> convertKeys(List<OrderKey> keys) {
        List<String> orderKeys = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            orderKeys.add(keys.get(i).text);
        }
        return orderKeys;
    }

    /**
     * Emitting null is enough to make the switchMap request buy-again info again.
     */
    public void triggerBuyAgain() {
        _buyAgain.setValue(null);
    }

    public void setOrderId(String orderId) {
        this.orderId.setValue(orderId);
    }

    public void setProprietaryFlag(int flag) {
        orderFlag.setValue(flag);
    }

    public Integer getProprietaryFlag() {
        return orderFlag.getValue();
    }

    public MutableLiveData<Integer> getTradingScene() {
        return tradingScene;
    }

    public void setTradingScene(int scene) {
        tradingScene.setValue(scene);
    }
}
