/*
 * Static front for Hawk key-value storage that runs every get, put and delete inside one shared
 * lock, so calls from different threads never overlap; each method returns Hawk's result.
 */
package com.zalsabex.three.data;

import com.orhanobut.hawk.Hawk;

public class KV {
    private static final Object mLock = new Object();

    public static <T> T get(String key) {
        synchronized (mLock) {
            return Hawk.get(key);
        }
    }

    public static <T> T get(String key, T defaultObj) {
        synchronized (mLock) {
            return Hawk.get(key, defaultObj);
        }
    }

    public static <T> boolean put(String key, T value) {
        synchronized (mLock) {
            return Hawk.put(key, value);
        }
    }

    public static <T> boolean remove(String key) {
        synchronized (mLock) {
            return Hawk.delete(key);
        }
    }
}
