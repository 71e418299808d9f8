package com.zalsabex.three.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Size in bytes: a file's length, a folder's total over its files, 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
