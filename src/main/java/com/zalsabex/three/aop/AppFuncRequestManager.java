/*
 * Lazily builds and caches, as one process-wide instance, the network chain used for click
 * tracking: a Room database that backs the token provider, a Retrofit client, the AppFuncService
 * proxy and the AppFuncRepository. Each getter creates its piece on first use by calling the one
 * below it, so getAppFuncRepository pulls in everything. clearRetrofitInstance drops the network
 * pieces so that the next repository request rebuilds them, for example against a new base URL.
 */
package com.zalsabex.three.aop;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.DealResponseManager;
import com.zalsabex.three.repo.api.HttpLoggingInterceptor;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.TokenInterceptor;
import com.zalsabex.three.repo.api.TokenProvider;
import com.zalsabex.three.repo.data.AppDatabase;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppFuncRequestManager {


    private Retrofit retrofit;
    private AppFuncService appFuncService;
    private AppFuncRepository appFuncRepository;

    private static Object mLock = new Object();
    private static AppFuncRequestManager mInstance;

    private volatile AppDatabase database;

    private AppFuncRequestManager() {
    }

    public static AppFuncRequestManager getInstance() {
        if (null == mInstance) {
            synchronized (mLock) {
                if (null == mInstance) {
                    mInstance = new AppFuncRequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Built once. The base URL is read from KV at this point, so changing the stored value has no
     * effect until clearRetrofitInstance resets this field.
     */
    private Retrofit getRetrofit() {
        if (null == retrofit) {
            // Result values go through Result.Deserializer, which gets its own Gson with the same
            // date format instead of this outer one.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .setPrettyPrinting()
                    .registerTypeAdapter(
                            Result.class,
                            new Result.Deserializer(new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                    .setPrettyPrinting()
                                    .create())
                    )
                    .create();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            TokenProvider tokenProvider = new TokenProvider(getDatabase().tokenDao());
            TokenInterceptor tInterceptor = new TokenInterceptor(tokenProvider, new DealResponseManager(), gson);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Each timeout is 60000 ms, which is 60 seconds. OkHttp runs interceptors in the order
            // they were added, so the token interceptor handles a request before the logging
            // interceptor sees it.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(tInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .build();
            String baseUrl = KV.get("base_url", "https://cardboard.example");
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public void clearRetrofitInstance() {
        // Nulling all three lets the getters rebuild the whole chain, while the database is kept.
        // AppFuncAspectManager holds its own repository, so its changeBaseUrl must run afterwards
        // to pick up the new one.
        appFuncRepository = null;
        appFuncService = null;
        retrofit = null;
    }

    private AppDatabase getDatabase() {
        if (null == database) {
            database = Room.databaseBuilder(MainApplication.getInstance().getApplicationContext(), AppDatabase.class, "yunyingdb").build();
        }
        return database;
    }

    private AppFuncService getAppFuncService() {
        if (null == appFuncService) {
            appFuncService = getRetrofit().create(AppFuncService.class);
        }
        return appFuncService;
    }

    public AppFuncRepository getAppFuncRepository() {
        if (null == appFuncRepository) {
            appFuncRepository = new AppFuncRepository(getAppFuncService(), null);
        }
        return appFuncRepository;
    }

}
