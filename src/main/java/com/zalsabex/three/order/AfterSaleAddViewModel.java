/*
 * Holds the state for adding an after-sale request. Three input LiveData values each drive a
 * switchMap that starts a repository call and exposes its Resource. A picture path triggers an
 * upload, an order id triggers loading the matching order data, and an issue request triggers the
 * after-sale submission. The submission also reads the current order id, so setOrderId should be
 * called before uploadIssue.
 */
package com.zalsabex.three.order;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.OrderSameBean;
import com.zalsabex.three.repo.api.UploadIssueRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class AfterSaleAddViewModel extends ViewModel {

    // 申请售后 成功 bean
    public LiveData<Resource<UploadIssueRequest>> applyAfterSale;


    /**
     * Trigger for applyAfterSale; each setValue starts a new submission while applyAfterSale is
     * observed.
     */
    private MutableLiveData<UploadIssueRequest> issueRequest = new MutableLiveData<>();
    MutableLiveData<String> orderId = new MutableLiveData<>("");
    public LiveData<Resource<List<OrderSameBean>>> orderSameResult;
    private MutableLiveData<String> submitPicClicked = new MutableLiveData<>();
    public LiveData<Event<Resource<String>>> issuePath;

    @Keep
    public AfterSaleAddViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public AfterSaleAddViewModel(AuthRepository authRepository) {
        // A null path maps to an absent source instead of calling uploadPic.
        issuePath = Transformations.switchMap(submitPicClicked, path -> {
            if (path == null) {
                return Event.wrap(AbsentLiveData.create());
            } else {
                return Event.wrap(authRepository.uploadPic(path));
            }
        });

        // Reads both issueRequest and orderId at trigger time rather than using the lambda
        // argument, so the order id in force at submission is sent with the request.
        applyAfterSale = Transformations.switchMap(issueRequest, uploadIssueRequestResource ->
                authRepository.applyAfterSale(issueRequest.getValue(), orderId.getValue()));

        orderSameResult = Transformations.switchMap(orderId, s -> {
            if (s == null) {
                return AbsentLiveData.create();
            } else {
                return authRepository.getOrderSame(orderId.getValue());
            }
        });
    }

    public void setOrderId(String order) {
        orderId.setValue(order);
    }

    public void submitPicClicked(String path) {
        submitPicClicked.setValue(path);
    }

    public void uploadIssue(UploadIssueRequest request) {
        issueRequest.setValue(request);
    }
}
