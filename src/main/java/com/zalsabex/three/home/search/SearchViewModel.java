/*
 * Holds the state behind a paged keyword search. Setting a new keyword or requesting a page sends
 * a signal through a value-less trigger. That trigger starts a repository search for the current
 * key and page, and the results are merged into one list across pages. Keyword history comes
 * straight from the repository. A buy-now click starts a group check against the stored supplier
 * id. Call setSearchKey before refresh or loadMore, because a search with no key or no page
 * requests nothing.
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
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.GroupActivityList;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.data.entity.Key;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.SearchPage;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> _keyInput = new MutableLiveData<>();

    //search page
    private MutableLiveData<SearchPage> searchPage = new MutableLiveData<>();

    /**
     * Value-less trigger: each setValue(null) makes searchRequest re-evaluate, so it is set only
     * when a search should actually run.
     */
    private final MediatorLiveData<Void> search = new MediatorLiveData<>();
    public final LiveData<Resource<GroupActivityList>> searchRequest;
    /**
     * Results merged across pages; searchResult always emits this same list instance.
     */
    private List<GroupActivity> searchResultData = new ArrayList<>();
    public final MediatorLiveData<List<GroupActivity>> searchResult = new MediatorLiveData<>();

    private HomeRepository homeRepository;
    public final LiveData<List<Key>> keys;

    private MutableLiveData<Integer> _buyNowClicked = new MutableLiveData<>();
    final LiveData<Resource<ShoppingCart>> checkRes;

    /**
     * The last page response, used for the next page number and for hasMore. It is null until a
     * response arrives and is reset by each new key.
     */
    private GroupActivityList searchCurrentPageInfo;

    @Keep
    public SearchViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public SearchViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        // Page changes from setSearchKey carry shouldTriggerSearch false, so only refresh and
        // loadMore start a search from here; for a new key, the key change starts it.
        search.addSource(searchPage, page -> {
            if (page.shouldTriggerSearch)
                search.setValue(null);
        });
        search.addSource(_keyInput, key -> {
            search.setValue(null);
        });
        // switchMap drops the previous request's LiveData when a new trigger arrives, so only the
        // latest search delivers results.
        searchRequest = Transformations.switchMap(search, trigger -> {
            String key = _keyInput.getValue();
            if (TextUtils.isEmpty(key))
                return AbsentLiveData.create();
            SearchPage page = searchPage.getValue();
            if (page == null)
                return AbsentLiveData.create();
            return this.homeRepository.searchGroupActivities(key, page.num, "", "");
        });
        searchResult.addSource(searchRequest, resource -> {
            if (resource == null) return;
            // Responses without data leave the current list and page info unchanged.
            if (resource.data != null) {
                GroupActivityList activities = resource.data;

                // Page 1 replaces the list and later pages append to it. Example: page 1 with 10
                // items, then page 2 with 10, gives 20 entries.
                if (activities.currentPage == 1)
                    searchResultData.clear();
                searchResultData.addAll(activities.list);
                this.searchCurrentPageInfo = activities;
                searchResult.setValue(searchResultData);
            }
        });

        // Each buy-now click checks that product id together with the value stored under
        // "supplier_id".
        checkRes = Transformations.switchMap(_buyNowClicked, trigger -> {
            return homeRepository.checkGroup(_buyNowClicked.getValue().toString(),
                    (String) KV.get("supplier_id"));
        });

        this.keys = homeRepository.getAllKeys();
    }

    public void setSearchKey(String key) {
        searchCurrentPageInfo = null;
        // The page is set before the key, so when the key change triggers the search, searchPage
        // already holds page 1.
        setSearchPage(new SearchPage(1, false));
        _keyInput.setValue(key);
    }

    private void setSearchPage(SearchPage page) {
        searchPage.setValue(page);
    }

    public void refresh() {
        setSearchPage(new SearchPage(1, true));
    }

    public void loadMore() {
        // The next page is one past the last response's page; for example, after page 2, loadMore
        // requests page 3. With no response yet, it requests page 1.
        setSearchPage(new SearchPage(searchCurrentPageInfo == null ? 1 : searchCurrentPageInfo.currentPage + 1, true));
    }

    public boolean hasMore() {
        // Returns false until a response exists. Example: currentPage 2 of totalPage 3 gives true;
        // 3 of 3 gives false.
        return searchCurrentPageInfo != null &&
                searchCurrentPageInfo.currentPage < searchCurrentPageInfo.totalPage;
    }

    public void deleteAllKeys() {
        homeRepository.deleteAllKeys();
    }

    public List<String> convertKeys(List<Key> keys) {
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++)
            keyList.add(keys.get(i).text);
        return keyList;
    }

    public List<Item> convertSearchResults(List<GroupActivity> activities) {
        List<Item> items = new ArrayList<>();
        // The header is added only when at least one activity exists, so null or empty input
        // returns an empty list.
        if (activities != null && activities.size() > 0) {
            items.add(new HeaderItem());
            for (int i = 0; i < activities.size(); i++) {
                ActivityItem activityItem = new ActivityItem();
                activityItem.activity = activities.get(i);
                items.add(activityItem);
            }
        }
        return items;
    }

    public void clickBuyNow(int productId) {
        _buyNowClicked.setValue(productId);
    }
}
