/*
 * Turns an order code into a repository load: each setTransactionId call makes res switch to the
 * LiveData that MineRepository.getOrderSpecBean returns for that code.
 */
package com.zalsabex.three.mine.wallet;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.OrderSpecBean;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class TradingDetailsViewModel extends ViewModel {

    private MutableLiveData<String> transactionIdMutable = new MutableLiveData<>();
    final LiveData<Resource<List<OrderSpecBean>>> res;

    @Keep
    public TradingDetailsViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public TradingDetailsViewModel(MineRepository repository) {
        res = Transformations.switchMap(transactionIdMutable,
                input -> repository.getOrderSpecBean(transactionIdMutable.getValue()));
    }

    public void setTransactionId(String transactionId) {
        transactionIdMutable.setValue(transactionId);
    }
}
