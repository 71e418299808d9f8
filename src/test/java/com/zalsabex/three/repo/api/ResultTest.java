/*
 * Checks Result.Deserializer as the app registers it on Gson. It reads either of two key sets
 * (resultCode/resultMsg/resultData or code/message/data), and the tests cover which codes mean
 * success, logout or login. getOrderErrorInfo reads a calculation error out of the message.
 */
package com.zalsabex.three.repo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.three.neworder.AppOrderErrorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.List;

/** The Result envelope rules every Retrofit call rests on, with the Gson set-up of di.Injection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultTest {
    /**
     * The deserializer is registered for Result only and is handed a plain Gson for the inner
     * data.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Result.class, new Result.Deserializer(new Gson()))
            .create();
    /**
     * The TypeToken keeps the List<String> type argument so the data can be parsed into its
     * element type.
     */
    private final Type listOfStrings = new TypeToken<Result<List<String>>>() {}.getType();

    private Result<List<String>> parse(String json) {
        return gson.fromJson(json, listOfStrings);
    }

    @Test
    public void eitherKeySetReadsDataMessageAndCode() {
        Result<List<String>> r = parse("{\"resultCode\":1000,\"resultMsg\":\"ok\",\"resultData\":[\"a\"]}");
        assertEquals("a", r.data.get(0));
        assertEquals("ok", r.message);
        Result<List<String>> alternate = parse("{\"code\":200,\"message\":\"m\",\"data\":[\"b\"]}");
        assertEquals("b", alternate.data.get(0));
        assertTrue(alternate.isSuccessful());
    }

    @Test
    public void codesDecideSuccessAndLogout() {
        assertTrue(parse("{\"resultCode\":1000,\"resultData\":null}").isSuccessful());
        // A missing code counts as success.
        assertTrue(parse("{\"resultMsg\":\"no code\"}").isSuccessful());
        // Code 1009 is a failure that also reports logout, and the message is still read.
        Result<List<String>> logout = parse("{\"resultCode\":1009,\"resultMsg\":\"停用\",\"resultData\":null}");
        assertFalse(logout.isSuccessful());
        assertTrue(logout.isLogout());
        assertEquals("停用", logout.message);
        // Code 1003 under the alternate keys reports login.
        assertTrue(parse("{\"code\":1003,\"message\":\"token\"}").isLogin());
        // A Result built from a message and an exception is a failure.
        assertFalse(new Result<String>("net", new RuntimeException()).isSuccessful());
    }

    @Test
    public void calculationErrorCarriesTheMetaArray() {
        // On this code the meta array ends up in message, and getOrderErrorInfo reads its first
        // element's key and tips from there.
        Result<List<String>> r = parse("{\"resultCode\":40001001,\"resultMsg\":\"x\",\"resultData\":null,"
                + "\"meta\":[{\"key\":\"boxLength\",\"tips\":[\"too long\"]}]}");
        assertFalse(r.isSuccessful());
        AppOrderErrorBean error = Result.getOrderErrorInfo(r.message);
        assertEquals("boxLength", error.getKey());
        assertEquals("too long", error.getTips().get(0));
        // Plain text and an empty array both give null.
        assertNull(Result.getOrderErrorInfo("plain text"));
        assertNull(Result.getOrderErrorInfo("[]"));
    }
}
