/*
 * Lazily creates one shared GsonProvider using double-checked locking, and routes all JSON
 * conversion through its single Gson instance. The Type overload handles generic targets, such as
 * typed lists, that a Class cannot express.
 */
package com.zalsabex.three.neworder;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonProvider {
    /**
     * volatile makes a thread that reads a non-null instance also see its fully built Gson.
     */
    private static volatile GsonProvider mInstance;
    private Gson mGson;

    private GsonProvider() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }

    public static GsonProvider getInstance() {
        if (mInstance == null) {
            synchronized (GsonProvider.class) {
                if (mInstance == null) {
                    mInstance = new GsonProvider();
                }
            }
        }
        return mInstance;
    }

    public String getGsonString(Object object) {
        return mGson.toJson(object);
    }

    public <T> T getInstanceFormJsonString(String json, Class<T> tClass) {
        return mGson.fromJson(json, tClass);
    }

    /**
     * 解析带泛型的json串
     */
    public <T> T getInstanceByTypeFromJsonString(String json, Type type) {
        return mGson.fromJson(json, type);
    }
}
