package com.zalsabex.three.view;

import android.net.Uri;
import android.os.Bundle;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseWebFragment;

import java.util.Map;

/**
 * A page of the H5 site opened with query parameters (TradingRecordNewFragment's "trade_summary",
 * 收支统计): BaseWebFragment on the page's address with the parameters appended, each encoded.
 */
public class ParamWebFragment extends BaseWebFragment {

    public static ParamWebFragment newInstance(String page, String title, Map<String, String> params) {
        ParamWebFragment fragment = new ParamWebFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString("web_url", withParams(page, params));
        args.putString("web_title", title);
        return fragment;
    }

    /** page?k1=v1&k2=v2, a null value sent empty; page alone without parameters. */
    static String withParams(String page, Map<String, String> params) {
        StringBuilder url = new StringBuilder(page);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(e.getKey())).append('=')
                        .append(e.getValue() == null ? "" : Uri.encode(e.getValue()));
            }
        }
        return url.toString();
    }
}
