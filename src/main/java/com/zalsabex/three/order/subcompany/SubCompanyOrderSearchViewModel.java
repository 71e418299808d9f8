/*
 * Backs an order search screen. It turns the stored search history into a list of key strings and
 * runs a paged order search whenever a key is set. Only the key drives the search; the page number
 * and trading scene are read at that moment, so setCurrentPage and setTradingScene must come
 * before setKeySearch. Results and error messages come out on separate LiveData streams, both fed
 * by the same search result.
 */
package com.zalsabex.three.order.subcompany;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SubCompanyOrderSearchViewModel extends ViewModel {
    private OrderRepository orderRepository;

    private LiveData<List<OrderKey>> searchKeyResource;
    private MediatorLiveData<List<String>> searchKeyRealList;

    private MediatorLiveData<String> searchKey;
    private LiveData<Resource<OrderListBean>> searchResult;
    private MediatorLiveData<List<OrderListBean.OrderBean>> searchResultList;
    private MediatorLiveData<String> errorInfo;
    private MediatorLiveData<Integer> currentPage;
    private MutableLiveData<Integer> tradingScene;

    public SubCompanyOrderSearchViewModel() {
        orderRepository = Injection.instance().getOrderRepository();
        searchKeyResource = orderRepository.getAllKeys();
        searchKeyRealList = new MediatorLiveData<>();

        searchKey = new MediatorLiveData<>();
        currentPage = new MediatorLiveData<>();
        searchResultList = new MediatorLiveData<>();
        errorInfo = new MediatorLiveData<>();
        tradingScene = new MutableLiveData<>();

        // Maps each stored OrderKey to its text in repository order; a null or empty list becomes
        // an empty list, so each emission is non-null.
        searchKeyRealList.addSource(searchKeyResource, resource -> {
            List<String> result = new ArrayList<>();
            if (resource != null && resource.size() != 0) {
                Iterator<OrderKey> iterator = resource.iterator();
                while (iterator.hasNext()) {
                    OrderKey orderKey = iterator.next();
                    result.add(orderKey.text);
                }
                searchKeyRealList.setValue(result);
            } else {
                searchKeyRealList.setValue(Collections.emptyList());
            }
        });
        searchResult = Transformations.switchMap(searchKey, input -> {
            String key = searchKey.getValue();
            // An empty or null key, or a page that was never set, skips the repository and yields
            // AbsentLiveData instead.
            if (TextUtils.isEmpty(key)) {
                return AbsentLiveData.create();
            }
            if (currentPage.getValue() == null) {
                return AbsentLiveData.create();
            }
            // Scene 0 or 2 searches online orders and any other value searches offline orders; the
            // scene must hold a value before a key is set because it is unboxed here. Example:
            // scene 1, page 2, key "A" calls searchOrderOffLine("A", 2, true).
            if (tradingScene.getValue() == 0 || tradingScene.getValue() == 2) {
                return orderRepository.searchOrder(key, currentPage.getValue(), true);
            } else {
                return orderRepository.searchOrderOffLine(key, currentPage.getValue(), true);
            }
        });
        searchResultList.addSource(searchResult, input -> {
            // Results without data keep the previous list in place rather than clearing it.
            if(input!=null&&input.data!=null){
                searchResultList.setValue(input.data.getList());
            }
        });
        errorInfo.addSource(searchResult, input -> {
            // Only ERROR results update the message, and later successful results do not clear it.
            if (input != null && input.status == Status.ERROR) {
                errorInfo.setValue(input.message);
            }
        });
    }

    public void clearSearchHistory() {
        orderRepository.deleteAllKeys();
    }

    /**
     * Setting the page alone does not rerun the search; the value is read on the next
     * setKeySearch.
     */
    public void setCurrentPage(int currentPageInfo) {
        currentPage.setValue(currentPageInfo);
    }

    public void setKeySearch(String key) {
        searchKey.setValue(key);
    }

    public LiveData<List<String>> getAllKeys() {
        return searchKeyRealList;
    }

    public LiveData<List<OrderListBean.OrderBean>> searchResultOrderList() {
        return searchResultList;
    }

    public LiveData<String> getErrorInfo() {
        return errorInfo;
    }

    /**
     * Returned as mutable, so callers can change the scene without going through setTradingScene.
     */
    public MutableLiveData<Integer> getTradingScene() {
        return tradingScene;
    }

    public void setTradingScene(int tradingSceneInfo) {
        tradingScene.setValue(tradingSceneInfo);
    }
}
