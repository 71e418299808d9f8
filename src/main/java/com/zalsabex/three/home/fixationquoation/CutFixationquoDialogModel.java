/*
 * Holds the cut filter dialog's selection state as LiveData: the CutInfo being edited, three
 * integer values that each have a temporary copy, and a Void notifier. The dialog fragment's
 * confirm handler copies each temporary value into its committed counterpart.
 */
package com.zalsabex.three.home.fixationquoation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.home.order.CutInfo;

/**
 * 压切筛选弹窗用到的ViewModel
 */
public class CutFixationquoDialogModel extends ViewModel {

    /**
     * Temporary values start at 0.
     */
    public MutableLiveData<Integer> depthLiveDataTemp =new MutableLiveData<>(0);
    public MutableLiveData<Integer> lineLiveDataTemp =new MutableLiveData<>(0);
    public MutableLiveData<Integer> cutLiveDataTemp =new MutableLiveData<>(0);

    /**
     * Committed values have no initial value, so getValue returns null here until the first
     * confirm.
     */
    public MutableLiveData<Integer> depthLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> lineLiveData=new MutableLiveData<>();
    public MutableLiveData<Integer> cutLiveData=new MutableLiveData<>();

    public MutableLiveData<Void> voidNotifityUpdate=new MutableLiveData<>();

    public MutableLiveData<CutInfo> cutInfo=new MutableLiveData<>();


    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public void setCutInfo(CutInfo info){
        this.cutInfo.setValue(info);
    }

}
