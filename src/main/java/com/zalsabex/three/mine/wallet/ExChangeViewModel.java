/*
 * Runs two wallet requests for the exchange screen by turning trigger LiveData into repository
 * calls. requestWalletInfo and exchange each push a value into a trigger. switchMap then swaps in
 * the repository LiveData returned for that trigger, and observers of getXytWalletInfo or
 * getExchangeResult follow it.
 */
package com.zalsabex.three.mine.wallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.BindCardBean;
import com.zalsabex.three.repo.api.WalletUserInfoBean;
import com.zalsabex.three.vo.Resource;

public class ExChangeViewModel extends ViewModel {

    private MineRepository mineRepository = Injection.instance().getMineRepository();
    private MutableLiveData<String> amount;
    private MutableLiveData<String> exchangeRequest;
    private MutableLiveData<Void> xytWalletInfoRequest;
    private LiveData<Resource<BindCardBean>> exchangeResult;
    private LiveData<Resource<WalletUserInfoBean>> xytWalletInfo;

    public ExChangeViewModel() {
        amount = new MutableLiveData<>();
        exchangeRequest = new MutableLiveData<>();
        xytWalletInfoRequest = new MutableLiveData<>();

        // amount is read here when the pin trigger fires, so exchange must set amount before the
        // pin. Each new pin drops the LiveData of the previous request. switchMap only reacts
        // while the result has an active observer.
        exchangeResult = Transformations.switchMap(exchangeRequest, input -> mineRepository.exchange(amount.getValue(), exchangeRequest.getValue()));
        xytWalletInfo = Transformations.switchMap(xytWalletInfoRequest, input -> mineRepository.getWalletUserInfo());
    }

    public void requestWalletInfo() {
        // The null value only serves as a signal. setValue dispatches even when the value is
        // unchanged, so every call fetches again.
        xytWalletInfoRequest.setValue(null);
    }

    public void exchange(String mount,String pin) {
        amount.setValue(mount);
        exchangeRequest.setValue(pin);
    }

    public LiveData<Resource<BindCardBean>> getExchangeResult() {
        return exchangeResult;
    }

    public LiveData<Resource<WalletUserInfoBean>> getXytWalletInfo() {
        return xytWalletInfo;
    }
}
