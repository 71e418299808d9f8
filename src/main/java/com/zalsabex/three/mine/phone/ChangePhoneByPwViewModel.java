/*
 * Checks a payment or login password through MineRepository and exposes the results. Each password
 * has its own MutableLiveData. A switchMap turns each new value into a confirmPassword request
 * with type 1 or type 2. Both results feed one MediatorLiveData, which the screen watches for
 * success. Each separate result is exposed too.
 */
package com.zalsabex.three.mine.phone;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.ConfirmPwBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

public class ChangePhoneByPwViewModel extends ViewModel{

    private MutableLiveData<String> payPw = new MutableLiveData<String>();

    private MutableLiveData<String> loginPw = new MutableLiveData<>();

    private MineRepository mineRepository;

    /**
     * Carries whichever of the two checks emitted most recently. It forwards values only while it
     * has an active observer.
     */
    private MediatorLiveData<Resource<Boolean>>  changePhoneConfirm = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> payPwConfirm ;
    private LiveData<Resource<Boolean>> loginPwConfirm ;

    public ChangePhoneByPwViewModel() {
        this.mineRepository = Injection.instance().getMineRepository();
        // password type 1: payment password
        this.payPwConfirm = Transformations.switchMap(payPw, input -> {
            if (TextUtils.isEmpty(input))
                return AbsentLiveData.create();
            return mineRepository.confirmPassword(new ConfirmPwBean(1,input));
        });
        // password type 2: login password
        this.loginPwConfirm = Transformations.switchMap(loginPw, input -> {
            if (TextUtils.isEmpty(input))
                return AbsentLiveData.create();
            return mineRepository.confirmPassword(new ConfirmPwBean(2,input));
        });

        // Values from both sources pass through unchanged. A result from one check replaces the
        // last value from the other.
        changePhoneConfirm.addSource(payPwConfirm,booleanResource -> changePhoneConfirm.setValue(booleanResource) );
        changePhoneConfirm.addSource(loginPwConfirm,booleanResource -> changePhoneConfirm.setValue(booleanResource) );
    }

    /**
     * setValue must be called on the main thread. The click handler calls it there.
     */
    public void setPayPw(String payPw) {
        this.payPw.setValue(payPw);
    }

    public void setLoginPw(String loginPw) {
        this.loginPw.setValue(loginPw);
    }

    public LiveData<Resource<Boolean>> getConfirmInfo(){
        return changePhoneConfirm;
    }

    public LiveData<Resource<Boolean>> getLoginPwConfirm() {
        return loginPwConfirm;
    }

    public LiveData<Resource<Boolean>> getPayPwConfirm() {
        return payPwConfirm;
    }
}
