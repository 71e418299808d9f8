/*
 * Turns paged recharge records into a flat list of month headers and month contents for display.
 * Setting `page` re-runs the repository query through `switchMap`, and the mediator's observer
 * merges each response into the shared `list` of month groups before rebuilding
 * `rechargeRecordList`. `walletType` selects one of two paths, a paged query for `WALLET_CACHE`
 * and a single unpaged query for the other type, so it should be set before the first page.
 * `setQueryInfo` and `setAdvanceId` supply the query parameters, and `onRefresh`, `onLoadMore` and
 * `hasMore` drive paging.
 */
package com.zalsabex.three.mine.wallet;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.RechargeRecordEntity;
import com.zalsabex.three.repo.api.RechargeRecordItemBean;
import com.zalsabex.three.repo.api.RechargeRecordNewBean;
import com.zalsabex.three.vo.Resource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RechargeRecordNewViewModel extends ViewModel {

    /**
     * Emits a freshly built list on every response, holding two entries per month group: a head
     * entry and then a content entry.
     */
    private MediatorLiveData<List<RechargeRecordEntity>> rechargeRecordList = new MediatorLiveData<>();

    /**
     * Month groups gathered over all loaded pages, changed in place; page 1 clears it, and later
     * pages append to it or merge into its last group.
     */
    private List<RechargeRecordNewBean.ListBean> list = new ArrayList<>();

    /**
     * Each `setValue` re-runs the query function, so setting page 1 again fetches again.
     */
    private MutableLiveData<Integer> page = new MutableLiveData<>();

    /**
     * Read only when a query runs and not observed, so setting it alone starts no fetch.
     */
    private MutableLiveData<Integer> advanceId = new MutableLiveData<>();

    // 是否是金主宝0，机构宜信通1
    private int walletType;

    private String queryMonth;

    private int type;

    private int style;

    // 宜信通时
    private String citicUserId;

    public void setCiticUserId(String citicUserId) {
        this.citicUserId = citicUserId;
    }

    /**
     * The query function and the observer both read this field when they run, so a change affects
     * the next fetch and the next response.
     */
    public void setWalletType(int walletType) {
        this.walletType = walletType;
        // 如果是宜信通 没有查询月份时取当前月份
        if (walletType == RechargeRecordEntity.WALLET_XYT && TextUtils.isEmpty(queryMonth)){
            try {
                // Fills an empty month with the current month as four-digit year, dash, two-digit
                // month, so the unpaged query always has a month.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                Calendar calendar = Calendar.getInstance();
                queryMonth = format.format(calendar.getTime());
            } catch (Exception e) {
            }

        }
    }

    // 数据总条数
    private int totalCount;

    final LiveData<Resource<RechargeRecordNewBean>> res;

    @Keep
    public RechargeRecordNewViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public RechargeRecordNewViewModel(MineRepository repository) {
        // The function ignores `input` and reads `page.getValue()`, which holds the same value
        // when this runs.
        res = Transformations.switchMap(page, new Function<Integer, LiveData<Resource<RechargeRecordNewBean>>>() {
            @Override
            public LiveData<Resource<RechargeRecordNewBean>> apply(Integer input) {
                if (walletType == RechargeRecordEntity.WALLET_CACHE){
                    return repository.getRechargeRecord(advanceId.getValue(), style, type, queryMonth, page.getValue());
                }else {
                    // The unpaged query takes no page number, so every page value loads the same
                    // full month.
                    return repository.getXYTWalletRecord(citicUserId,queryMonth,"","");
                }
            }
        });

        rechargeRecordList.addSource(res, new Observer<Resource<RechargeRecordNewBean>>() {
            @Override
            public void onChanged(Resource<RechargeRecordNewBean> resource) {
                if (walletType == RechargeRecordEntity.WALLET_CACHE){
                    // Loading or error states with no data leave the current list unchanged.
                    if (resource == null || resource.data == null) return;

                    totalCount = resource.data.getTotalCount();
                    if (page.getValue() != null && page.getValue() == 1){
                        list.clear();
                    }
                    // Merges page boundaries: if the last group held month key M with 3 items and
                    // the new page starts with M holding 2 items, the last group grows to 5 and M
                    // is dropped from the response, so no duplicate header appears.
                    if (list.size() > 0 && resource.data.getList().size() > 0){
                        if (resource.data.getList().get(0).getMonthKey().equals(list.get(list.size() - 1).getMonthKey())){
                            list.get(list.size() - 1).getResult().addAll(resource.data.getList().get(0).getResult());
                            // This removes the entry from the response's own list, so `addAll`
                            // below skips it.
                            resource.data.getList().remove(0);
                        }
                    }
                    list.addAll(resource.data.getList());

                    // Rebuilds the whole entity list from every accumulated group, not only the
                    // new page.
                    List<RechargeRecordEntity> entities = new ArrayList<>();

                    if (list != null){
                        for (int i = 0; i < list.size(); i++) {
                            RechargeRecordEntity entity = new RechargeRecordEntity();
                            entity.setWalletType(walletType);
                            entity.setCurrType(RechargeRecordEntity.TYPE_HEAD);
                            entity.setMonthKey(list.get(i).getMonthKey());
                            entity.setRechargeAmount(list.get(i).getRechargeAmount());
                            entity.setServiceAmount(list.get(i).getServiceAmount());
                            entities.add(entity);

                            RechargeRecordEntity entity1 = new RechargeRecordEntity();
                            entity1.setWalletType(walletType);
                            entity1.setCurrType(RechargeRecordEntity.TYPE_CONTENT);
                            if (list.get(i).getResult() != null && list.get(i).getResult().size() != 0){
                                for (RechargeRecordItemBean itemBean : list.get(i).getResult()){
                                    // Stamps the wallet type on each item so the content rows can
                                    // tell the two types apart.
                                    itemBean.setWalletType(walletType);
                                }
                            }
                            // Shares the group's item list, so a later merge into this group also
                            // changes this entity's list.
                            entity1.setResult(list.get(i).getResult());
                            entities.add(entity1);
                        }
                    }
                    rechargeRecordList.setValue(entities);
                }else {

                    // 宜信通没有分页 所以直接覆盖
                    if (resource.data == null) return;
                    // Each unpaged response replaces everything loaded before.
                    list.clear();
                    list.addAll(resource.data.getList());

                    List<RechargeRecordEntity> entities = new ArrayList<>();

                    // Posts an empty list so the screen clears when the month has no records.
                    if (list == null || list.size() == 0 ) {
                        rechargeRecordList.setValue(entities);
                        return;
                    }

                    for (int i = 0; i < list.size(); i++) {
                        RechargeRecordEntity entity = new RechargeRecordEntity();
                        entity.setWalletType(walletType);
                        entity.setCurrType(RechargeRecordEntity.TYPE_HEAD);
                        entity.setMonthKey(list.get(i).getMonthKey());
                        entity.setRechargeAmount(list.get(i).getRechargeAmount());
                        entity.setServiceAmount(list.get(i).getServiceAmount());
                        entities.add(entity);

                        RechargeRecordEntity entity1 = new RechargeRecordEntity();
                        entity1.setWalletType(walletType);
                        entity1.setCurrType(RechargeRecordEntity.TYPE_CONTENT);
                        if (list.get(i).getResult() != null && list.get(i).getResult().size() != 0){
                            for (RechargeRecordItemBean itemBean : list.get(i).getResult()){
                                itemBean.setWalletType(walletType);
                            }
                        }
                        entity1.setResult(list.get(i).getResult());
                        entities.add(entity1);
                    }
                    rechargeRecordList.setValue(entities);
                }

            }
        });
    }

    public LiveData<List<RechargeRecordEntity>> getResTotal() {
        return rechargeRecordList;
    }

    /**
     * Stores the filter and reloads from page 1 in one step.
     */
    public void setQueryInfo(int style, int type, String queryMonth) {
        this.style = style;
        this.type = type;
        this.queryMonth = queryMonth;
        onRefresh();
    }

    public void setPage(int page) {
        this.page.setValue(page);
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        setPage(1);
    }

    /**
     * 加载下一页数据
     */
    public void onLoadMore() {
        // Page must already hold a value, for example from `onRefresh`, before this is called.
        setPage(page.getValue() + 1);
    }

    /**
     * 是否有更多
     */
    public boolean hasMore() {
        // With 25 records `totalPage` is 3, so page 2 gives true and page 3 gives false.
        return page.getValue() < totalPage();
    }

    /**
     * 总共页数
     */
    public int totalPage() {
        // Assumes 10 records per page and rounds up: 20 gives 2, 21 gives 3, 0 gives 0.
        if (totalCount % 10 == 0) {
            return totalCount / 10;
        } else {
            return totalCount / 10 + 1;
        }
    }

    /**
     * Stored for the next paged query only; call `onRefresh` or `setPage` to use it.
     */
    public void setAdvanceId(int advanceId) {
        this.advanceId.setValue(advanceId);
    }
}
