/*
 * Logs each OkHttp call through Timber at the level set on the interceptor. It writes the request
 * line and, by level, the headers and a text request body, then passes the call on. After that it
 * writes the status, URL and time taken, the response headers and a peeked copy of a text response
 * body, and returns the response unchanged. Header values named by TokenInterceptor.HEADER_TOKEN
 * are swapped for "(hidden)". The level is read once per call, so a setLevel during a call does
 * not mix two levels in one log.
 */
package com.zalsabex.three.repo.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import timber.log.Timber;

/**
 * Logs requests and answers through Timber, as much as the level asks for. The token header is
 * never written to the log.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** Nothing. */
        NONE,
        /** Method, URL, status and time. */
        BASIC,
        /** BASIC and the headers. */
        HEADERS,
        /** HEADERS and the text bodies. */
        BODY
    }

    /**
     * Longer bodies are cut to this many bytes in the log.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    /**
     * Volatile, so a level set on one thread is seen by calls that run on OkHttp's network
     * threads.
     */
    private volatile Level level = Level.NONE;

    /**
     * Returns this, so the interceptor can be made and given its level in one expression.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied into a local so the checks below all use the same level, even if setLevel runs
        // meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        // Only text, JSON and form bodies are written. The body is copied into a buffer with
        // writeTo, and the whole of it is read into the log with no length cap.
        if (logBody && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log(buffer.readString(charset(requestBody.contentType())));
        }

        // Timing starts after the request is logged, so tookMs covers only chain.proceed and not
        // the logging.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && response.body() != null && isText(response.body().contentType())) {
            // peekBody copies at most MAX_LOGGED_BODY bytes and leaves the real body unread for
            // the caller. A 100 KB JSON answer logs only its first 64 KB.
            log(response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // The name test ignores case, so "token" and "TOKEN" are both hidden.
            String value = TokenInterceptor.HEADER_TOKEN.equalsIgnoreCase(name) ? "(hidden)" : headers.value(i);
            log(name + ": " + value);
        }
    }

    /**
     * A null type is not text. "text/html" passes by its type, and "application/json" passes by
     * its subtype. "image/png" fails both tests.
     */
    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || "json".equalsIgnoreCase(type.subtype())
                || "x-www-form-urlencoded".equalsIgnoreCase(type.subtype()));
    }

    /**
     * Uses the charset named in the content type, such as ISO-8859-1 for "text/plain;
     * charset=ISO-8859-1", and otherwise UTF-8.
     */
    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }

    private static void log(String message) {
        Timber.tag("OkHttp").d(message);
    }
}
