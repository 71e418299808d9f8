/*
 * Holds whether the platform user agreement has been read, as LiveData that starts at false, so
 * both observers and the plain boolean getter see a value before any set.
 */
package com.zalsabex.three.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AgreementViewModel extends ViewModel {
    /**
     * 用于记录是否已经阅读 平台用户协议
     */
    private MutableLiveData<Boolean> isReadAgreement = new MutableLiveData<>(false);

    public boolean isReadAgreement() {
        return isReadAgreement.getValue();
    }

    public MutableLiveData<Boolean> getIsReadAgreement() {
        return isReadAgreement;
    }

    public void setIsReadAgreement(boolean value) {
        isReadAgreement.setValue(value);
    }
}
