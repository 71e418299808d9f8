package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Part of the backend stand-in: one request as a handler reads it. */
public final class Req {
    public final String method;
    /** Decoded path, e.g. "/user/buyer/change_supplier/30001". */
    public final String path;
    /** The Host header without its port, e.g. "127.0.0.1" or "image-process.example". */
    public final String host;
    final String rawQuery;
    final Map<String, List<String>> headers;
    private final String contentType;
    final byte[] body;
    private final Map<String, String> query = new HashMap<>();
    private Map<String, byte[]> parts;
    Map<String, String> params = new HashMap<>();
    Store store;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getPath();
        rawQuery = ex.getRequestURI().getRawQuery();
        headers = ex.getRequestHeaders();
        String h = ex.getRequestHeaders().getFirst(StandIn.FORWARDED_HOST);
        h = h != null ? h : ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        contentType = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (rawQuery != null) {
            decodePairs(rawQuery, query);
        }
    }

    /** A {name} of the route's path. */
    public String path(String name) {
        return params.get(name);
    }

    /** A query parameter as sent, or null when absent. */
    public String query(String name) {
        return query.get(name);
    }

    public String query(String name, String fallback) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The header's first value, or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The JSON body (JsonNull when there is none). */
    public JsonElement body() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    /** The JSON body as an object (empty when it is none). */
    public JsonObject json() {
        JsonElement b = body();
        return b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array (empty when it is none). */
    public JsonArray jsonArray() {
        JsonElement b = body();
        return b.isJsonArray() ? b.getAsJsonArray() : new JsonArray();
    }

    /** A field of a form-urlencoded or multipart body, as text, or null. */
    public String form(String name) {
        byte[] v = parts().get(name);
        return v == null ? null : new String(v, StandardCharsets.UTF_8);
    }

    /** A multipart part's bytes (e.g. an uploaded file), or null. */
    public byte[] file(String name) {
        return parts().get(name);
    }

    /** The session token the app sent: the "token" header (repo/api/TokenInterceptor), else a query parameter. */
    public String token() {
        String t = header("token");
        return t == null || t.isEmpty() ? query("token") : t;
    }

    /** The signed-in user's record (in store.area("auth") "users"); 1003 without a good token. */
    public JsonObject user() {
        String token = token();
        String userId = token == null ? null : store.sessions.get(token);
        JsonObject user = userId == null ? null : store.userById(userId);
        if (user == null) {
            throw new Fail(1003, "登录状态已失效，请重新登录");
        }
        return user;
    }

    /** The signed-in user's current supplier (its enterpriseId), or "" when it has none. */
    public String supplierId() {
        return Store.str(user(), "currentSupplierId");
    }

    private Map<String, byte[]> parts() {
        if (parts != null) {
            return parts;
        }
        parts = new HashMap<>();
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> fields = new HashMap<>();
            decodePairs(new String(body, StandardCharsets.UTF_8), fields);
            fields.forEach((k, v) -> parts.put(k, v.getBytes(StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/")) {
            String boundary = contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = head.replaceFirst("(?is).*?;\\s*name=\"([^\"]*)\".*", "$1");
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                at = next;
            }
        }
        return parts;
    }

    private static void decodePairs(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
