/*
 * Pages through exchange records for one status. Setting a page number makes switchMap request
 * that page from the repository. Each result that has data is appended to a shared list, which is
 * published through resTotal. A page 1 result clears the list first, and totalCount from the
 * latest response drives hasMore.
 */
package com.zalsabex.three.mine.integral.viewmodel;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.ExchangeBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordViewModel extends ViewModel {


    /**
     * Holds every page loaded so far; observers get the same list object each time it grows.
     */
    private final MediatorLiveData<List<ExchangeBean.ListBean>> resTotal = new MediatorLiveData<>();

    public LiveData<List<ExchangeBean.ListBean>> getResTotal() {
        return resTotal;
    }


    private List<ExchangeBean.ListBean> list = new ArrayList<>();

    private MutableLiveData<Integer> page = new MutableLiveData<>();

    private int totalCount;
    public final LiveData<Resource<ExchangeBean>> res;

    private int status;


    public ExchangeRecordViewModel(MineRepository repository) {
        // The request reads status at the moment the page emits, so status must be assigned before
        // the page is set.
        res = Transformations.switchMap(page, (integer)-> repository.getExchangeRecord(status, page.getValue()));

        resTotal.addSource(res, resource -> {
            if (resource != null && resource.data != null) {
                totalCount = resource.data.getTotalCount();
                // A page 1 result starts the list afresh, so a refresh or a new status replaces
                // earlier records instead of appending to them.
                if (page.getValue()!=null && page.getValue()==1){
                    list.clear();
                }
                list.addAll(resource.data.getList());
                resTotal.setValue(list);

            }
        });
    }

    /**
     * Assigns status first so that the page 1 request started by onRefresh uses it.
     */
    public void setStatus(int status){
        this.status = status;
        onRefresh();
    }

    @Keep
    public ExchangeRecordViewModel() {
        this(Injection.instance().getMineRepository());
    }




    public void setPage(int page) {
        this.page.setValue(page);

    }

    /**
     * Asks for the page after the current one; its records are appended to the list.
     */
    public void loadMore() {
        setPage(page.getValue() + 1);
    }

    public void onRefresh() {
        setPage(1);
    }

    public boolean hasMore() {
        return this.page.getValue() < totalPage();
    }

    /**
     * Counts pages of ten, rounding up: totalCount 25 gives 25 / 10 + 1 = 3 pages, while 20 gives
     * exactly 2.
     */
    private int totalPage() {
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }



}
