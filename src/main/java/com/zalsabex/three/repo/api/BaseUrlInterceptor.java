/*
 * Redirects OkHttp requests tagged with a "url_name" header to a host chosen by the header's first
 * value, then drops the header. Only scheme, host and port are replaced; path, query and other
 * headers stay, and untagged requests pass through unchanged.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.data.KV;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 接口替换拦截器
 */
public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();

        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("url_name");
        if (headerValues.size() > 0) {
            HttpUrl reUrl;
            // removeHeader drops every value of this name, so the marker never reaches the server,
            // even for marks that match no branch.
            builder.removeHeader("url_name");
            String mark = headerValues.get(0);
            if ("proofing".equals(mark)) {
                reUrl = HttpUrl.parse("https://image-process.example");
            } else if ("byt".equals(mark)) {
                String url = KV.get("base_url", "https://cardboard.example");
                // An unset base_url falls back to exactly the compared string, so the first host
                // wins; any other stored value picks the second.
                if ("https://cardboard.example".equals(url)) {
                    reUrl = HttpUrl.parse("https://prozxzs.example");
                } else {
                    reUrl = HttpUrl.parse("https://zxzs.example");
                }
            } else if ("offer".equals(mark)) {
                //原纸报盘
                reUrl = HttpUrl.parse(KV.get("url_name:offer", "https://cardboard.example"));
            } else if ("user_center".equals(mark)) {
                //通用用户中心
                reUrl = HttpUrl.parse(KV.get("url_name:user_center", "https://gw.example/"));
            } else if ("upload".equals(mark)) {
                //通用文件中心
                reUrl = HttpUrl.parse(KV.get("url_name:upload", "https://apiaccount.example/"));
            } else {
                reUrl = oldUrl;
            }

            HttpUrl newUrl = oldUrl.newBuilder().scheme(reUrl.scheme()).host(reUrl.host()).port(reUrl.port()).build();
            Request newRequest = builder.url(newUrl).build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request);
        }
    }
}
