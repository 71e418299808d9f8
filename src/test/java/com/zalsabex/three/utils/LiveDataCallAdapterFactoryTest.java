/*
 * Runs Retrofit against a local HttpServer, with a Gson that parses Result through
 * Result.Deserializer and with LiveDataCallAdapterFactory turning each call into
 * LiveData<Result<T>>. Each test builds the Api for a base URL. The await helper then keeps the
 * LiveData observed and idles the Robolectric main looper until a value is there. The server is
 * started before every test and stopped after it, so each test gets a fresh port.
 */
package com.zalsabex.three.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;
import com.zalsabex.three.repo.api.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** Retrofit calls as the repositories see them: one Result per call, success or not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveDataCallAdapterFactoryTest {

    interface Api {
        @GET("ok")
        LiveData<Result<List<String>>> ok();

        @GET("busy")
        LiveData<Result<List<String>>> busy();
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, which serverUrl reads back, so no
        // fixed port can clash.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The 200 body has resultCode 1000 and a two-string list, which the success test expects
        // as a successful Result whose data is [a, b].
        server.createContext("/ok", exchange -> answer(exchange, 200, "{\"resultCode\":1000,\"resultData\":[\"a\",\"b\"]}"));
        // The 500 body is not in Result form, and the test expects the server-busy message for it,
        // whatever the body holds.
        server.createContext("/busy", exchange -> answer(exchange, 500, "{\"error\":\"x\"}"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The byte length must be sent with the headers before the body is written. bytes.length
        // counts encoded bytes, not chars.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Api api(String baseUrl) {
        // The Result adapter is registered on the Gson that the converter uses, so every Result
        // body goes through Result.Deserializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Result.class, new Result.Deserializer(new Gson()))
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(Api.class);
    }

    private String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Observes the call and idles the main looper until its one Result has arrived. */
    private static <T> Result<T> await(LiveData<Result<T>> call) throws InterruptedException {
        // An empty observer makes the LiveData active. The value itself is read through getValue
        // below.
        call.observeForever(r -> { });
        long end = System.currentTimeMillis() + 10_000;
        // This polls every 20 ms for up to ten seconds, and idling the main looper runs whatever
        // was posted to it. On timeout null is returned, and the caller's assertions then fail.
        while (call.getValue() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return call.getValue();
    }

    @Test
    public void successfulAnswerIsTheParsedResult() throws Exception {
        Result<List<String>> result = await(api(serverUrl()).ok());
        assertTrue(result.isSuccessful());
        assertEquals("b", result.data.get(1));
    }

    @Test
    public void serverErrorsAndNetworkFailuresBecomeUnsuccessfulResults() throws Exception {
        Result<List<String>> busy = await(api(serverUrl()).busy());
        assertFalse(busy.isSuccessful());
        assertEquals("服务器繁忙", busy.message);

        // Binding a ServerSocket on port 0 and closing it at once gives a loopback port with
        // nothing listening, so the call cannot connect. The test expects the network-error
        // message and a non-null throwable.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Result<List<String>> offline = await(api("http://127.0.0.1:" + closedPort + "/").ok());
        assertFalse(offline.isSuccessful());
        assertEquals("网络异常", offline.message);
        assertNotNull(offline.throwable);
    }
}
