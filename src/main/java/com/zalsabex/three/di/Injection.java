/*
 * Hand-written service locator: one process-wide instance lazily builds and caches the executors,
 * the Room database, the file storage, a shared Retrofit client and six repositories, each on its
 * first getter call. Every repository gets a service made from the same Retrofit and DAOs from the
 * same database, so building any repository first builds both of them. Retrofit reads its base URL
 * from KV only when it is built. initRetrofit discards Retrofit, rebuilds it and pushes fresh
 * services into the repositories, which is how a changed base_url takes effect.
 */
package com.zalsabex.three.di;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.CartRepository;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.MsgRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.AuthService;
import com.zalsabex.three.repo.api.BaseUrlInterceptor;
import com.zalsabex.three.repo.api.CartService;
import com.zalsabex.three.repo.api.DealResponseManager;
import com.zalsabex.three.repo.api.HomeService;
import com.zalsabex.three.repo.api.HttpLoggingInterceptor;
import com.zalsabex.three.repo.api.MineService;
import com.zalsabex.three.repo.api.MsgService;
import com.zalsabex.three.repo.api.OrderService;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.TokenInterceptor;
import com.zalsabex.three.repo.api.TokenProvider;
import com.zalsabex.three.repo.data.AppDatabase;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.LiveDataCallAdapterFactory;
import com.zalsabex.three.utils.Storage;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A very mini poor man's single activity injection.
 * A single instance of this class will hold a list of created instances which are retained
 * in a member variable
 */
public class Injection  {
    /**
     * Ten seconds in milliseconds (10 * 1000 = 10000), used alike for the connect, read and write
     * timeouts.
     */
    private final static int MAX_CONNECTED_TIME_OUT = 10 * 1000;

    private static final Injection sInjection = new Injection();

    private volatile AppExecutors appExecutors;

    private volatile AppDatabase database;

    private volatile Storage storage;


    private volatile AuthRepository authRepository;
    private volatile HomeRepository homeRepository;
    private volatile OrderRepository orderRepository;
    private volatile MsgRepository msgRepository;
    private volatile MineRepository mineRepository;
    private volatile CartRepository cartRepository;

    /**
     * Shared by every repository service; only initRetrofit clears it and builds a new one.
     */
    private volatile Retrofit retrofit;

    private Injection(){}

    public static Injection instance() {
        return sInjection;
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            // The outer Gson registers Result.Deserializer and hands it a second Gson that has the
            // same date format and pretty printing but does not have that adapter.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .setPrettyPrinting()
                    .registerTypeAdapter(Result.class,
                            new Result.Deserializer(new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                    .setPrettyPrinting()
                                    .create()))
                    .create();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

            // The token provider reads the database's token DAO, so building Retrofit also builds
            // the database if it does not exist yet.
            TokenProvider tokenProvider = new TokenProvider(getDatabase().tokenDao());
            TokenInterceptor tokenInterceptor = new TokenInterceptor(tokenProvider, new DealResponseManager(), gson);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // OkHttp runs these interceptors in the order they are added, so the token interceptor
            // handles each request first, and the BODY-level logger sees the request before
            // BaseUrlInterceptor runs.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(MAX_CONNECTED_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(MAX_CONNECTED_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(MAX_CONNECTED_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new BaseUrlInterceptor())
                    .build();

            // A stored base_url wins over the built-in default; it is read only here, so a change
            // needs initRetrofit before it takes effect.
            String base_url = KV.get("base_url", "https://shop.example");
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(base_url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build();
        }

        return retrofit;
    }

    private AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            appExecutors = new AppExecutors();
        }
        return appExecutors;
    }

    /**
     * 文件数据存储帮助类
     */
    private Storage getStorage() {
        if (storage == null) {
            storage = new Storage(MainApplication.getInstance().getApplicationContext());
        }
        return storage;
    }

    public AppDatabase getDatabase() {
        if (database == null) {
            // The database name and the 1-to-2 migration are fixed here; if the schema version
            // changes without a matching migration, Room fails when it opens the file.
            database = Room.databaseBuilder(MainApplication.getInstance().getApplicationContext(),
                    AppDatabase.class, "yunyingdb")
                    .addMigrations(AppDatabase.MIGRATION_1_2)// 升级
                    .build();
        }
        return database;
    }

     /**
      * Builds the database first if needed, so the field is set before userDao is called on it.
      */
     public UserDao getUserDao() {
        if (database == null) {
            getDatabase();
        }
         return  database.userDao();
     }

    /**
     * 登录注册
     */
    public AuthRepository getAuthRepository() {
        if (authRepository == null) {
            authRepository = new AuthRepository(getRetrofit().create(AuthService.class),
                    getDatabase().tokenDao(),
                    getDatabase().userDao(),
                    getStorage(),
                    getAppExecutors());
        }
        return authRepository;
    }

    /**
     * 重新创建 Retrofit 并更新各仓库的服务
     */
    public void initRetrofit(){
        // Clearing the field forces getRetrofit to build a new client, which reads base_url again.
        retrofit = null;
        getRetrofit();
        // Each repository getter creates its repository if it does not exist and then returns it,
        // so these checks always pass; after this method all six repositories exist and hold
        // services from the new client.
        if (getAuthRepository() != null) {
            getAuthRepository().setAuthService(getRetrofit().create(AuthService.class));
        }

        if (getHomeRepository() != null) {
            getHomeRepository().setHomeService(getRetrofit().create(HomeService.class));
        }

        if (getOrderRepository() != null) {
            getOrderRepository().setOrderService(getRetrofit().create(OrderService.class));
        }

        if (getMsgRepository() != null) {
            getMsgRepository().setMsgService(getRetrofit().create(MsgService.class));
        }

        if (getCartRepository() != null) {
            getCartRepository().setCartService(getRetrofit().create(CartService.class));
        }

        if (getMineRepository() != null) {
            getMineRepository().setMineService(getRetrofit().create(MineService.class));
        }

    }


    public HomeRepository getHomeRepository() {
        if (homeRepository == null) {
            homeRepository = new HomeRepository(getAppExecutors(),
                    getRetrofit().create(HomeService.class),
                    getDatabase().keyDao(),
                    getDatabase().userDao());
        }
        return homeRepository;
    }

    public OrderRepository getOrderRepository() {
        if (orderRepository == null) {
            orderRepository = new OrderRepository(getAppExecutors(),
                    getRetrofit().create(OrderService.class),
                    getDatabase().orderKeyDao(),
            getDatabase().userDao());
        }
        return orderRepository;
    }

    public MsgRepository getMsgRepository() {
        if (msgRepository == null) {
            msgRepository = new MsgRepository(getAppExecutors(),
                    getRetrofit().create(MsgService.class),
            getDatabase().userDao());
        }
        return msgRepository;
    }

    public MineRepository getMineRepository() {
        if (mineRepository == null) {
            mineRepository = new MineRepository(getAppExecutors(),
                    getRetrofit().create(MineService.class),
                    getDatabase().userDao(),
                    getStorage(),
                    getDatabase().tokenDao());
        }
        return mineRepository;
    }

    public CartRepository getCartRepository() {
        if (cartRepository == null) {
            cartRepository = new CartRepository(getAppExecutors(),
                    getRetrofit().create(CartService.class),
                    getDatabase().userDao(),
                    getDatabase().tokenDao());
        }
        return cartRepository;
    }

}
