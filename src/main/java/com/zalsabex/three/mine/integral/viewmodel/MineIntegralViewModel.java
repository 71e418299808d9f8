/*
 * Loads the user's sign-in info on demand. Each clickIntegral call pushes a null value into a
 * trigger LiveData, and switchMap answers it with a fresh repository.getMineSignInfo result
 * exposed as result.
 */
package com.zalsabex.three.mine.integral.viewmodel;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.MineSignInfoBean;
import com.zalsabex.three.vo.Resource;

public class MineIntegralViewModel extends ViewModel {
    private final MutableLiveData<Void> clickIntegral = new MutableLiveData<>();

    public final LiveData<Resource<MineSignInfoBean>> result;

    public MineIntegralViewModel(MineRepository repository) {
        result = Transformations.switchMap(clickIntegral, (input) -> {
            //用户点击 签到积分兑换
            return repository.getMineSignInfo();
        });
    }

    @Keep
    public MineIntegralViewModel() {
        this(Injection.instance().getMineRepository());
    }

    /**
     * Setting null still counts as a new emission, so every call starts another request.
     */
    public void clickIntegral() {
        this.clickIntegral.setValue(null);
    }
}
