/*
 * Drives TokenInterceptor through a real OkHttpClient against a local HttpServer. The server
 * records each request's token header and replies with whatever answer the test set. An in-memory
 * Room database backs the TokenProvider. The EventBus subscription collects every string the
 * interceptor's response handling posts. Each test sets answer before calling get().
 */
package com.zalsabex.three.repo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;
import com.zalsabex.three.repo.data.AppDatabase;
import com.zalsabex.three.repo.data.entity.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Every request carries the stored token; an answer with code 1009 logs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TokenInterceptorTest {
    private HttpServer server;
    private AppDatabase db;
    private OkHttpClient client;
    private final List<String> tokensSeen = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which get() reads back from the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when no token header was sent, which the first test expects.
            tokensSeen.add(exchange.getRequestHeaders().getFirst("token"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, because the Chinese
            // message takes several bytes per character.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The DAO is called straight from the test thread, which Room otherwise refuses.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
        // The same Gson set-up as ResultTest, so the interceptor can read either key set.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Result.class, new Result.Deserializer(new Gson()))
                .create();
        client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(new TokenProvider(db.tokenDao()), new DealResponseManager(), gson))
                .build();
        // EventBus.getDefault() is process-wide, so tearDown unregisters to keep later tests from
        // delivering to this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        db.close();
        server.stop(0);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Runs the call synchronously through the interceptor. try-with-resources closes the response
     * after the body is read.
     */
    private String get() throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/user/info")
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void storedTokenGoesWithEachRequest() throws Exception {
        answer = "{\"resultCode\":1000,\"resultData\":null}";
        get();
        // The token is stored between the two calls, so only the second request carries it.
        db.tokenDao().addToken(Token.of("tok-1"));
        get();
        assertNull(tokensSeen.get(0));
        assertEquals("tok-1", tokensSeen.get(1));
    }

    @Test
    public void disabledAccountAnswerPostsLogoutAndStillReachesTheCaller() throws Exception {
        answer = "{\"resultCode\":1009,\"resultMsg\":\"账号已停用\",\"resultData\":null}";
        // The body reaches the caller unchanged even though the interceptor read it.
        assertEquals(answer, get());
        // The default @Subscribe mode delivers on the posting thread, so the event is already
        // recorded when get() returns.
        assertEquals("LOGOUT", events.get(0));
    }
}
