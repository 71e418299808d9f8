package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/*
 * Stands in for the app's shop server (repo/api/*Service.java, aop/AppFuncService.java), which
 * can't be had: a small HTTP server on 127.0.0.1 that answers the Retrofit endpoints with JSON in
 * the shapes the app's beans read, wrapped as repo/api/Result expects
 * ({"resultCode":1000,"resultMsg":"success","resultData":...}). It keeps what the app sends in
 * memory (Store) and answers from that and from the seed file stubs/server/seed.json. Calls that
 * need a signed-in user answer 1003 without a good session token ("token" header). Payments
 * answer unpaid unless a test marked the id paid (AppTest.setPaid). Over TLS on 127.0.0.1:443 it
 * also serves the fixed hosts that stubs/server/hosts points here ("proofing" and "byt" marks,
 * image hosts, Qiniu upload); when another test JVM holds that port, it hands on the calls with
 * our tokens.
 *
 * ADDING ENDPOINTS (area helpers): each area has its own file, listed in areas() below; edit
 * only yours. In its routes(): get("/path/{id}", r -> ...), post/put/delete likewise;
 * openGet/openPost/openPut/openDelete for calls made before sign-in (no token check). Write the
 * path as the Retrofit annotation has it ("user/x" is "/user/x" here; "//" counts as "/").
 * A handler returns the resultData (JsonElement, String, Number, Boolean, Map, List, bean or
 * null); throw new Fail(1001, msg) to refuse (any code; Fail(...).meta(x) adds "meta").
 * Req: r.path("id"), r.query("x"), r.queryInt("currentPage", 1), r.json()/r.jsonArray() (JSON
 * body), r.form("x")/r.file("x") (form and multipart), r.user() (the signed-in user's record),
 * r.supplierId() (its current supplier). Data: store.area("cart") is your top-level key of
 * seed.json as a live JsonObject (change it to keep what the app sends), store.list("cart",
 * "lines") an array in it; Store.find/filter/page/copy/matches/str help, store.nextId() gives
 * new ids, store.sendCode(phone) sends an SMS code; other state may live in your route object
 * (reset() makes new ones). Payments: answer paid only if store.isPaid(id). Seed: your data
 * under your own top-level key of stubs/server/seed.json, in the shapes the app's beans read.
 * A call with no route answers HTTP 404 and is printed as "[stand-in] no route: ...".
 *
 * TESTS: extend com.zalsabex.three.testing.AppTest; it starts StandIn.shared() once per JVM,
 * points the app's Hawk hosts at it and calls reset() before each test. server.paid() (the paid
 * ids, which only the tests add to), server.lastCode(phone) and server.calls(pathPart) are for
 * tests.
 */
public final class StandIn {
    /** One route file per area; reset() makes new ones. */
    static List<Area> areas() {
        return Arrays.asList(new AuthRoutes(), new HomeRoutes(), new CartRoutes(), new OrderRoutes(),
                new MineRoutes(), new ToolsRoutes(), new MsgRoutes(), new WalletRoutes(), new ShellRoutes());
    }

    /** Hosts served by the TLS listener as images (uploaded bytes by key, else a small PNG). */
    static final List<String> IMAGE_HOSTS = Arrays.asList("img.example", "images.example", "files.example");

    /** Carries the original Host of a request one stand-in hands on to another. */
    static final String FORWARDED_HOST = "X-Standin-Host";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StandIn shared;

    private final String seedPath;
    private volatile HttpServer http;
    private volatile HttpsServer https;
    private Store store;
    private Router router;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public StandIn(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** The stand-in of this JVM, started on a free port at the first call. */
    public static synchronized StandIn shared() {
        if (shared == null) {
            shared = new StandIn(System.getProperty("standin.seed", "stubs/server/seed.json"));
            shared.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        }
        return shared;
    }

    /** Listens on 127.0.0.1:port (0 = a free one), and on 443 over TLS when it can. */
    public synchronized StandIn start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", this::exchange);
            http.setExecutor(Executors.newFixedThreadPool(4, StandIn::daemon));
            http.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot listen on port " + port, e);
        }
        store.prefix = port() + "-";
        if (!startTls()) {
            retryTls();
        }
        log("listening on " + url());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (https != null) {
            https.stop(0);
            https = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's Hawk hosts are set to, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Back to the seed: new store, sessions, codes and area state. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot read seed " + seedPath, e);
        }
        store = new Store(seed);
        store.prefix = http == null ? "" : port() + "-";
        router = new Router();
        for (Area area : areas()) {
            area.attach(router, store);
        }
        calls.clear();
    }

    /** The ids that store.isPaid reads as paid; only the tests add to it (AppTest.setPaid), under this lock. */
    public synchronized Set<String> paid() {
        return store.paid;
    }

    /** The last verification code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** How many calls so far had this text in "METHOD /path?query". */
    public int calls(String part) {
        synchronized (calls) {
            int n = 0;
            for (String c : calls) {
                if (c.contains(part)) {
                    n++;
                }
            }
            return n;
        }
    }

    public synchronized Store store() {
        return store;
    }

    private void exchange(HttpExchange ex) {
        Raw answer;
        try {
            Req r = new Req(ex);
            String owner = ex instanceof HttpsExchange ? owner(r) : null;
            if (owner != null) {
                answer = forward(r, owner);
            } else {
                calls.add(r.method + " " + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery));
                synchronized (this) {
                    r.store = store;
                    answer = answer(r);
                }
            }
        } catch (Throwable t) {
            log("error: " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + t);
            t.printStackTrace();
            answer = Raw.text(500, "stand-in: " + t);
        }
        try {
            for (Map.Entry<String, String> h : answer.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.getResponseHeaders().set("Content-Type", answer.contentType);
            ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer.body);
            }
        } catch (IOException e) {
            log("could not answer " + ex.getRequestURI() + ": " + e);
        } finally {
            ex.close();
        }
    }

    private Raw answer(Req r) throws Exception {
        if (IMAGE_HOSTS.contains(r.host)) {
            return image(r.path);
        }
        if (r.host.endsWith("qbox.me") || r.host.endsWith("qiniup.com")) {
            return qiniu(r);
        }
        Router.Match m = router.match(r.method, r.path);
        if (m == null) {
            log("no route: " + r.method + " " + r.path);
            return Raw.text(404, "stand-in: no route for " + r.method + " " + r.path);
        }
        r.params = m.params;
        try {
            if (!m.route.open) {
                r.user();
            }
            return Raw.json(200, GSON.toJson(envelope(1000, "success", m.route.handler.handle(r))));
        } catch (Fail f) {
            JsonObject o = envelope(f.code, f.getMessage(), f.data);
            if (f.meta != null) {
                o.add("meta", GSON.toJsonTree(f.meta));
            }
            return Raw.json(200, GSON.toJson(o));
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.add("resultData", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** Qiniu's zone query (uc.qbox.me) and form upload (upload.qiniup.com), as the SDK sends them. */
    private Raw qiniu(Req r) {
        if (r.path.startsWith("/v2/query")) {
            JsonObject hosts = new JsonObject();
            hosts.add("main", GSON.toJsonTree(Collections.singletonList("upload.qiniup.com")));
            hosts.add("backup", GSON.toJsonTree(Collections.singletonList("up.qiniup.com")));
            JsonObject up = new JsonObject();
            for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
                up.add(k, hosts);
            }
            JsonObject zone = new JsonObject();
            zone.addProperty("ttl", 86400);
            zone.add("up", up);
            return Raw.json(200, GSON.toJson(zone));
        }
        String token = r.form("token");
        String key = r.form("key");
        byte[] file = r.file("file");
        JsonObject o = new JsonObject();
        if (token == null || !store.uploadTokens.contains(token) || file == null) {
            o.addProperty("error", "bad token or no file");
            return Raw.json(401, GSON.toJson(o)).header("X-Reqid", "standin-" + store.nextId());
        }
        if (key == null) {
            key = "upload-" + store.nextId();
        }
        store.uploads.put(key, file);
        o.addProperty("key", key);
        o.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
        return Raw.json(200, GSON.toJson(o)).header("X-Reqid", "standin-" + store.nextId());
    }

    /** An uploaded file by its key, else a small solid PNG whose colour follows the name. */
    private Raw image(String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        byte[] stored = store.uploads.get(key);
        if (stored != null) {
            return new Raw(200, "application/octet-stream", stored);
        }
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    /**
     * TLS on 127.0.0.1:443 with the build's keystore (javax.net.ssl.trustStore, made by keytool
     * in the pom; it holds the key and is the JVM's trust store). False when the port is taken.
     */
    private boolean startTls() {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null || !Files.exists(Paths.get(path))) {
            log("no keystore (javax.net.ssl.trustStore): the https hosts are not served");
            return true;
        }
        try {
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", this::exchange);
            server.setExecutor(Executors.newFixedThreadPool(2, StandIn::daemon));
            server.start();
            https = server;
            return true;
        } catch (BindException e) {
            return false;
        } catch (Exception e) {
            log("cannot serve https on 127.0.0.1:443 (" + e + "): the https hosts are not served");
            return true;
        }
    }

    /**
     * Port 443 is another stand-in's (another test JVM on this machine): that one hands on the
     * calls whose tokens are ours (see owner); this one takes the port over once it is free.
     */
    private void retryTls() {
        log("127.0.0.1:443 is taken; calls with this stand-in's tokens are handed on to it there");
        Thread t = daemon(() -> {
            try {
                do {
                    Thread.sleep(2000);
                } while (http != null && !startTls());
            } catch (InterruptedException ignored) {
                // stopped
            }
        });
        t.start();
    }

    /**
     * The port of the stand-in whose session or Qiniu upload token a TLS call carries, when it
     * is not this one (tokens start with their stand-in's port and "-").
     */
    private String owner(Req r) {
        String token = r.token();
        if (token == null && r.host.endsWith("qiniup.com") && r.form("token") != null) {
            token = r.form("token").replaceFirst("^[^:]*:", "");
        }
        if (token == null || !token.matches("\\d+-.*")) {
            return null;
        }
        String port = token.substring(0, token.indexOf('-'));
        return http == null || port.equals(String.valueOf(port())) ? null : port;
    }

    /** Hands the call on to the stand-in on that port and passes its answer back. */
    private static Raw forward(Req r, String port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + r.path
                    + (r.rawQuery == null ? "" : "?" + r.rawQuery)).openConnection();
            c.setRequestMethod(r.method);
            for (Map.Entry<String, List<String>> h : r.headers.entrySet()) {
                if (!h.getKey().equalsIgnoreCase("Host") && !h.getKey().equalsIgnoreCase("Content-Length")) {
                    c.setRequestProperty(h.getKey(), String.join(",", h.getValue()));
                }
            }
            c.setRequestProperty(FORWARDED_HOST, r.host);
            if (r.body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(r.body);
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String type = c.getContentType() == null ? "application/octet-stream" : c.getContentType();
            Raw raw = new Raw(status, type, in == null ? new byte[0] : in.readAllBytes());
            if (c.getHeaderField("X-Reqid") != null) {
                raw.header("X-Reqid", c.getHeaderField("X-Reqid"));
            }
            return raw;
        } catch (IOException e) {
            return Raw.text(502, "stand-in on port " + port + " is gone: " + e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    /** A whole HTTP answer: status, type, body and extra headers. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(int status, String json) {
            return new Raw(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Raw text(int status, String text) {
            return new Raw(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
