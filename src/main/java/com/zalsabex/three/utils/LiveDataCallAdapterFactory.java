package com.zalsabex.three.utils;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.repo.api.Result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit service method return LiveData&lt;Result&lt;T&gt;&gt;; LiveDataCallAdapter runs the call.
 * Other return types are left to Retrofit's own adapters.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<Result<T>>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != Result.class) {
            throw new IllegalArgumentException("type must be a Result");
        }
        // The response body is parsed as the whole Result, so that type is what Retrofit converts.
        return new LiveDataCallAdapter<>(observableType);
    }
}
