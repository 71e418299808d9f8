/*
 * Holds the chosen style and type codes for the filter dialog as a ViewModel, so they outlive view
 * recreation. Both start at 0, so the getters never unbox a null.
 */
package com.zalsabex.three.mine.wallet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RechargeFiltrateViewModel extends ViewModel {

    private MutableLiveData<Integer> style = new MutableLiveData<>(0);
    private MutableLiveData<Integer> type = new MutableLiveData<>(0);

    public void setStyle(int style) {
        this.style.setValue(style);
    }

    public int getStyle() {
        return style.getValue();
    }

    public void setType(int type) {
        this.type.setValue(type);
    }

    public int getType() {
        return type.getValue();
    }

}
