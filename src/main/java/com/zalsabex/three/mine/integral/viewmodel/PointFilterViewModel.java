/*
 * Holds three filter values as strings: a type, a start time and an end time. Each is stored in
 * its own MutableLiveData, but the class only writes and reads the values directly, and a getter
 * returns null until its setter has been called.
 */
package com.zalsabex.three.mine.integral.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PointFilterViewModel extends ViewModel {
    private MutableLiveData<String> type = new MutableLiveData<>();
    private MutableLiveData<String> startTime = new MutableLiveData<>();
    private MutableLiveData<String> endTime = new MutableLiveData<>();

    public PointFilterViewModel(){

    }


    public void setType(String typeValue){
        this.type.setValue(typeValue);
    }

    public String getType(){
        return type.getValue();
    }

    public void setStartTime(String startTimeValue){
        this.startTime.setValue(startTimeValue);
    }

    public String getStartTime(){
        return startTime.getValue();
    }

    public void setEndTime(String endTimeValue){
        this.endTime.setValue(endTimeValue);
    }

    public String getEndTime(){
        return endTime.getValue();
    }


}
