/*
 * Drives a paged coupon list, a coupon exchange and a sign-in call, each as a LiveData trigger
 * mapped through switchMap to a repository request. Setting page starts a load of that page, and
 * resTotal folds each loaded page into one growing list and records the total count used by
 * hasMore. The switchMap functions ignore their argument and read the current value of page,
 * clickedExchange or times. So times must be set before setSignClicked, and a page must be set
 * before loadMore or hasMore are used.
 */
package com.zalsabex.three.home.order.coupon.vm;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ExchangeCouponBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCouponViewModel extends ViewModel {

    public final LiveData<Resource<ExchangeCouponBean>> res;

    /**
     * Accumulates rows across pages; resTotal publishes this same list instance after every page.
     */
    private List<ExchangeCouponBean.ListBean> list = new ArrayList<>();
    private final MediatorLiveData<List<ExchangeCouponBean.ListBean>> resTotal = new MediatorLiveData<>();

    public LiveData<List<ExchangeCouponBean.ListBean>> getResTotal() {
        return resTotal;
    }

    public LiveData<Resource<Boolean>> exchangeResult;
    private MutableLiveData<String> clickedExchange = new MutableLiveData<>();


    public void setSignClicked() {
        signClicked.setValue(null);
    }

    private MutableLiveData<String> signClicked = new MutableLiveData<>();

    public final LiveData<Resource<Integer>> signResult;

    /**
     * Triggers an exchange request for the given code.
     */
    public void setClickedUpdate(String code) {
        clickedExchange.setValue(code);
    }

    public void setTimes(int times) {
        this.times.setValue(times);
    }
    MutableLiveData<Integer> times = new MutableLiveData<>();

    @Keep
    public ExchangeCouponViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    private MutableLiveData<Integer> page = new MutableLiveData<>();

    /**
     * Set page number.
     *
     * @param page page number
     */
    public void setPage(int page) {
        this.page.setValue(page);
    }

    /**
     * Loads the next page.
     */
    public void loadMore() {
        setPage(page.getValue() + 1);
    }

    /**
     * Reloads from the first page.
     */

    public void onRefresh() {
        setPage(1);
    }



    private int totalCount;
    private int totalPage() {
        // Pages hold 10 rows, so this is a ceiling division: totalCount 25 gives 2 + 1 = 3 pages,
        // while 20 gives exactly 2.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }
    
    /**
     * Whether more pages exist.
     *
     * @return true if the current page is before the last page
     */
    public boolean hasMore() {
        return page.getValue() < totalPage();
    }

    public ExchangeCouponViewModel(OrderRepository orderRepository) {
        res = Transformations.switchMap(page, integer ->
                orderRepository.getCouponCustomer(page.getValue()));
        // Responses without data leave the list and the count unchanged. Page 1 empties the list
        // first, so a refresh replaces the rows instead of appending to them.
        resTotal.addSource(res, resource -> {
            if (resource == null) return;
            if (resource.data != null) {
                totalCount = resource.data.getTotalCount();
                if(page.getValue()!=null&&page.getValue()==1){
                        //刷新要加列表清空
                    list.clear();
                }
                list.addAll(resource.data.getList());
                resTotal.setValue(list);
            }
        });
        exchangeResult = Transformations.switchMap(clickedExchange, input ->
                orderRepository.exchangeCoupon(clickedExchange.getValue()));
        // Reads times when the trigger fires, so the value passed to setTimes before
        // setSignClicked is the one the request uses.
        signResult = Transformations.switchMap(signClicked, input ->
                orderRepository.signIn(times.getValue()));
    }
}
