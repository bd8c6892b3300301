/*
 * Stands in for the app's platform servers: the theone config centre (config, token, pre-config,
 * update, privacy settings, feedback, crash logs), the real-name check, analytics upload and AB
 * experiments, and the ad config service. Envelope {code:0,msg,data}; on signed requests the
 * config and real-name data go out encrypted ({isEncrypt:true,data:"..."}).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static stub.server.StubServer.b;
import static stub.server.StubServer.list;
import static stub.server.StubServer.m;
import static stub.server.StubServer.n;
import static stub.server.StubServer.s;

final class PlatformApi {

    private final StubServer srv;

    PlatformApi(StubServer srv) {
        this.srv = srv;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 0, "msg", "success", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg, "data", null);
    }

    /** Encrypted for the app when the request came signed (its client then decrypts the reply). */
    private Map<String, Object> sealed(StubServer.Req r, Object data) {
        if (r.signed == null) {
            return ok(data);
        }
        return m("code", 0, "msg", "success", "isEncrypt", true, "data", srv.crypto.encryptForApp(srv.gson.toJson(data)));
    }

    void register() {
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("config-center/v3/app/getOrRefreshConfigs.do", this::configs);
        r.put("config-center/v3/app/getToken.do", this::token);
        r.put("config-center/v3/app/preAdConfig.do", this::preConfig);
        r.put("config-center/v3/app/appUpdate.do", this::update);
        r.put("config-center/v3/app/getDicValues.do", this::dicValues);
        r.put("config-center/v3/app/suggestion.do", this::suggestion);
        r.put("config-center/v3/app/client/crashAnalysis.do", this::crash);
        r.put("app-user-api/idcard/checkToken.do", this::checkToken);
        r.put("app-user-api/idcard/checkIdCard.do", this::checkIdCard);
        r.put("data-api/event/addBatchLog.do", this::events);
        r.put("data-api/config/dataReportRule/load.do", q -> ok(srv.analytics.get("reportRule")));
        r.put("data-api/exp/plan/load.do", this::experiments);
        r.put("advert-api/adservice/v4/config.do", this::adService);
        r.put("advert-api/adRCservice/v2/config.do", q -> ok(m("configs", srv.ads.get("retry"))));
    }

    // ---------------------------------------------------------------- config centre

    private String tokenOf(StubServer.Device d) {
        if (d.token == null) {
            d.token = srv.newId("tk");
        }
        return d.token;
    }

    private int createDays(StubServer.Device d) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(d.firstSeen);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(srv.now());
        int days = 0;
        while (a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)) {
            a.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    private List<Map<String, Object>> adConfigs(StubServer.Device d) {
        List<Map<String, Object>> out = new ArrayList<>();
        String channel = d.channel;
        for (JsonObject c : list(srv.config, "adConfigs")) {
            String rule = s(c, "rule");
            boolean display = "newUser".equals(rule) ? createDays(d) == 0
                    : "marketingUser".equals(rule) ? channel != null && srv.config.getAsJsonObject("marketing").getAsJsonObject("channels").has(channel)
                    : b(c, "display");
            out.add(m("zone", s(c, "zone"), "display", display, "adType", n(c, "adType", 0), "remark", s(c, "remark")));
        }
        return out;
    }

    private List<JsonObject> recommendList(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : list(srv.config, "recommend")) {
            JsonObject o = rec.deepCopy();
            o.addProperty("vestId", r.p("vestId"));
            o.addProperty("channel", r.p("channel"));
            o.addProperty("productId", r.p("productId"));
            o.addProperty("osType", "android");
            for (String k : new String[]{"show_type", "weght"}) {
                if (!o.has(k)) {
                    o.addProperty(k, 0);
                }
            }
            o.addProperty("isstart", 1);
            out.add(o);
        }
        return out;
    }

    Object configs(StubServer.Req r) {
        StubServer.Device d = srv.device(r);
        if (r.p("channel") != null) {
            d.channel = r.p("channel");
        }
        return sealed(r, m("token", tokenOf(d), "createTime", srv.time(d.firstSeen), "createDays", createDays(d),
                "goldRule", srv.config.get("goldRule"), "time", srv.time(srv.now()), "securityStatus", b(srv.config, "securityStatus"),
                "adConfigs", adConfigs(d), "adInfoVos", srv.config.get("adInfoVos"), "recommend", recommendList(r)));
    }

    Object token(StubServer.Req r) {
        return ok(m("id", tokenOf(srv.device(r))));
    }

    Object preConfig(StubServer.Req r) {
        srv.device(r);
        return ok(m("preAdConfigs", srv.config.get("preAdConfigs")));
    }

    Object update(StubServer.Req r) {
        return ok(srv.config.get("update"));
    }

    Object dicValues(StubServer.Req r) {
        if (!"PrivacySettingList".equals(r.p("dicKey"))) {
            return fail(1, "no such dictionary " + r.p("dicKey"));
        }
        return ok(srv.config.get("privacySettings"));
    }

    Object suggestion(StubServer.Req r) {
        if (r.p("content") == null || r.p("content").trim().isEmpty()) {
            return fail(1, "反馈内容不能为空");
        }
        srv.store(r, "suggestion", m("content", r.p("content"), "feedbackType", r.p("feedbackType"), "phone", r.p("phone")));
        return ok(null);
    }

    Object crash(StubServer.Req r) {
        JsonArray crashes = srv.gson.fromJson(String.valueOf(r.p("crashJson")), JsonArray.class);
        if (crashes == null) {
            return fail(1, "crashJson 为空");
        }
        for (JsonElement c : crashes) {
            srv.store(r, "crash", c);
        }
        return ok(crashes.size());
    }

    // ---------------------------------------------------------------- real name

    private Map<String, Object> validation(StubServer.Device d) {
        Map<String, Object> rn = d.realName;
        if (rn == null) {
            return unchecked(d);
        }
        boolean minor = Boolean.TRUE.equals(rn.get("minor"));
        long remaining = 0;
        if (minor) {
            if (!srv.today().equals(rn.get("day"))) {
                rn.put("day", srv.today());
                rn.put("start", srv.now());
            }
            long allowance = n(srv.config.getAsJsonObject("realName"), "minorDailySeconds", 3600);
            remaining = Math.max(0, allowance - (srv.now() - (Long) rn.get("start")) / 1000);
        }
        return m("token", tokenOf(d), "checkResult", true, "childFlag", minor, "useFlog", !minor || remaining > 0,
                "remainingTime", remaining);
    }

    private Map<String, Object> unchecked(StubServer.Device d) {
        return m("token", tokenOf(d), "checkResult", false, "childFlag", false, "useFlog", false, "remainingTime", 0);
    }

    Object checkToken(StubServer.Req r) {
        return sealed(r, validation(srv.device(r)));
    }

    /** checkContent = RSA (platform key) of JSON {"name","idCardNo"}; the ID number and name are checked, age from the birth date. */
    Object checkIdCard(StubServer.Req r) {
        StubServer.Device d = srv.device(r);
        String plain = r.p("checkContent") == null ? null : srv.crypto.decrypt(r.p("checkContent"));
        if (plain == null) {
            return fail(1, "认证内容无法解密");
        }
        JsonObject id = srv.gson.fromJson(plain, JsonObject.class);
        String name = s(id, "name");
        String number = s(id, "idCardNo");
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,20}") || !Crypto.validIdCard(number)) {
            return sealed(r, unchecked(d));
        }
        Calendar birth = Calendar.getInstance();
        birth.set(Integer.parseInt(number.substring(6, 10)), Integer.parseInt(number.substring(10, 12)) - 1,
                Integer.parseInt(number.substring(12, 14)));
        birth.add(Calendar.YEAR, 18);
        d.realName = m("name", name, "minor", birth.getTimeInMillis() > srv.now(), "day", srv.today(), "start", srv.now());
        return sealed(r, validation(d));
    }

    // ---------------------------------------------------------------- analytics

    Object events(StubServer.Req r) {
        StubServer.Device d = srv.device(r);
        JsonArray batch;
        try {
            batch = srv.gson.fromJson(String.valueOf(r.p("events")), JsonArray.class);
        } catch (Exception e) {
            batch = null;
        }
        if (batch == null) {
            return fail(1, "events 为空");
        }
        for (JsonElement e : batch) {
            JsonObject ev = e.getAsJsonObject();
            srv.events.add(m("event", s(ev, "event"), "ext", ev.get("ext"), "channel", s(ev, "channel"),
                    "device", d.id, "timestamp", ev.has("timestamp") ? ev.get("timestamp").getAsLong() : srv.now()));
        }
        return ok(batch.size());
    }

    Object experiments(StubServer.Req r) {
        StubServer.Device d = srv.device(r);
        String vars = r.p("expVar") == null ? "" : r.p("expVar");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject exp : list(srv.analytics, "experiments")) {
            if (!("," + vars + ",").contains("," + s(exp, "expVar") + ",")) {
                continue;
            }
            JsonObject plan = StubServer.byWeight(list(exp, "plans"), Crypto.md5(d.id + s(exp, "expId")).hashCode());
            out.add(m("expId", s(exp, "expId"), "expVar", s(exp, "expVar"), "planVar", n(plan, "planVar", 0), "expStatus", n(exp, "expStatus", 0)));
        }
        return ok(m("list", out));
    }

    // ---------------------------------------------------------------- ad config

    private static boolean allowed(JsonObject p, String key, int value) {
        if (!p.has(key)) {
            return true;
        }
        for (JsonElement e : p.getAsJsonArray(key)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    Object adService(StubServer.Req r) {
        int group = r.i("effUserGroup", 1);
        int launch = r.i("effLaunchUser", 1);
        JsonObject defaults = srv.ads.getAsJsonObject("sourceDefaults");
        JsonObject networks = srv.ads.getAsJsonObject("networks");
        List<Map<String, Object>> placements = new ArrayList<>();
        for (JsonObject p : list(srv.ads, "placements")) {
            if (!allowed(p, "userGroups", group) || !allowed(p, "launchUsers", launch)) {
                continue;
            }
            String id = s(p, "placementId");
            List<Map<String, Object>> sources = new ArrayList<>();
            JsonArray src = p.getAsJsonArray("sources");
            JsonArray groups = p.getAsJsonArray("groupIds");
            for (int i = 0; i < src.size(); i++) {
                JsonArray a = src.get(i).getAsJsonArray();
                String platform = a.get(0).getAsString();
                Map<String, Object> source = m("sourceId", id + "_" + i, "platform", platform,
                        "appId", s(networks.getAsJsonObject(platform), "appId"), "posId", a.get(1).getAsString(),
                        "appKey", "", "price", a.get(2).getAsDouble(), "placementPositionId", id + "_" + platform,
                        "transmissionPlatforms", "", "ext", a.size() > 3 ? a.get(3) : new JsonObject());
                for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
                    source.put(e.getKey(), e.getValue().getAsInt());
                }
                if (groups != null) {
                    source.put("groupId", groups.get(i).getAsString());
                }
                sources.add(source);
            }
            placements.add(m("placementId", id, "placementAggregationId", id, "style", s(p, "style"),
                    "preload", b(p, "preload"), "preloadStart", b(p, "preloadStart"), "plWidth", n(p, "plWidth", 0), "plHeight", n(p, "plHeight", 0),
                    "wfSingleType", p.has("wfSingleType") ? s(p, "wfSingleType") : "1", "wfSingleTimeout", p.has("wfSingleTimeout") ? p.get("wfSingleTimeout").getAsDouble() : 0,
                    "wfTotalType", p.has("wfTotalType") ? s(p, "wfTotalType") : "1", "wfTotalTimeout", p.has("wfTotalTimeout") ? p.get("wfTotalTimeout").getAsDouble() : 0,
                    "openTrusteeship", false, "initialPricePosition", 0, "nextReqUpStep", 0,
                    "ruleList", p.has("ruleList") ? p.get("ruleList") : new JsonArray(), "sourceList", sources));
        }
        return ok(m("placementList", placements));
    }
}
