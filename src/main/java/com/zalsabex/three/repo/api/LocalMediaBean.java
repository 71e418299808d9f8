package com.zalsabex.three.repo.api;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The pictures picked for a camera bill, handed to the upload screen as JSON.
 */
public class LocalMediaBean {
    private List<LocalMedia> localMediaList;

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
    }
}
