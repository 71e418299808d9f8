/*
 * Loads after-sale details for one record: each setRecordId call makes result switch to a fresh
 * repository query for that id while result is observed.
 */
package com.zalsabex.three.order;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.AfterSaleDetailsBean;
import com.zalsabex.three.vo.Resource;

public class AfterSaleDetailsModel extends ViewModel {

    private MutableLiveData<String> recordId = new MutableLiveData<>("");

    public LiveData<Resource<AfterSaleDetailsBean>> result;

    @Keep
    public AfterSaleDetailsModel() {
        this(Injection.instance().getOrderRepository());
    }

    public AfterSaleDetailsModel(OrderRepository repository) {
        // Reads the record id back from the LiveData rather than from the lambda argument; both
        // hold the value just set.
        result = Transformations.switchMap(recordId, recordId -> repository.getAfterSaleDetailsList(this.recordId.getValue()));
    }

    public void setRecordId(String record) {
        recordId.setValue(record);
    }
}
