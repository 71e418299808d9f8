package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: what it knows, in memory. data is the seed file as a live
 * JsonObject (one top-level key per area); handlers read and change it. Sessions, codes, paid
 * ids and uploads live beside it. All access happens under the StandIn's lock.
 */
public final class Store {
    final JsonObject data;
    /** token -> userId */
    final Map<String, String> sessions = new HashMap<>();
    /** phone -> last verification code sent */
    final Map<String, String> codes = new HashMap<>();
    /** ids a test marked paid (AppTest.setPaid, through StandIn.paid) */
    final Set<String> paid = new HashSet<>();
    /** Qiniu upload key -> bytes; served back on the image hosts */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    /** Starts every token this store hands out: its stand-in's port and "-" (see StandIn.owner). */
    String prefix = "";
    private final Random random = new Random();
    private long lastId = 900000;

    Store(JsonObject seed) {
        data = seed.deepCopy();
        for (JsonElement u : list("auth", "users")) {
            JsonObject user = u.getAsJsonObject();
            if (!user.has("passwordHash") && user.has("password")) {
                user.addProperty("passwordHash", md5Twice(str(user, "password")));
            }
        }
    }

    /** The area's top-level object of the seed (made when missing). */
    public JsonObject area(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** An array under the area's key (made when missing). */
    public JsonArray list(String area, String name) {
        JsonObject a = area(area);
        if (!a.has(name) || !a.get(name).isJsonArray()) {
            a.add(name, new JsonArray());
        }
        return a.getAsJsonArray(name);
    }

    /** An object under the area's key (made when missing). */
    public JsonObject object(String area, String name) {
        JsonObject a = area(area);
        if (!a.has(name) || !a.get(name).isJsonObject()) {
            a.add(name, new JsonObject());
        }
        return a.getAsJsonObject(name);
    }

    /** A new id, unique in this store. */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** True only after a test's AppTest.setPaid(id). */
    public boolean isPaid(String id) {
        return paid.contains(id);
    }

    /** Sends (prints) a new 4-digit code to the phone and remembers it. */
    public String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        StandIn.log("verification code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the last one sent to the phone; it is then used up. */
    public boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** A new session token for the user. */
    public String newSession(String userId) {
        String token = prefix + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public JsonObject userById(String userId) {
        return find(list("auth", "users"), "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return find(list("auth", "users"), "mobile", phone);
    }

    /** A Qiniu upload token the upload host accepts (its put policy names a bucket). */
    public String newUploadToken() {
        String policy = "{\"scope\":\"standin\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + prefix + nextId() + ":" + java.util.Base64.getUrlEncoder()
                .encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    // ---- helpers for handlers ----

    /** The field as text ("" when absent or null); numbers come without a ".0". */
    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first object whose field reads as value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonArray filter(JsonArray list, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page page (from 1) of size items. */
    public static JsonArray page(JsonArray list, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        for (int i = from; i < list.size() && i < from + size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** A copy of the object without the named fields (e.g. a user record without its secrets). */
    public static JsonObject copy(JsonObject o, String... without) {
        JsonObject c = o.deepCopy();
        for (String f : without) {
            c.remove(f);
        }
        return c;
    }

    /** True when the text is empty or the field contains it (case-insensitive). */
    public static boolean matches(JsonObject o, String field, String text) {
        return text == null || text.isEmpty() || str(o, field).toLowerCase().contains(text.toLowerCase());
    }

    public static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** md5 of the md5, lowercase hex: the password hash the app sends (utils/DubSha1Md5.MD5Twice). */
    public static String md5Twice(String text) {
        return md5(md5(text));
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
