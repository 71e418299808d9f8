package com.zalsabex.three.repo.api;

/**
 * The proofing image request before encryption: a once id, the time in seconds and the image url.
 */
public class ImageRequest {
    private String onceid;
    private String timestamp;
    private Data data;

    public void setOnceid(String onceid) {
        this.onceid = onceid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
