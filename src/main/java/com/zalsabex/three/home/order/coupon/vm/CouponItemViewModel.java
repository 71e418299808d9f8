/*
 * Holds the filter values for a coupon lookup and exposes the repository's coupon result as
 * LiveData that refetches each time initFetchData fires the trigger. The switchMap function reads
 * the six fields at the moment it runs. So setCouponData must be called before initFetchData, or
 * before the first observer attaches, for the new values to reach the request.
 */
package com.zalsabex.three.home.order.coupon.vm;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.CouponBean;
import com.zalsabex.three.vo.Resource;

public class CouponItemViewModel extends ViewModel {

    public LiveData<Resource<CouponBean>> couponListResult;
    /**
     * The value carries nothing; a null setValue only signals that a new fetch is wanted.
     */
    private MutableLiveData<Void> fetchCouponList = new MutableLiveData();

    private boolean spendable;
    private String totalArea;
    private String orderAmount;
    private String materialCode;
    private String corrugatedType;
    private String addressName;
    public void initFetchData() {
        fetchCouponList.setValue(null);
    }

    public void setCouponData(boolean spendable, String totalArea, String orderAmount, String materialCode, String corrugatedType, String addressName) {
        this.spendable = spendable;
        this.totalArea = totalArea;
        this.orderAmount = orderAmount;
        this.materialCode = materialCode;
        this.corrugatedType = corrugatedType;
        this.addressName = addressName;
    }

    @Keep
    public CouponItemViewModel() {
        this(Injection.instance().getOrderRepository());
    }


    /**
     * The constructor already fires the trigger once, so an observer attaching later gets a
     * request built from whatever fields are set by then.
     */
    public CouponItemViewModel(OrderRepository orderRepository) {
        couponListResult = Transformations.switchMap(fetchCouponList, couponListPage ->
            orderRepository.getCouponSpendableList(spendable, totalArea, orderAmount, materialCode, corrugatedType, addressName)
        );
        initFetchData();
    }
}
