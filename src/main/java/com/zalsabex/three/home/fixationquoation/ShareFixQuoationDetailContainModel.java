/*
 * A ShareQuoationDetailContainModel with no behavior of its own; the no-argument constructor takes
 * HomeRepository and UserDao from Injection and passes them to the parent.
 */
package com.zalsabex.three.home.fixationquoation;

import androidx.annotation.Keep;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.ShareQuoationDetailContainModel;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.data.dao.UserDao;

public class ShareFixQuoationDetailContainModel extends ShareQuoationDetailContainModel {

    /**
     * Keeps this constructor from being removed by code shrinking.
     */
    @Keep
    public ShareFixQuoationDetailContainModel() {
        this(Injection.instance().getHomeRepository(), Injection.instance().getUserDao());
    }

    public ShareFixQuoationDetailContainModel(HomeRepository repo, UserDao userDao) {
        super(repo, userDao);
    }

}
