/*
 * Turns a search key into a list of BankNameBean.BankName entries for the UI. setSearchKey feeds
 * searchKey, and switchMap swaps in a new repository query for each key, reading currentPage and
 * pageSize at that moment. resultList mirrors each finished query as a plain list. Call
 * setCurrentPage before setSearchKey, since changing the page alone starts no request.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.BankNameBean;
import com.zalsabex.three.repo.api.BankSearchResultBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class BankCodeListSearchViewModel extends ViewModel {
    private MineRepository mineRepository;

    private MutableLiveData<String> searchKey;
    private LiveData<Resource<BankSearchResultBean>> searchResult;
    private MediatorLiveData<List<BankNameBean.BankName>> resultList;
    /**
     * Starts at 0 and is read only when a new key arrives, so a change takes effect on the next
     * setSearchKey.
     */
    private int currentPage;
    private int pageSize = 10;

    public BankCodeListSearchViewModel() {
        this.mineRepository = Injection.instance().getMineRepository();
        searchKey = new MutableLiveData<>();
        resultList = new MediatorLiveData<>();
        searchResult = Transformations.switchMap(searchKey, (key) -> {
            // An empty or null key yields AbsentLiveData instead of querying the repository.
            if (TextUtils.isEmpty(key)) {
                return AbsentLiveData.create();
            } else {
                return mineRepository.getBankCodeList(key, currentPage, pageSize);
            }
        });
        resultList.addSource(searchResult, (result) -> {
            // A null result or an ERROR sets the list to null. LOADING changes nothing, so the
            // previous list stays as the value until the new query finishes.
            if (result == null || (result != null && result.status == Status.ERROR)) {
                resultList.setValue(null);
            } else {
                if (result.status == Status.SUCCESS) {
                    resultList.setValue(result.data.getList());
                }
            }
        });
    }

    public void setSearchKey(String searchKey) {
        this.searchKey.setValue(searchKey);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public LiveData<Resource<BankSearchResultBean>> getSearchResult() {
        return searchResult;
    }

    public MediatorLiveData<List<BankNameBean.BankName>> getResultList() {
        return resultList;
    }
}
