/*
 * Loads an after-sale record's details, its log and its goods details through OrderRepository,
 * each exposed as LiveData that reloads whenever setRecordId sets a new id. All three loads are
 * triggered by recordIdNew alone. The goods-details load reads recordIdDetails at that moment, so
 * setRecordIdDetails must be called before setRecordId.
 */
package com.zalsabex.three.order.afterSale;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.AfterSaleLogBean;
import com.zalsabex.three.repo.api.RecordsDetailsBean;
import com.zalsabex.three.vo.Resource;

public class AfterSaleDetailsNewModel extends ViewModel {
    public LiveData<Resource<AfterSaleDetailsNewBean>> result;
    public LiveData<Resource<AfterSaleLogBean>> resultLog;
    public LiveData<Resource<RecordsDetailsBean>> resultDetails;
    private MutableLiveData<String> recordIdNew = new MutableLiveData<>("");
    private MutableLiveData<String> recordIdDetails = new MutableLiveData<>("");

    @Keep
    public AfterSaleDetailsNewModel() {
        // Public no-arg constructor for the default ViewModel factory; @Keep stops code shrinking
        // from removing it, and the repository comes from the Injection singleton.
        this(Injection.instance().getOrderRepository());
    }

    private AfterSaleDetailsNewModel(OrderRepository repository) {
        result = Transformations.switchMap(recordIdNew, input -> repository.getAfterSaleDetailsListNew(recordIdNew.getValue()));
        resultLog = Transformations.switchMap(recordIdNew, input -> repository.getAfterSaleLogList(recordIdNew.getValue()));
        // Keyed on recordIdNew, not recordIdDetails, so changing only the details id does not
        // reload.
        resultDetails = Transformations.switchMap(recordIdNew, input -> repository.goodsDetails(recordIdDetails.getValue()));
    }

    public void setRecordId(String recordId) {
        recordIdNew.setValue(recordId);
    }

    /**
     * Only stores the id; it takes effect at the next setRecordId call. Like every LiveData
     * setValue, this must run on the main thread.
     */
    public void setRecordIdDetails(String recordId) {
        recordIdDetails.setValue(recordId);
    }
}
