package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Sends the signed-in user's token with every request, in the "token" header (the name the
 * payment and statistics pages also use for it), and hands every answer whose Result code is not
 * a success to DealResponseManager, which logs out on 1009 and sends the user to login on 1003.
 */
public class TokenInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "token";

    /**
     * Larger answers are not read for their code.
     */
    private static final long MAX_PEEK_BYTES = 1024 * 1024;

    private final TokenProvider tokenProvider;
    private final DealResponseManager dealResponseManager;
    private final Gson gson;

    public TokenInterceptor(TokenProvider tokenProvider, DealResponseManager dealResponseManager, Gson gson) {
        this.tokenProvider = tokenProvider;
        this.dealResponseManager = dealResponseManager;
        this.gson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = tokenProvider.getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header(HEADER_TOKEN, token).build();
        }
        Response response = chain.proceed(request);
        Result result = readResult(response);
        if (result != null && !result.isSuccessful()) {
            dealResponseManager.deal(result.code, request, result);
        }
        return response;
    }

    /**
     * The Result envelope of a JSON answer (or one without a content type), read from a copy of the
     * body so the caller still gets all of it; null for other answers or text that is not a Result.
     */
    private Result readResult(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        if (type != null && !"json".equalsIgnoreCase(type.subtype())) {
            return null;
        }
        try {
            String text = response.peekBody(MAX_PEEK_BYTES).string();
            if (!text.trim().startsWith("{")) {
                return null;
            }
            return gson.fromJson(text, Result.class);
        } catch (Exception e) {
            Timber.w(e);
            return null;
        }
    }
}
