/*
 * A quotation detail model that passes a HomeRepository and a UserDao to its parent
 * ShareQuoationDetailContainModel. The no-argument constructor takes both from the Injection
 * singleton, and the two-argument constructor accepts them directly.
 */
package com.zalsabex.three.home.basicsquoation;

import androidx.annotation.Keep;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.ShareQuoationDetailContainModel;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.data.dao.UserDao;

public class ShareBaseQuoationDetailContainModel extends ShareQuoationDetailContainModel {

    @Keep
    public ShareBaseQuoationDetailContainModel() {
        this(Injection.instance().getHomeRepository(), Injection.instance().getUserDao());
    }

    public ShareBaseQuoationDetailContainModel(HomeRepository homeRepository, UserDao userDao) {
        super(homeRepository, userDao);
    }

}
