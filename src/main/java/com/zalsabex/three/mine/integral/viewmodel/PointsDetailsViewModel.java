/*
 * Pages through points details filtered by start time, end time and type. Each page emission makes
 * switchMap request that page with the current filters. Each result that has data is appended to a
 * shared list, which is published through resTotal.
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
import com.zalsabex.three.repo.api.PointBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsViewModel extends ViewModel {
    private final MediatorLiveData<List<PointBean.ListBean>> resTotal = new MediatorLiveData<>();

    public LiveData<List<PointBean.ListBean>> getResTotal() {
        return resTotal;
    }

    private List<PointBean.ListBean> list = new ArrayList<>();

    private int currentPage;

    private String startTime;

    private String endTime;

    private String type;
    private int totalCount;

    private MutableLiveData<Integer> page = new MutableLiveData<>();

    public final LiveData<Resource<PointBean>> result;


    public PointsDetailsViewModel(MineRepository repository) {
        // The filter fields are read when the page emits, not fixed at construction, so a later
        // setFilterData call applies to the next request.
        result = Transformations.switchMap(page, (input) -> {
            //筛选积分详情
            return repository.filterPointsDetails(startTime, endTime, type, page.getValue());
        });

        resTotal.addSource(result, resource -> {
            if (resource != null && resource.data != null) {
                totalCount = resource.data.getTotalCount();
                // Only a page 1 result resets the list, so new filters replace the old rows while
                // later pages append to them.
                if (page.getValue() != null && page.getValue() == 1) {
                    list.clear();
                }
                list.addAll(resource.data.getList());
                resTotal.setValue(list);
            }
        });
    }

    public void setFilterData(String startTime,String endTime,String type,int currentPage){
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.currentPage = currentPage;
        // Restarts from page 1 after the fields are assigned, so the request sees the new filters.
        onRefresh();
    }


    @Keep
    public PointsDetailsViewModel() {
        this(Injection.instance().getMineRepository());
    }


    public void setPage(int page) {
        this.page.setValue(page);

    }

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
     * Counts pages of ten, rounding up: totalCount 31 gives 3 + 1 = 4 pages, and hasMore stays
     * true while the page is below 4.
     */
    private int totalPage() {
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }
}
