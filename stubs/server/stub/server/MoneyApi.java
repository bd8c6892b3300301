/*
 * Stands in for the app's money-side servers: pay (goods, orders that stay unpaid until a test marks
 * them paid, status, history, operator pay), the wallet (gold, once-a-day gold to cash, withdrawal
 * options and records, WeChat binding), the withdraw verification chain (bind check, slider, phone
 * check, SMS code logged to stdout) and the activity centre (load, attend, receive, check-in
 * record; raw JSON that the app hands on to its pages) with its lucky wheel (prizes by weight, a
 * daily draw limit, a drawn prize saved once to the user's gold or chips).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.server.StubServer.list;
import static stub.server.StubServer.m;
import static stub.server.StubServer.n;
import static stub.server.StubServer.s;

final class MoneyApi {

    private static final String CHAIN_LOST = "校验链无效，请重新发起提现";

    private final StubServer srv;

    MoneyApi(StubServer srv) {
        this.srv = srv;
    }

    void register() {
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("v2/pay/findAllGoods.do", this::payGoods);
        r.put("v2/pay/createOrder.do", this::createOrder);
        r.put("v2/pay/createQROrder.do", this::createOrder);
        r.put("v2/pay/createPeriodOrder.do", this::createOrder);
        r.put("v2/pay/getUserPayStatus.do", this::payStatus);
        r.put("v2/pay/listPayRecord.do", this::payRecords);
        r.put("v2/pay/getUserOperatorPayOrder.do", this::operatorPaid);
        r.put("v2/pay/operatorPayOrderRecord.do", this::operatorRecord);
        r.put("paycenter-operator-api/stat/payAction.do", this::payAction);
        r.put("withdrawal/getUserAccount.do", this::account);
        r.put("withdrawal/goldChangeMoney.do", this::goldToMoney);
        r.put("withdrawal/getWithdrawalList.do", this::withdrawOptions);
        r.put("withdrawal/dealWithdrawal.do", this::withdraw);
        r.put("withdrawal/pagelWithdrawal.do", this::withdrawRecords);
        r.put("account/wechat/bind.do", this::wechatBind);
        r.put("withdraw/haveBind.do", this::haveBind);
        r.put("withdraw/slider/start.do", q -> step(q, "bind", "slider"));
        r.put("withdraw/slider/end.do", q -> step(q, "slider", "slid"));
        r.put("withdraw/before/apply/validate.do", this::beforeApply);
        r.put("withdraw/sendValidateCode.do", this::sendCode);
        r.put("withdraw/bindPhone/sendValidateCode.do", this::sendCode);
        r.put("withdraw/validateSmsCode.do", this::validateCode);
        r.put("activity-api/activity/load/all.do", this::loadAll);
        r.put("activity-api/activity/attend.do", this::attend);
        r.put("activity-api/activity/receive.do", this::receive);
        r.put("activity-api/activity/checkin/record.do", this::checkInRecord);
        r.put("turntable/activity/checkIn/state.do", this::checkInState);
        r.put("novel/getIntegral.do", this::integral);
        r.put("turntable/config.do", this::turnplateConfig);
        r.put("turntable/lotteryDraw.do", this::turnplateDraw);
        r.put("turntable/award/save.do", this::turnplateSave);
    }

    // ---------------------------------------------------------------- pay

    static JsonObject goods(StubServer srv, String id) {
        for (JsonObject g : list(srv.money, "goods")) {
            if (s(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A new order, always unpaid. */
    static Map<String, Object> newOrder(StubServer srv, StubServer.User u, JsonObject g, int payType, String source) {
        String id = srv.newId("NO");
        Map<String, Object> o = m("id", id, "userId", u.id, "goodsId", s(g, "id"), "goodsName", s(g, "name"),
                "price", s(g, "price"), "vipDays", n(g, "vipDays", 0), "payType", payType, "source", source,
                "status", 0, "createTime", srv.now(), "payTime", null);
        srv.orders.put(id, o);
        return o;
    }

    /** The WeChat pay request of an order, as the app's WeChat pay reads it. */
    static String wxOrderInfo(StubServer srv, String id) {
        String nonce = Crypto.md5(id).substring(0, 16);
        String ts = String.valueOf(srv.now() / 1000);
        return srv.gson.toJson(m("paternerId", "stand-in-merchant", "prepayId", id, "nonceStr", nonce, "timestamp", ts,
                "sign", Crypto.md5(id + nonce + ts).toUpperCase(Locale.ROOT)));
    }

    /** The user's paid orders (of one source, or all if null), newest first. */
    static List<Map<String, Object>> paidOrders(StubServer srv, StubServer.User u, String source) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : srv.orders.values()) {
            if (u.id.equals(o.get("userId")) && Integer.valueOf(1).equals(o.get("status"))
                    && (source == null || source.equals(o.get("source")))) {
                l.add(o);
            }
        }
        Collections.reverse(l);
        return l;
    }

    Object payGoods(StubServer.Req r) {
        String group = r.p("goodsGroupId");
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject g : list(srv.money, "goods")) {
            if (group == null || group.isEmpty() || group.equals(s(g, "groupId"))) {
                l.add(m("id", s(g, "id"), "name", s(g, "name"), "describe", s(g, "describe"), "describeType", 0,
                        "discountPrice", s(g, "price"), "originalPrice", s(g, "originalPrice"), "goodsNumber", s(g, "id"),
                        "goodsType", 1, "groupId", s(g, "groupId"), "imageUrl", null, "payPageDescribe", s(g, "describe"),
                        "sort", n(g, "sort", 0), "tips", s(g, "tips"), "tipsType", n(g, "tipsType", 0),
                        "selectedFlag", StubServer.b(g, "recommend")));
            }
        }
        return PlatformApi.ok(l);
    }

    Object createOrder(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject g = goods(srv, r.p("goodsId"));
        int payType = r.i("payType", 0);
        if (g == null || (payType != 1 && payType != 2)) {
            return PlatformApi.fail(1, g == null ? "商品不存在" : "不支持的支付方式");
        }
        Map<String, Object> o = newOrder(srv, u, g, payType, r.path.substring(r.path.lastIndexOf('/') + 1));
        String id = (String) o.get("id");
        o.put("bizCallBackParams", r.p("bizCallBackParams"));
        String orderInfo;
        if (payType == 1) {
            String biz = "{\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + s(g, "price") + "\",\"subject\":\"" + s(g, "name") + "\"}";
            // The order string carries an MD5 of the order id and biz content as its sign, with no
            // sign_type, whereas Alipay's app pay expects an RSA or RSA2 signature made with the
            // merchant's private key.
            orderInfo = "app_id=stand-in&biz_content=" + biz + "&method=alipay.trade.app.pay&sign=" + Crypto.md5(id + biz);
        } else {
            orderInfo = wxOrderInfo(srv, id);
        }
        boolean qr = r.path.endsWith("createQROrder.do");
        return PlatformApi.ok(m("outTradeNo", id, "orderInfo", qr ? null : orderInfo,
                "qrCodeUrl", qr ? srv.baseUrl() + "pay/qr/" + id : null));
    }

    Object payStatus(StubServer.Req r) {
        Map<String, Object> o = srv.orders.get(r.p("outTradeNo"));
        if (o == null) {
            return m("code", 1, "msg", "订单不存在", "data", -1);
        }
        return m("code", 0, "msg", "success", "data", Integer.valueOf(1).equals(o.get("status")) ? 0 : 1);
    }

    Object payRecords(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : paidOrders(srv, u, null)) {
            l.add(m("id", o.get("id"), "goodsId", o.get("goodsId"), "describe", o.get("goodsName"), "payPrice", o.get("price"),
                    "payTime", String.valueOf(o.get("payTime")), "payTimeStr", srv.time((Long) o.get("payTime")),
                    "payType", o.get("payType"), "token", r.p("token")));
        }
        return PlatformApi.ok(l);
    }

    Object operatorPaid(StubServer.Req r) {
        return PlatformApi.ok(!paidOrders(srv, srv.user(r), "operator").isEmpty());
    }

    Object operatorRecord(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        Map<String, Object> o = srv.orders.get(r.p("outTradeNo"));
        if (o == null) {
            if (r.i("payStatus", -1) != 0) {
                return PlatformApi.fail(1, "订单不存在");
            }
            o = newOrder(srv, u, list(srv.money, "goods").get(0), 3, "operator");
        }
        @SuppressWarnings("unchecked")
        List<Object> steps = (List<Object>) o.computeIfAbsent("steps", k -> new ArrayList<>());
        steps.add(m("payStatus", r.i("payStatus", -1), "message", r.p("message"), "upInfo", r.p("upInfo"), "time", srv.now()));
        return PlatformApi.ok(m("outTradeNo", o.get("id"), "payStatus", Integer.valueOf(1).equals(o.get("status")) ? 1 : 0));
    }

    Object payAction(StubServer.Req r) {
        srv.store(r, "payAction", m("status", r.p("status"), "type", r.p("type")));
        return PlatformApi.ok(null);
    }

    // ---------------------------------------------------------------- wallet

    private String yuan(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    Object account(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        return NovelApi.ok(m("gold", String.valueOf(u.gold), "amount", yuan(u.cashFen), "exchangeFlag", srv.today().equals(u.exchangeDay)));
    }

    Object goldToMoney(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject ex = srv.money.getAsJsonObject("exchange");
        long gold = r.l("gold", -1);
        if (StubServer.b(ex, "oncePerDay") && srv.today().equals(u.exchangeDay)) {
            return NovelApi.err("每天只可兑换一次哦~");
        }
        if (gold < n(ex, "minGold", 100) || gold % 100 != 0) {
            return NovelApi.err("兑换金币须为100的整数倍");
        }
        if (gold > u.gold) {
            return NovelApi.err("金币不足！");
        }
        long add = gold * 100 / n(ex, "goldPerYuan", 1000);
        u.gold -= gold;
        u.cashFen += add;
        u.exchangeDay = srv.today();
        return NovelApi.ok("兑换成功，获得" + yuan(add) + "元");
    }

    private boolean withdrawn(StubServer.User u, String optionId) {
        for (Map<String, Object> w : u.withdrawals) {
            if (optionId.equals(w.get("optionId"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> option(StubServer.User u, JsonObject o) {
        boolean done = StubServer.b(o, "once") && withdrawn(u, s(o, "optionId"));
        boolean complete = u.checkInDays.size() >= n(o, "checkInDays", 0) && u.cashFen >= fen(s(o, "amount"));
        return m("optionId", s(o, "optionId"), "amount", s(o, "amount"), "complateFlag", complete && !done,
                "widthDrawalFlag", done, "checkedFlag", false, "contentDes", "连续签到" + n(o, "checkInDays", 0) + "天可提现" + s(o, "amount") + "元");
    }

    Object withdrawOptions(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject o : list(srv.money, "withdrawals")) {
            l.add(option(u, o));
        }
        return NovelApi.ok(l);
    }

    Object withdraw(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        Map<String, Object> chain = srv.chains.get(String.valueOf(r.p("chain")));
        if (chain == null || !"passed".equals(chain.get("step")) || !u.id.equals(chain.get("userId"))) {
            return NovelApi.err("提现校验未通过");
        }
        for (JsonObject o : list(srv.money, "withdrawals")) {
            if (s(o, "optionId").equals(r.p("optionId"))) {
                Map<String, Object> view = option(u, o);
                if (!Boolean.TRUE.equals(view.get("complateFlag"))) {
                    return NovelApi.err("满足提现条件才可以提现哦~");
                }
                long amount = fen(s(o, "amount"));
                if (r.p("money") != null && fen(r.p("money")) != amount) {
                    return NovelApi.err("提现金额不符");
                }
                srv.chains.remove(String.valueOf(r.p("chain")));
                u.cashFen -= amount;
                u.withdrawals.add(m("id", srv.newId("WD"), "optionId", s(o, "optionId"), "amount", s(o, "amount"),
                        "type", "审核中", "createTime", srv.time(srv.now()), "account", u.wxOpenId));
                return NovelApi.ok("提现申请已提交");
            }
        }
        return NovelApi.err("提现档位不存在");
    }

    Object withdrawRecords(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<Map<String, Object>> l = new ArrayList<>(u.withdrawals);
        Collections.reverse(l);
        return NovelApi.ok(m("list", NovelApi.pageOf(l, r.i("page", 1), r.i("pageSize", 10)), "total", l.size()));
    }

    Object wechatBind(StubServer.Req r) {
        String openId = StubServer.firstNonEmpty(r.p("unionId"), r.p("openId"));
        if (openId == null) {
            return NovelApi.err("微信授权信息缺失");
        }
        StubServer.Device d = srv.device(r);
        StubServer.User u = null;
        for (StubServer.User x : srv.users.values()) {
            if (openId.equals(x.wxOpenId)) {
                u = x;
            }
        }
        if (u == null) {
            u = srv.user(r);
            u.wxOpenId = openId;
        }
        d.userId = u.id;
        if (u.accessToken == null) {
            u.accessToken = srv.newId("at");
        }
        u.name = StubServer.firstNonEmpty(r.p("name"), u.name);
        u.icon = StubServer.firstNonEmpty(r.p("avatar"), u.icon);
        return NovelApi.ok(m("token", u.accessToken, "avatar", u.icon, "name", u.name, "userId", u.id));
    }

    // ---------------------------------------------------------------- withdraw verification chain

    /** Hands the chain on: the caller's chain is used up and a new one at the given step goes back. */
    private Map<String, Object> chainReply(StubServer.Req r, StubServer.User u, String step, Object... extra) {
        srv.chains.remove(r.p("chain"));
        String id = srv.newId("CH");
        srv.chains.put(id, m("userId", u.id, "step", step, "time", srv.now()));
        Map<String, Object> data = m("chain", id);
        for (int i = 0; i < extra.length; i += 2) {
            data.put((String) extra[i], extra[i + 1]);
        }
        return PlatformApi.ok(data);
    }

    /** The caller's chain if it is at the given step. */
    private Map<String, Object> chainAt(StubServer.Req r, StubServer.User u, String step) {
        Map<String, Object> c = srv.chains.get(String.valueOf(r.p("chain")));
        return c != null && step.equals(c.get("step")) && u.id.equals(c.get("userId")) ? c : null;
    }

    Object haveBind(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        return chainReply(r, u, "bind", "bind", u.wxOpenId != null);
    }

    /** Slider steps: the position must be one RSA block of the SDK's signature key, in Base64. */
    private Object step(StubServer.Req r, String from, String to) {
        StubServer.User u = srv.user(r);
        Map<String, Object> c = chainAt(r, u, from);
        if (c == null || ("bind".equals(from) && u.wxOpenId == null)) {
            return PlatformApi.fail(1, CHAIN_LOST);
        }
        byte[] position;
        try {
            position = Crypto.b64(String.valueOf(r.p("position")));
        } catch (Exception e) {
            position = new byte[0];
        }
        if (position.length != 128) {
            return PlatformApi.fail(1, "滑块校验失败");
        }
        return chainReply(r, u, to);
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    Object beforeApply(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        if (chainAt(r, u, "slid") == null) {
            return PlatformApi.fail(1, CHAIN_LOST);
        }
        return chainReply(r, u, "checked", "haveBindPhone", u.phone != null, "phoneNum", u.phone == null ? null : mask(u.phone));
    }

    Object sendCode(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        Map<String, Object> c = chainAt(r, u, "checked");
        if (c == null) {
            c = chainAt(r, u, "codeSent");
        }
        boolean binding = r.path.contains("bindPhone");
        String phone = binding ? r.p("phone") : u.phone;
        if (c == null) {
            return PlatformApi.fail(1, CHAIN_LOST);
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return PlatformApi.fail(1, "请输入正确的手机号");
        }
        String code = String.format(Locale.ROOT, "%06d", srv.random.nextInt(1000000));
        srv.smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + ": verification code " + code);
        Map<String, Object> reply = chainReply(r, u, "codeSent");
        @SuppressWarnings("unchecked")
        Map<String, Object> next = srv.chains.get(((Map<String, Object>) reply.get("data")).get("chain"));
        next.put("phone", phone);
        next.put("binding", binding);
        next.put("code", code);
        return reply;
    }

    Object validateCode(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        Map<String, Object> c = chainAt(r, u, "codeSent");
        if (c == null) {
            return PlatformApi.fail(1, CHAIN_LOST);
        }
        boolean fresh = srv.now() - (Long) c.get("time") <= n(srv.money, "smsCodeMinutes", 5) * 60000L;
        if (!fresh || !String.valueOf(c.get("code")).equals(r.p("validateCode"))
                || (Boolean.TRUE.equals(c.get("binding")) && !String.valueOf(c.get("phone")).equals(r.p("phone")))) {
            return PlatformApi.fail(1, fresh ? "验证码错误" : "验证码已过期");
        }
        if (Boolean.TRUE.equals(c.get("binding"))) {
            u.phone = (String) c.get("phone");
        }
        return chainReply(r, u, "passed");
    }

    // ---------------------------------------------------------------- activity centre

    /** An item by its code or alias, or by the code of one of its days (e.g. 1_3_2). */
    private JsonObject item(String code) {
        JsonObject it = itemByCode(String.valueOf(code));
        return it != null ? it : itemByCode(String.valueOf(code).replaceAll("_\\d+$", ""));
    }

    private JsonObject itemByCode(String code) {
        for (JsonObject act : list(srv.activity, "activities")) {
            for (JsonObject it : list(act, "items")) {
                if (s(it, "itemCode").equals(code) || (it.has("aliases") && it.getAsJsonArray("aliases").toString().contains("\"" + code + "\""))) {
                    return it;
                }
            }
        }
        return null;
    }

    /** The user's state of an item for its current period (the day, or for ever for once-items). */
    private Map<String, Object> state(StubServer.User u, JsonObject it) {
        String period = "once".equals(s(it, "period")) ? "once" : srv.today();
        Map<String, Object> st = u.items.get(s(it, "itemCode"));
        if (st == null || !period.equals(st.get("period"))) {
            st = m("period", period, "count", 0, "received", 0, "total", st == null ? 0 : st.get("total"));
            u.items.put(s(it, "itemCode"), st);
        }
        return st;
    }

    /** Days in the current check-in streak, counting today or (if not checked in yet) up to yesterday. */
    private int streak(StubServer.User u) {
        int days = 0;
        long t = srv.now();
        if (!u.checkInDays.contains(srv.day(t))) {
            t -= 86400000L;
        }
        while (u.checkInDays.contains(srv.day(t))) {
            days++;
            t -= 86400000L;
        }
        return days;
    }

    /** Seconds the user read today, as the reader's logs report them. */
    private long readToday(StubServer.User u) {
        return u.readByDay.getOrDefault(srv.today(), 0L);
    }

    private int award(StubServer.User u, JsonObject it) {
        if ("checkin".equals(s(it, "kind"))) {
            List<Integer> days = new ArrayList<>();
            it.getAsJsonArray("days").forEach(e -> days.add(e.getAsInt()));
            return days.get(Math.max(0, streak(u) - 1) % days.size());
        }
        return n(it, "gold", 0);
    }

    private Map<String, Object> itemView(StubServer.User u, JsonObject it) {
        Map<String, Object> st = state(u, it);
        int count = (Integer) st.get("count");
        Map<String, Object> view = m("itemCode", s(it, "itemCode"), "itemName", s(it, "itemName"), "itemType", s(it, "itemType"),
                "params", srv.gson.toJson(m("gold", award(u, it), "target", n(it, "target", 0), "seconds", readToday(u))),
                "attend", count > 0, "receive", count > 0 && (Integer) st.get("received") >= count,
                "templateVo", it.get("template"), "dateCountVo", m("curCount", count, "maxCount", n(it, "maxCount", 1)),
                "totalCountVo", m("curCount", st.get("total"), "maxCount", 0),
                "awardVoList", Collections.singletonList(m("awardType", "gold", "awardName", "金币", "awardValue", award(u, it))),
                "childList", new ArrayList<>());
        if ("checkin".equals(s(it, "kind"))) {
            view.put("childList", checkInDays(u, it));
        }
        return view;
    }

    private List<Map<String, Object>> checkInDays(StubServer.User u, JsonObject it) {
        List<Map<String, Object>> l = new ArrayList<>();
        int size = it.getAsJsonArray("days").size();
        int streak = streak(u);
        int done = streak == 0 ? 0 : (streak - 1) % size + 1;
        long anchor = u.checkInDays.contains(srv.today()) ? srv.now() : srv.now() - 86400000L;
        for (int d = 1; d <= size; d++) {
            int gold = it.getAsJsonArray("days").get(d - 1).getAsInt();
            String date = srv.day(anchor - (done - d) * 86400000L);
            l.add(m("itemCode", s(it, "itemCode") + "_" + d, "itemName", "第" + d + "天", "day", String.valueOf(d),
                    "attend", d <= done, "receive", d <= done && u.checkInReceived.contains(date),
                    "params", srv.gson.toJson(m("gold", gold)),
                    "awardVoList", Collections.singletonList(m("awardType", "gold", "awardName", "金币", "awardValue", gold))));
        }
        return l;
    }

    Object loadAll(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<Map<String, Object>> acts = new ArrayList<>();
        for (JsonObject act : list(srv.activity, "activities")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject it : list(act, "items")) {
                items.add(itemView(u, it));
            }
            acts.add(m("activityCode", s(act, "activityCode"), "activityName", s(act, "activityName"), "itemVoList", items));
        }
        return PlatformApi.ok(m("activityVoList", acts, "gold", u.gold));
    }

    Object attend(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject it = item(r.p("activityCode"));
        if (it == null) {
            return PlatformApi.fail(1, "活动不存在");
        }
        Map<String, Object> st = state(u, it);
        int count = (Integer) st.get("count");
        if (count >= n(it, "maxCount", 1)) {
            return PlatformApi.fail(2, "checkin".equals(s(it, "kind")) ? "今日已签到" : "今日次数已用完");
        }
        if ("time".equals(s(it, "kind")) && readToday(u) < n(it, "target", 0)) {
            return PlatformApi.fail(3, "时长未达到");
        }
        if ("checkin".equals(s(it, "kind"))) {
            u.checkInDays.add(srv.today());
        }
        st.put("count", count + 1);
        st.put("total", (Integer) st.get("total") + 1);
        return PlatformApi.ok(itemView(u, it));
    }

    Object receive(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject it = item(r.p("activityCode"));
        if (it == null) {
            return PlatformApi.fail(1, "活动不存在");
        }
        Map<String, Object> st = state(u, it);
        int due = (Integer) st.get("count") - (Integer) st.get("received");
        if (due <= 0) {
            return PlatformApi.fail(2, "暂无可领取的奖励");
        }
        long gold = (long) award(u, it) * due;
        u.gold += gold;
        st.put("received", st.get("count"));
        if ("checkin".equals(s(it, "kind"))) {
            u.checkInReceived.add(srv.today());
        }
        return PlatformApi.ok(m("gold", gold, "totalGold", u.gold, "item", itemView(u, it)));
    }

    Object checkInRecord(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject it = item(r.p("activityCode"));
        if (it == null || !"checkin".equals(s(it, "kind"))) {
            it = null;
            for (JsonObject act : list(srv.activity, "activities")) {
                for (JsonObject x : list(act, "items")) {
                    if ("checkin".equals(s(x, "kind"))) {
                        it = x;
                    }
                }
            }
        }
        return PlatformApi.ok(m("activityCode", s(it, "itemCode"), "continuousDays", streak(u),
                "todayChecked", u.checkInDays.contains(srv.today()), "totalDays", u.checkInDays.size(), "checkInList", checkInDays(u, it)));
    }

    Object checkInState(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject it = item(r.p("activityCode"));
        boolean checked = it != null && (Integer) state(u, it).get("count") > 0;
        return NovelApi.ok(m("checked", checked, "continuousDays", streak(u)));
    }

    Object integral(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject level = srv.money.getAsJsonObject("integral").getAsJsonObject(String.valueOf(r.p("videoLevel")));
        if (level == null) {
            return NovelApi.err("未知的奖励档位");
        }
        if (!srv.today().equals(u.integralDay)) {
            u.integralDay = srv.today();
            u.integralToday.clear();
        }
        int times = u.integralToday.getOrDefault(r.p("videoLevel"), 0);
        if (times >= n(level, "dailyLimit", 1)) {
            return NovelApi.err("今日奖励已达上限");
        }
        u.integralToday.put(r.p("videoLevel"), times + 1);
        u.gold += n(level, "integral", 0);
        return NovelApi.ok(m("integral", n(level, "integral", 0), "videoLevel", r.i("videoLevel", 0)));
    }

    // ---------------------------------------------------------------- lucky wheel

    private JsonObject turnplate() {
        return srv.activity.getAsJsonObject("turnplate");
    }

    Object turnplateConfig(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject t = turnplate();
        int used = (Integer) state(u, t).get("count");
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (JsonObject p : list(t, "prizes")) {
            prizes.add(m("index", n(p, "index", 0), "award", s(p, "award"), "awardType", n(p, "awardType", 0),
                    "gold", n(p, "gold", 0), "chips", n(p, "chips", 0), "debrisType", s(p, "debrisType")));
        }
        return PlatformApi.ok(m("turntableName", s(t, "itemName"), "awardList", prizes, "maxCount", n(t, "maxCount", 1),
                "usedCount", used, "leftCount", Math.max(0, n(t, "maxCount", 1) - used), "gold", u.gold, "chips", u.chips));
    }

    /** Picks a prize by weight; the prize waits under a code (in params) until award/save.do. */
    Object turnplateDraw(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject t = turnplate();
        Map<String, Object> st = state(u, t);
        int used = (Integer) st.get("count");
        if (used >= n(t, "maxCount", 1)) {
            return PlatformApi.fail(2, "今日抽奖次数已用完");
        }
        JsonObject prize = StubServer.byWeight(list(t, "prizes"), srv.random.nextInt());
        String code = srv.newId("TP");
        st.put("count", used + 1);
        st.put("total", (Integer) st.get("total") + 1);
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> drawn = (Map<String, JsonObject>) st.computeIfAbsent("drawn", k -> new HashMap<>());
        drawn.put(code, prize);
        return PlatformApi.ok(m("award", s(prize, "award"), "awardType", n(prize, "awardType", 0), "index", n(prize, "index", 0),
                "params", srv.gson.toJson(m("code", code))));
    }

    /** Credits a drawn prize once, by its code; what the prize is comes from the draw, not from the request. */
    Object turnplateSave(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> drawn = (Map<String, JsonObject>) state(u, turnplate()).get("drawn");
        JsonObject prize = drawn == null ? null : drawn.remove(String.valueOf(r.p("code")));
        if (prize == null) {
            return PlatformApi.fail(1, "奖品不存在或已领取");
        }
        u.gold += n(prize, "gold", 0);
        if (n(prize, "chips", 0) > 0) {
            u.chips.merge(s(prize, "debrisType"), (long) n(prize, "chips", 0), Long::sum);
        }
        return PlatformApi.ok(m("award", s(prize, "award"), "awardType", n(prize, "awardType", 0),
                "gold", n(prize, "gold", 0), "totalGold", u.gold, "chips", u.chips));
    }
}
