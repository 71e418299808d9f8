package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * The uploaded pictures of an order sent by photo.
 */
public class UploadCameraRequest {
    private List<String> picList;

    public UploadCameraRequest(List<String> picList) {
        this.picList = picList;
    }
}
