/*
 * Stands in for the app's servers (novel API, config centre, ad config, activity centre, analytics,
 * pay, withdraw and real-name services): one small HTTP server on localhost that answers from the
 * data folder and keeps what users do in memory.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public final class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static StubServer instance;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final int port;
    final File dataDir;
    final Map<String, Handler> routes = new HashMap<>();
    final Crypto crypto;
    JsonObject catalogue, config, money, activity, ads, analytics;
    private HttpServer http;

    // state: devices by md5 udid, users by id, orders, withdraw chains, sms codes, stored events
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> chains = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();
    final Map<Long, long[]> bookCounters = new HashMap<>(); // clicks, searches, reads

    StubServer(int port, File dataDir) throws Exception {
        this.port = port;
        this.dataDir = dataDir;
        crypto = new Crypto(read("keys.json"));
        loadData();
        new NovelApi(this).register();
        new PlatformApi(this).register();
        new MoneyApi(this).register();
    }

    /** Starts the server once per JVM on stub.server.port (default 18080), data from stub.server.data. */
    public static synchronized StubServer ensureStarted() {
        if (instance == null) {
            try {
                File data = new File(System.getProperty("stub.server.data", "stubs/server/data"));
                StubServer s = new StubServer(Integer.getInteger("stub.server.port", 18080), data);
                s.start();
                instance = s;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = ensureStarted();
        System.out.println("stand-in server on " + s.baseUrl() + " data " + s.dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Answers on the port; after stop() it answers again, with what it kept. */
    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Stops answering, as a server the device can't reach. */
    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    // ---------------------------------------------------------------- test hooks

    /** Marks an order paid, as the payment provider's notification would; the only way an order gets paid. */
    public synchronized boolean markOrderPaid(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null || Integer.valueOf(1).equals(o.get("status"))) {
            return false;
        }
        o.put("status", 1);
        o.put("payTime", now());
        User u = users.get((String) o.get("userId"));
        JsonObject g = MoneyApi.goods(this, (String) o.get("goodsId"));
        if (u != null && g != null) {
            long from = Math.max(now(), u.vipExpire);
            u.vipExpire = from + g.get("vipDays").getAsLong() * 86400000L;
        }
        return true;
    }

    /** Id of the most recently created order (any pay route), or null. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** Last SMS code "sent" to a phone by the withdraw verification, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Stored analytics events (each with event, ext, device, timestamp). */
    public synchronized List<Map<String, Object>> storedEvents() {
        return new ArrayList<>(events);
    }

    /** Forgets everything users did (devices, users, orders, events, counters). */
    public synchronized void reset() {
        devices.clear();
        users.clear();
        orders.clear();
        chains.clear();
        smsCodes.clear();
        events.clear();
        bookCounters.clear();
    }

    // ---------------------------------------------------------------- data

    private void loadData() throws IOException {
        catalogue = read("catalogue.json");
        config = read("config.json");
        money = read("money.json");
        activity = read("activity.json");
        ads = read("ads.json");
        analytics = read("analytics.json");
    }

    JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return (JsonObject) absolutize(JsonParser.parseString(text));
    }

    /** Data strings starting with static/ (also in comma lists) become URLs on this server. */
    private JsonElement absolutize(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolutize(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolutize(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("static/")) {
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,)static/", "$1" + baseUrl() + "static/"));
        }
        return e;
    }

    // ---------------------------------------------------------------- time

    long now() {
        return System.currentTimeMillis();
    }

    String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    String today() {
        return day(now());
    }

    String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    String newId(String prefix) {
        return prefix + Long.toString(now(), 36) + Integer.toString(random.nextInt(1 << 20), 36);
    }

    // ---------------------------------------------------------------- who is asking

    static final class Device {
        String id;
        String token;
        long firstSeen;
        String channel;
        String userId;
        Map<String, Object> realName;
    }

    static final class User {
        String id;
        String uId;
        String name;
        String icon;
        String gender = "";
        String accessToken;
        long createTime;
        final LinkedHashMap<Long, Long> shelf = new LinkedHashMap<>();
        final java.util.Set<Long> dismissed = new java.util.HashSet<>();
        final LinkedHashMap<Long, Map<String, Object>> reads = new LinkedHashMap<>();
        long gold;
        long cashFen;
        String exchangeDay;
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        String wxOpenId;
        String phone;
        long vipExpire;
        final Map<String, Map<String, Object>> items = new HashMap<>();
        final Map<String, Integer> integralToday = new HashMap<>();
        String integralDay;
        final List<String> checkInDays = new ArrayList<>();
        final java.util.Set<String> checkInReceived = new java.util.HashSet<>();
        final Map<String, Long> chips = new HashMap<>(); // lucky-wheel chips by debrisType
        final Map<String, Long> readByDay = new HashMap<>();
    }

    /** The caller's device: by theone token, then md5 udid (signed, udid, xi; a raw udid is matched by its md5); made on first sight. */
    Device device(Req r) {
        String token = r.p("token");
        if (token != null && !token.isEmpty()) {
            for (Device d : devices.values()) {
                if (token.equals(d.token)) {
                    return d;
                }
            }
        }
        String id = firstNonEmpty(r.signed == null ? null : r.signed.get("udid"),
                r.signed == null || r.signed.get("bizCodeAbc") == null ? null : Crypto.md5(r.signed.get("bizCodeAbc")),
                r.p("udid"), r.p("xi"));
        if (id == null) {
            id = "anonymous";
        } else if (!devices.containsKey(id) && devices.containsKey(Crypto.md5(id))) {
            id = Crypto.md5(id);
        }
        Device d = devices.get(id);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.firstSeen = now();
            d.channel = r.p("channel");
            devices.put(id, d);
        }
        return d;
    }

    /** The caller's user: by login access token, else the user the device is signed in as (an anonymous one at first). */
    User user(Req r) {
        String access = firstNonEmpty(r.p("accessToken"), r.p("content"));
        if (access != null) {
            for (User u : users.values()) {
                if (access.equals(u.accessToken)) {
                    return u;
                }
            }
        }
        Device d = device(r);
        User u = d.userId == null ? null : users.get(d.userId);
        if (u == null) {
            u = newUser();
            d.userId = u.id;
        }
        if (r.p("gender") != null && !r.p("gender").isEmpty()) {
            u.gender = r.p("gender");
        }
        return u;
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(100000 + users.size() + 1);
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    /** Stores an event the caller's device reports. */
    void store(Req r, String event, Object ext) {
        events.add(m("event", event, "ext", ext, "device", device(r).id, "timestamp", now()));
    }

    static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    static final class Req {
        String path;
        final Map<String, String> params = new HashMap<>();
        String body = "";
        JsonElement json;
        Map<String, String> signed;

        String p(String k) {
            return params.get(k);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        long l(String k, long def) {
            try {
                return Long.parseLong(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Req r = parse(ex);
            if (r.path.startsWith("static/") || r.path.startsWith("statics/")) {
                File f = new File(dataDir, r.path.replaceFirst("^statics/", "static/h5/"));
                if (!f.isFile() || !f.getCanonicalPath().startsWith(new File(dataDir, "static").getCanonicalPath())) {
                    status = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    out = Files.readAllBytes(f.toPath());
                    type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
                }
            } else {
                Handler h = routes.get(r.path);
                Object result;
                if (h == null) {
                    status = 404;
                    result = PlatformApi.fail(404, "no such endpoint: " + r.path);
                } else {
                    synchronized (this) {
                        String bad = crypto.checkSigned(r);
                        result = bad != null ? PlatformApi.fail(4001, bad) : h.handle(r);
                    }
                }
                out = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(PlatformApi.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        addPairs(r, ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("x-www-form-urlencoded")) {
            addPairs(r, r.body);
        } else if (ct.contains("json") || r.body.trim().startsWith("{") || r.body.trim().startsWith("[")) {
            try {
                r.json = JsonParser.parseString(r.body);
                if (r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            r.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (Exception ignored) {
                // not JSON after all: kept as plain body
            }
        }
        return r;
    }

    private static void addPairs(Req r, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            r.params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- small JSON helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The entry of l a draw falls on, each entry taking its "weight" (default 1) of the draws. */
    static JsonObject byWeight(List<JsonObject> l, long draw) {
        int total = 0;
        for (JsonObject o : l) {
            total += n(o, "weight", 1);
        }
        long pick = Math.floorMod(draw, (long) Math.max(total, 1));
        for (JsonObject o : l) {
            pick -= n(o, "weight", 1);
            if (pick < 0) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
        }
        return l;
    }
}
