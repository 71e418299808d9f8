/*
 * Shared after-sale state, typically looked up per activity: four filter strings, all starting
 * empty, and three refresh signals. refreshAftersaleFilterData(position) fires one signal for
 * positions 0, 1 or 2 and ignores any other value.
 */
package com.zalsabex.three.order.afterSale;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 共享售后模型
 */
public class ShareAfterSaleModel extends ViewModel {

    /*4种筛选数据*/
    public MutableLiveData<String> refundTypeLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> refundStatusLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> exitsalesLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> aftersaleLiveData = new MutableLiveData<>("");


    /**
     * The value sent on these signals is always an empty string. Observers react to each setValue,
     * so they fire even when the value is the same as before.
     */
    MutableLiveData<String> mutableLiveDatarefresh = new MutableLiveData<>();
    MutableLiveData<String> mutableLiveDatarefresh2 = new MutableLiveData<>();
    MutableLiveData<String> mutableLiveDatarefresh3 = new MutableLiveData<>();//退货记录刷新


    public void refreshAftersaleFilterData(int position) {
        switch (position) {
            case 0:
                mutableLiveDatarefresh.setValue("");//刷新
                break;
            case 1:
                mutableLiveDatarefresh2.setValue("");//刷新
                break;
            case 2:
                mutableLiveDatarefresh3.setValue("");//刷新
                break;
        }
    }
}
