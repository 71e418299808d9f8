/*
 * A paper-quotation variant of ShareQuoationDetailContainModel that adds no behaviour. Its no-arg
 * constructor takes HomeRepository and UserDao from Injection.
 */
package com.zalsabex.three.home.paper;

import androidx.annotation.Keep;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.ShareQuoationDetailContainModel;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.data.dao.UserDao;

public class SharePaperQuoationDetailContainModel extends ShareQuoationDetailContainModel {
    @Keep
    public SharePaperQuoationDetailContainModel() {
        this(Injection.instance().getHomeRepository(), Injection.instance().getUserDao());
    }

    public SharePaperQuoationDetailContainModel(HomeRepository homeRepository, UserDao userDao) {
        super(homeRepository, userDao);
    }
}
