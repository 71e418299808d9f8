/*
 * Keeps the after-sales search history in KV as one JSON array of strings under a single key,
 * newest first. Saving parses the stored array, prepends the keyword if absent and writes the
 * whole array back; reading parses the same array and wraps each string in an OrderKey. Clearing
 * stores an empty string, which both readers treat as no history.
 */
package com.zalsabex.three.utils;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.neworder.GsonProvider;
import com.zalsabex.three.repo.data.entity.OrderKey;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesHistoryUtils {
    private static final String KEY_AFTER_SALES_HISTORY = "key_after_sales_history";

    private AfterSalesHistoryUtils() {
    }

    private static AfterSalesHistoryUtils mInstance;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static AfterSalesHistoryUtils getInstance() {
        if (mInstance == null) {
            synchronized (AfterSalesHistoryUtils.class) {
                mInstance = new AfterSalesHistoryUtils();
            }
        }
        return mInstance;
    }

    /**
     * 保存售后单搜索历史
     */
    public void saveAfterSalesSearchKey(String keyWord) {
        // Empty or null keywords are never stored.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        String key = KV.get(KEY_AFTER_SALES_HISTORY, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            try{
                list = GsonProvider.getInstance().getInstanceByTypeFromJsonString(
                        key, new TypeToken<List<String>>() {
                        }.getType()
                );
            }catch (Exception e){
                // A string that fails to parse leaves list as the empty ArrayList, so the keyword
                // is saved and the unreadable data is overwritten.
                e.printStackTrace();
            }

        }
        if (list != null) {
            //去重
            if (!list.contains(keyWord)) {
                list.add(0, keyWord);
                KV.put(KEY_AFTER_SALES_HISTORY, GsonProvider.getInstance().getGsonString(list));
            }
        } else {
            // Reached when the stored JSON parses to null, so a one-element array replaces it.
            List<String> strings = new ArrayList<>();
            strings.add(keyWord);
            KV.put(KEY_AFTER_SALES_HISTORY, GsonProvider.getInstance().getGsonString(strings));
        }
    }

    /**
     * 获取已保存的搜索历史
     * @return List<OrderKey>
     */
    public List<OrderKey> getAfterSalesSearchHistory() {
        List<OrderKey> keys = new ArrayList<>();
        String key = KV.get(KEY_AFTER_SALES_HISTORY, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            try{
                list = GsonProvider.getInstance().getInstanceByTypeFromJsonString(
                        key, new TypeToken<List<String>>() {
                        }.getType()
                );
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        if(list != null && list.size() != 0){
            for (String s : list){
                keys.add(new OrderKey(s, 1));
            }
        }

        return keys;
    }

    /**
     * 清除搜索历史
     */
    public void clearAfterSalesSearchHistory() {
        KV.put(KEY_AFTER_SALES_HISTORY, "");
    }
}
