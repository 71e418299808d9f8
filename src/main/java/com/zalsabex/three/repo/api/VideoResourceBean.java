/*
 * Pairs a video path with its preview picture. Both have setters, so client code can fill the
 * object as well.
 */
package com.zalsabex.three.repo.api;

/**
 * A help video and its preview picture.
 */
public class VideoResourceBean {
    private String resourcePath;
    private String previewPic;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }
}
