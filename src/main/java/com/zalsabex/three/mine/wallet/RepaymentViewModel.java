/*
 * Holds the repayment parameters and sends a payment request each time the button is tapped.
 * `setPay` stores the values, `setClicked` sets the trigger, and `switchMap` calls
 * `getRechargeInfo` with the values held at that moment and exposes its result as `res`.
 */
package com.zalsabex.three.mine.wallet;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.PaymentResultBean;
import com.zalsabex.three.vo.Resource;

public class RepaymentViewModel extends ViewModel {

    private String enterpriseId, enterpriseName, sellerEnterpriseId, sellerEnterpriseName, amount, payment;

    /**
     * A trigger whose value is always null; each `setValue` still notifies, so every tap starts a
     * new request.
     */
    private MutableLiveData<Void> clicked = new MutableLiveData<>();
    final LiveData<Resource<PaymentResultBean>> res;

    @Keep
    public RepaymentViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public RepaymentViewModel(MineRepository repository) {
        // Reads the fields when the trigger fires rather than when the function is built, so
        // `setPay` must run before `setClicked`.
        res = Transformations.switchMap(clicked, v -> repository.getRechargeInfo(amount, enterpriseId, enterpriseName, sellerEnterpriseId, sellerEnterpriseName, payment));
    }

    public void setClicked() {
        clicked.setValue(null);
    }

    public void setPay(String enterpriseId, String enterpriseName, String sellerEnterpriseId, String sellerEnterpriseName, String amount, String payment) {
        this.enterpriseId = enterpriseId;
        this.enterpriseName = enterpriseName;
        this.sellerEnterpriseId = sellerEnterpriseId;
        this.sellerEnterpriseName = sellerEnterpriseName;
        this.amount = amount;
        this.payment = payment;
    }
}
