/*
 * Bridges Retrofit calls to LiveData: Retrofit reads responseType to know which body type to
 * convert, then adapt wraps each Call in a LiveData that enqueues the request the first time an
 * observer becomes active. Success, HTTP error and transport failure each end in one posted
 * Result, so observers get every outcome as a Result value.
 */
package com.zalsabex.three.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zalsabex.three.repo.api.Result;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveDataCallAdapter<R> implements CallAdapter<Result<R>, LiveData<Result<R>>> {
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<Result<R>> adapt(@NonNull Call<Result<R>> call) {
        return new LiveData<Result<R>>() {
            // Keeps the request to a single enqueue per LiveData: onActive runs again each time
            // observers go from none to one, and compareAndSet lets only the first of those calls
            // through.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<Result<R>>() {
                        @Override
                        public void onResponse(@NonNull Call<Result<R>> call, @NonNull Response<Result<R>> response) {
                            // For a 2xx status the converted body is posted as it is, and it can
                            // be null when the response had no body.
                            if (response.isSuccessful()) {
                                Result<R> body = response.body();
                                // postValue hands the value over to the main thread, so it works
                                // on whichever thread runs the callback.
                                postValue(body);
                            } else {
                                // The message is picked in order: the raw error body text, then
                                // the HTTP status message if that is null or blank, then a fixed
                                // server-busy text for status 500 that replaces both.
                                String message = null;
                                if (response.errorBody() != null) {
                                    try {
                                        message = response.errorBody().string();
                                    } catch (IOException ignored) {

                                    }
                                }
                                if (message == null || message.trim().length() == 0) {
                                    message = response.message();
                                }
                                if(response.code() == 500) {
                                    message = "服务器繁忙";
                                }
                                Timber.i(message);
                                postValue(new Result<>(message, null));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Result<R>> call, @NonNull Throwable throwable) {
                            // Every other throwable, other IOExceptions included, gets the generic
                            // network message.
                            if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
                                postValue(new Result<>("服务器超时", throwable));
                            } else {
                                postValue(new Result<>("网络异常", throwable));
                            }
                        }
                    });
                }
            }
        };
    }
}
