/*
 * Holds the filter dialog's five values in LiveData fields used only as value holders: setters
 * store a value, and getters read the current one. No LiveData is exposed, so nothing outside can
 * observe these fields.
 */
package com.zalsabex.three.mine.wallet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TradingRecordFiltrateViewModel extends ViewModel {

    private MutableLiveData<Integer> type;
    private MutableLiveData<String> payType;
    private MutableLiveData<Integer> status;
    private MutableLiveData<String> startTime;
    private MutableLiveData<String> endTime;

    /**
     * type and status start at 0 and the other three at null, so getType and getStatus return 0
     * before any setter runs.
     */
    public TradingRecordFiltrateViewModel() {
        type = new MutableLiveData<>(0);
        payType = new MutableLiveData<>();
        status = new MutableLiveData<>(0);
        startTime = new MutableLiveData<>();
        endTime = new MutableLiveData<>();
    }

    public Integer getType() {
        return type.getValue();
    }

    public String getPayType() {
        return payType.getValue();
    }

    public Integer getStatus() {
        return status.getValue();
    }

    public String getStartTime() {
        return startTime.getValue();
    }

    public String getEndTime() {
        return endTime.getValue();
    }

    /**
     * setValue must run on the main thread, which holds for the fragment's listener and lifecycle
     * callbacks.
     */
    public void setType(Integer type) {
        this.type.setValue(type);
    }

    public void setPayType(String payType) {
        this.payType.setValue(payType);
    }

    public void setStatus(Integer status) {
        this.status.setValue(status);
    }

    public void setStartTime(String startTime) {
        this.startTime.setValue(startTime);
    }

    public void setEndTime(String endTime) {
        this.endTime.setValue(endTime);
    }
}
