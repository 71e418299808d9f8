/*
 * Exposes the repayment screen's bill detail, repayment submission and pay-password check as
 * LiveData results. Each result is a switchMap over a private trigger. Calling refresh(), commit()
 * or whetherPayPsd() sets that trigger, and the mapping then calls OrderRepository. The mapping
 * reads billIdLiveData or requestbeanLiveData at that moment, so those inputs must be set before
 * their trigger fires. styleUpdateColorLiveData is a separate boolean flag that the view flips.
 */
package com.zalsabex.three.order.bill;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.BillPayBean;
import com.zalsabex.three.repo.api.BillRepaymentInfoBean;
import com.zalsabex.three.repo.api.BillRepaymentRequestBean;
import com.zalsabex.three.vo.Resource;

public class BillRepaymentViewModel extends ViewModel {

    /**
     * Only the act of setting this trigger matters, not its value; each set makes result call
     * billDetails again.
     */
    private MutableLiveData<Integer> refresh = new MutableLiveData<>();

    private MutableLiveData<Integer> commit = new MutableLiveData<>();

    public final LiveData<Resource<BillRepaymentInfoBean>> result;

    public final LiveData<Resource<BillPayBean>> resultCommits;

    /**
     * Stays null until the view sets it; commit() passes whatever it holds at that moment to
     * billRepaymentsCommit.
     */
    public MutableLiveData<BillRepaymentRequestBean> requestbeanLiveData = new MutableLiveData<BillRepaymentRequestBean>();
    public MutableLiveData<Integer> billIdLiveData=new MutableLiveData(0);

    /**
     * Starts as false rather than null, so switchStyle() can negate it from the first call.
     */
    public MutableLiveData<Boolean> styleUpdateColorLiveData = new MutableLiveData(false);

    private MutableLiveData<Void> whetherPayPsd = new MutableLiveData<>();

    @Keep
    public BillRepaymentViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public LiveData<Resource<String>> whetherPayPsdResult;

    public BillRepaymentViewModel(OrderRepository orderRepository) {

        result = Transformations.switchMap(refresh, input -> {
            return orderRepository.billDetails(billIdLiveData.getValue());
        });

        resultCommits= Transformations.switchMap(commit, input -> {
            return orderRepository.billRepaymentsCommit(requestbeanLiveData.getValue());
        });

        whetherPayPsdResult= Transformations.switchMap(whetherPayPsd, aVoid-> orderRepository.getWhetherPayPsd());
    }


    public void refresh() {
        refresh.setValue(1);
    }

    public void commit() {
        commit.setValue(1);
    }

    public void switchStyle() {
        this.styleUpdateColorLiveData.setValue(!this.styleUpdateColorLiveData.getValue());
    }

    public void switchStyle(boolean isShow) {
        this.styleUpdateColorLiveData.setValue(isShow);
    }

    public void whetherPayPsd() {
        // A Void trigger can only carry null, and setting it still notifies the switchMap, so each
        // call runs getWhetherPayPsd again.
        whetherPayPsd.setValue(null);
    }
}
