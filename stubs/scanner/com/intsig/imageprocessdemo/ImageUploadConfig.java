/*
 * Plain stand-in for the scanner library's ImageUploadConfig (the document scanner is not
 * rebuilt): the paths of the images ImageScannerActivity wrote since the last clearData.
 */
package com.intsig.imageprocessdemo;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadConfig {

    private static final List<String> UPLOAD_URLS = new ArrayList<>();

    public static synchronized List<String> getUploadUrls() {
        return new ArrayList<>(UPLOAD_URLS);
    }

    public static synchronized void clearData() {
        UPLOAD_URLS.clear();
    }

    static synchronized void add(String path) {
        UPLOAD_URLS.add(path);
    }
}
