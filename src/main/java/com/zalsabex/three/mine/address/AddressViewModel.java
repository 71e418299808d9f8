/*
 * Loads the address list on demand. Each setNeedRefresh call fires a trigger, and resultLists
 * switches to a fresh repository request. Nothing loads until the first call.
 */
package com.zalsabex.three.mine.address;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.vo.Resource;

public class AddressViewModel extends ViewModel {
    public final LiveData<Resource<AddressListBean>> resultLists;

    private MutableLiveData<Void> refresh = new MutableLiveData<>();

    @Keep
    public AddressViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public AddressViewModel(@NonNull MineRepository mineRepository) {
        // switchMap drops the previous request's LiveData when a new refresh comes, so observers
        // only see states from the latest load.
        resultLists = Transformations.switchMap(refresh, new Function<Void, LiveData<Resource<AddressListBean>>>() {
            @Override
            public LiveData<Resource<AddressListBean>> apply(Void input) {
                return mineRepository.getAddressLists();
            }
        });
    }

    public void setNeedRefresh() {
        // A null value still counts as a new emission, so every call starts a reload.
        refresh.setValue(null);
    }
}
