/*
 * Holds the FAQ result, requested from MineRepository once, when the view model is built. The
 * @Keep no-argument constructor lets the provider create it by reflection and gets the repository
 * from Injection.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.ProblemBean;
import com.zalsabex.three.vo.Resource;

public class FAQViewModel extends ViewModel {
    public  LiveData<Resource<ProblemBean>> result;
    @Keep
    public FAQViewModel() {
        this(Injection.instance().getMineRepository());
    }
    public FAQViewModel(MineRepository mineRepository) {
        result = mineRepository.getFAQ();
    }

}
