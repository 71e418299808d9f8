/*
 * Wraps the private SharedPreferences file named "app" as string key-value storage; writes use
 * apply, so they reach disk asynchronously, and getItem returns null for a missing key.
 */
package com.zalsabex.three.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

    SharedPreferences sharedPreferences;

    public Storage(Context context) {
        sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }


    public void setItem(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getItem(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void removeItem(String key){
        sharedPreferences.edit().remove(key).apply();
    }
}
