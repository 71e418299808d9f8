/*
 * Gives the maximum-length screen one list of vehicle lengths, requested from the mine repository
 * when the view model is created.
 */
package com.zalsabex.three.mine.address;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.MaxLengthsBean;
import com.zalsabex.three.vo.Resource;

public class AddressMaxCarViewModel extends ViewModel {
    public final LiveData<Resource<MaxLengthsBean>> result;

    @Keep
    public AddressMaxCarViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public AddressMaxCarViewModel(@NonNull MineRepository mineRepository) {
        // Fetched once per view model instance, so the list is not requested again while the view
        // model is kept.
        result = mineRepository.getMaxLengths();
    }
}
