/*
 * Loads a trade-record query page by page and turns the accumulated months into header and record
 * rows for the list page. setQueryInfo stores the filter and restarts at page 1; loadMore and
 * onRefresh only change page. Each new page value makes switchMap call the repository with the
 * filter fields as they are at that moment. The mediator merges each loaded page into list and
 * republishes the whole flattened list, while totalCount drives hasMore.
 */
package com.zalsabex.three.mine.wallet;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.TradingRecordEntity;
import com.zalsabex.three.repo.api.TradingRecordNewBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细记录
 **/
public class TradingRecordViewModel extends ViewModel {
    /**
     * Total record count from the latest response; hasMore assumes pages of 10 records.
     */
    private int totalCount;
    private MediatorLiveData<List<TradingRecordEntity>> tradingRecordList = new MediatorLiveData<>();
    /**
     * Months loaded so far across all pages; cleared when page 1 arrives.
     */
    private List<TradingRecordNewBean.ListBean> list = new ArrayList<>();
    private MutableLiveData<Integer> page = new MutableLiveData<>();
    final LiveData<Resource<TradingRecordNewBean>> res;
    private int type;
    private String payType;
    private int status;
    private String startTime;
    private String endTime;

    private String searchKey;

    @Keep
    public TradingRecordViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public TradingRecordViewModel(MineRepository mineRepository) {
        res = Transformations.switchMap(page, input -> mineRepository.getTradingRecord(page.getValue(), type, payType, status, startTime, endTime, searchKey));
        tradingRecordList.addSource(res, listResource -> {
            // A resource with null data leaves the published list unchanged.
            if (listResource != null && listResource.data != null) {
                totalCount = listResource.data.getTotalCount();
                // Clearing before the merge check means a refresh never joins its first month onto
                // stale data.
                if (page.getValue() != null && page.getValue() == 1) {
                    list.clear();
                }
                // A page that continues the last loaded month is merged into that month's group
                if (list.size() > 0 && listResource.data.getList().size() > 0
                        && listResource.data.getList().get(0).getMonthKey().equals(list.get(list.size() - 1).getMonthKey())) {
                    list.get(list.size() - 1).getResult().addAll(listResource.data.getList().get(0).getResult());
                    // Example: the loaded months are A and B, and page 2 starts with B and C. B's
                    // records are appended to the loaded B group, the repeated B is removed, and
                    // only C is added.
                    listResource.data.getList().remove(0);
                }
                list.addAll(listResource.data.getList());

                List<TradingRecordEntity> tradingRecordEntityList = new ArrayList<>();
                if (list != null) {
                    // Each month yields two rows: a type 0 header with the month key and amounts,
                    // and a type 1 row holding its records. Months A, B and C become six rows.
                    for (int i = 0; i < list.size(); i++) {
                        TradingRecordEntity tradingRecordEntity = new TradingRecordEntity();
                        tradingRecordEntity.setCurrType(0);
                        tradingRecordEntity.setMonthKey(list.get(i).getMonthKey());
                        tradingRecordEntity.setPayAmount(list.get(i).getPayAmount());
                        tradingRecordEntity.setRefundAmount(list.get(i).getRefundAmount());
                        tradingRecordEntityList.add(tradingRecordEntity);
                        TradingRecordEntity tradingRecordChildEntity = new TradingRecordEntity();
                        tradingRecordChildEntity.setCurrType(1);
                        tradingRecordChildEntity.setResult(list.get(i).getResult());
                        tradingRecordEntityList.add(tradingRecordChildEntity);
                    }
                }
                tradingRecordList.setValue(tradingRecordEntityList);
            }
        });
    }

    public LiveData<List<TradingRecordEntity>> getResTotal() {
        return tradingRecordList;
    }

    public void setQueryInfo(int type, String payType, int status, String startTime, String endTime, String searchKey) {
        this.type = type;
        this.payType = payType;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchKey = searchKey;
        onRefresh();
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

    public int getPage() {
        return this.page.getValue() == null ? 1 : page.getValue();
    }

    public boolean hasMore() {
        // Example: totalCount 25 gives 3 pages, so page 2 has more and page 3 does not. totalCount
        // 0 gives 0 pages and never more.
        return page.getValue() < totalPage();
    }

    private int totalPage() {
        return totalCount % 10 == 0 ? totalCount / 10 : (totalCount / 10) + 1;
    }

}
