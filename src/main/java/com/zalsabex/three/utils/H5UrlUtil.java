/*
 * Pairs each known API address stored under the base_url key with one H5 page root, and returns
 * that root.
 */
package com.zalsabex.three.utils;

import com.zalsabex.three.data.KV;

public class H5UrlUtil {

    public static String getBaseUrl() {
        String currBaseUrl = "";
        // When the key is unset, the default equals the first compared value, so the first branch
        // applies. The third branch returns the same root as the first, and any unmatched value
        // gets the last root.
        if ("https://api.example".equals(KV.get("base_url", "https://api.example"))) {
            currBaseUrl = currBaseUrl + "https://h5.example/index.html#/";
        } else if ("https://pre-api.example".equals(KV.get("base_url", "https://api.example"))) {
            currBaseUrl = currBaseUrl + "https://pre-h5.example/index.html#/";
        } else if ("https://new-api.example".equals(KV.get("base_url", "https://api.example"))) {
            currBaseUrl = currBaseUrl + "https://h5.example/index.html#/";
        } else if ("https://dev-api.example".equals(KV.get("base_url", "https://api.example"))) {
            currBaseUrl = currBaseUrl + "https://dev-h5.example/index.html#/";
        } else {
            currBaseUrl = currBaseUrl + "https://test-h5.example/index.html#/";
        }
        return currBaseUrl;
    }

}
