/*
 * Shares two string values and two refresh signals between components. refreshAftersaleFilterData
 * sets an empty string on the first signal for type 0 and on the second for type 1; other types do
 * nothing.
 */
package com.zalsabex.three.order.bill;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareBillModel extends ViewModel {

    public MutableLiveData<String> statusTypeLiveData=new MutableLiveData<>("");
    public MutableLiveData<String> billStatusLiveData=new MutableLiveData<>("");
    MutableLiveData<String> mutableLiveDatarefresh=new MutableLiveData<>();
    MutableLiveData<String> mutableLiveDatarefresh2=new MutableLiveData<>();

    public void refreshAftersaleFilterData(int type) {
        switch (type){
            case 0:
                mutableLiveDatarefresh.setValue("");
                break;
            case 1:
                mutableLiveDatarefresh2.setValue("");
                break;
        }
    }
}
