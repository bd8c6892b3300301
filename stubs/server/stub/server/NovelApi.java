/*
 * Stands in for the app's novel server (talnodex ServerAPI): catalogue, pages, rankings, search,
 * chapters, shelf, reading logs, user info, sign-in, membership goods and orders. Replies use the
 * {code:"0",msg,data} envelope; the detail, shelf and store pages are read with int or String
 * codes alike; insert-to-shelf uses {Code,Msg,Data}.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.server.StubServer.b;
import static stub.server.StubServer.list;
import static stub.server.StubServer.m;
import static stub.server.StubServer.n;
import static stub.server.StubServer.s;

final class NovelApi {

    private final StubServer srv;

    NovelApi(StubServer srv) {
        this.srv = srv;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", "0", "msg", "success", "url", null, "data", data);
    }

    static Map<String, Object> err(String msg) {
        return m("code", "1", "msg", msg, "data", msg);
    }

    void register() {
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("app/appCommon/startApp", this::startApp);
        r.put("marketing/dealMarketingUser", this::marketingUser);
        r.put("app/pageModel/getPage", this::page);
        r.put("app/pageModel/getResourceById", this::resource);
        r.put("basedata/category/getCategoryList", this::categories);
        r.put("basedata/book/searchBook", this::searchBook);
        r.put("basedata/book/getBookInfo", this::bookInfo);
        r.put("basedata/book/getRecommendBook", this::recommendBook);
        r.put("basedata/book/getChapterList", this::chapterList);
        r.put("basedata/book/getChapterContentById", this::chapterContent);
        r.put("user/bookshelf/insertUserBookShelf", this::shelfAdd);
        r.put("user/bookshelf/removeUserBookShelf", this::shelfRemove);
        r.put("user/readLog/pageUserReadBookLog", this::readLogPage);
        r.put("user/readLog/syncUserReadBookLog", this::readLogSync);
        r.put("user/readLog/dealUserReadBookLog", this::readLogDeal);
        r.put("user/readLog/deleteUserReadBookLog", this::readLogDelete);
        r.put("user/info/getUserInfo", this::userInfo);
        r.put("user/feedback/insertFeedBack", this::feedback);
        r.put("point/syncUserBehavior.do", this::behaviour);
        r.put("app/user/login.do", this::login);
        r.put("app/pageModel/getGoodsList", this::goodsList);
        r.put("user/pay/awakenPay", this::awakenPay);
        r.put("user/pay/pageUserRechargeRecord", this::rechargeRecord);
    }

    // ---------------------------------------------------------------- catalogue

    /** The books on sale. */
    List<JsonObject> books() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : list(srv.catalogue, "books")) {
            if (!b(b, "offSale")) {
                l.add(b);
            }
        }
        return l;
    }

    JsonObject book(long id) {
        for (JsonObject b : list(srv.catalogue, "books")) {
            if (b.get("id").getAsLong() == id) {
                return b;
            }
        }
        return null;
    }

    JsonObject category(int id) {
        for (JsonObject c : list(srv.catalogue, "categories")) {
            if (n(c, "id", 0) == id) {
                return c;
            }
        }
        return null;
    }

    int channelSex(JsonObject book) {
        return n(category(n(book, "categoryId", 0)), "channelSex", 0);
    }

    static int words(JsonObject book) {
        int w = 0;
        for (JsonObject c : list(book, "chapters")) {
            w += chapterWords(c);
        }
        return w;
    }

    static int chapterWords(JsonObject chapter) {
        return s(chapter, "text").replaceAll("\\s", "").length();
    }

    long[] counters(long id) {
        return srv.bookCounters.computeIfAbsent(id, k -> new long[3]);
    }

    long metric(JsonObject book, String metric) {
        long id = book.get("id").getAsLong();
        JsonObject base = book.getAsJsonObject("base");
        long[] c = counters(id);
        switch (metric) {
            case "clicks":
                return n(base, "clicks", 0) + c[0];
            case "searches":
                return n(base, "searches", 0) + c[1];
            case "reads":
                return n(base, "reads", 0) + c[2];
            case "shelf":
                long shelf = 0;
                for (StubServer.User u : srv.users.values()) {
                    shelf += u.shelf.containsKey(id) ? 1 : 0;
                }
                return shelf;
            case "heat":
                return metric(book, "clicks") + 2 * metric(book, "reads") + 3 * metric(book, "shelf");
            case "score":
                return Math.round(book.get("score").getAsDouble() * 10);
            case "createTime":
                return Long.parseLong(s(book, "createTime").replaceAll("\\D", ""));
            default:
                return 0;
        }
    }

    List<JsonObject> sorted(List<JsonObject> l, String metric) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((JsonObject b) -> metric(b, metric)).reversed());
        return out;
    }

    /** Books a resource (a named rule of filter + sort in the catalogue) yields. */
    List<JsonObject> resourceBooks(int resourceId) {
        for (JsonObject res : list(srv.catalogue, "resources")) {
            if (n(res, "id", 0) == resourceId) {
                JsonObject f = res.has("filter") ? res.getAsJsonObject("filter") : new JsonObject();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject b : books()) {
                    if ((!f.has("channelSex") || channelSex(b) == n(f, "channelSex", 0))
                            && (!f.has("categoryId") || n(b, "categoryId", 0) == n(f, "categoryId", 0))
                            && (!f.has("serializeStatus") || n(b, "serializeStatus", 0) == n(f, "serializeStatus", 0))) {
                        l.add(b);
                    }
                }
                return sorted(l, s(res, "sort"));
            }
        }
        return null;
    }

    List<Map<String, Object>> labels(JsonObject book) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonElement id : book.getAsJsonArray("labels")) {
            for (JsonObject lab : list(srv.catalogue, "labels")) {
                if (n(lab, "id", 0) == id.getAsInt()) {
                    l.add(m("id", lab.get("id").getAsLong(), "name", s(lab, "name")));
                }
            }
        }
        return l;
    }

    static String chapterId(JsonObject book, int index) {
        return String.valueOf(book.get("id").getAsLong() * 100 + index);
    }

    /** One book in the shape of PageBookInfoListBean / BookDetailInfoBean. */
    Map<String, Object> bookInfo(JsonObject b, StubServer.User u) {
        long id = b.get("id").getAsLong();
        List<JsonObject> ch = list(b, "chapters");
        JsonObject first = ch.get(0);
        JsonObject last = ch.get(ch.size() - 1);
        Map<String, Object> info = m("id", id, "name", s(b, "name"), "author", s(b, "author"), "icon", s(b, "cover"),
                "serializeStatus", n(b, "serializeStatus", 1), "introduction", s(b, "intro"), "wordCount", words(b),
                "categoryId", n(b, "categoryId", 0), "categoryName", s(category(n(b, "categoryId", 0)), "name"),
                "score", b.get("score").getAsDouble(), "heat", (double) metric(b, "heat"),
                "lastUpdateTime", s(b, "createTime"), "chapterCount", ch.size(),
                "firstChapterId", chapterId(b, 1), "firstChapterName", s(first, "name"), "firstChapterContent", s(first, "text"),
                "secondChapterId", ch.size() > 1 ? chapterId(b, 2) : null, "secondChapterName", ch.size() > 1 ? s(ch.get(1), "name") : null,
                "secondChapterIndex", ch.size() > 1 ? "2" : null,
                "lastChapterId", chapterId(b, ch.size()), "lastChapterName", s(last, "name"),
                "labelVoList", labels(b), "upStatus", b(b, "offSale"), "cpExpire", false, "haveText", true, "haveAudio", false,
                "readUserCount", (int) metric(b, "reads"), "bookshelfFlag", u != null && u.shelf.containsKey(id),
                "rankingType", 4, "fraction", (double) metric(b, "heat"));
        return info;
    }

    /** The row shape of the category/search lists (ChannelDetailBean.DataBean.ListBean). */
    Map<String, Object> listBook(JsonObject b) {
        return m("bookId", String.valueOf(b.get("id").getAsLong()), "bookName", s(b, "name"), "bookAutor", s(b, "author"),
                "bookTypeId", String.valueOf(n(b, "categoryId", 0)), "categoryName", s(category(n(b, "categoryId", 0)), "name"),
                "bookIntro", s(b, "intro"), "bookImg", s(b, "cover"), "bookStatus", String.valueOf(n(b, "serializeStatus", 1)),
                "wordCount", (long) words(b), "clickNum", metric(b, "clicks"), "collectionNum", metric(b, "shelf"),
                "recommendNum", metric(b, "reads"), "chapterCount", list(b, "chapters").size(),
                "createTime", parseTime(s(b, "createTime")));
    }

    static long parseTime(String t) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Channel the user reads (from the gender the app sends), 0 if unknown. */
    static int userChannel(StubServer.User u) {
        String g = u.gender == null ? "" : u.gender;
        return g.equals("1") || g.contains("男") || g.equalsIgnoreCase("m") ? 1 : g.equals("0") || g.contains("女") || g.equalsIgnoreCase("f") ? 2 : 0;
    }

    static <T> List<T> pageOf(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1));
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 1))));
    }

    // ---------------------------------------------------------------- start-up

    Object startApp(StubServer.Req r) {
        srv.user(r);
        JsonObject start = srv.config.getAsJsonObject("startApp").deepCopy();
        start.add("vestDefaultPageConfigVoList", srv.catalogue.get("startPages"));
        return ok(start);
    }

    Object marketingUser(StubServer.Req r) {
        StubServer.Device d = srv.device(r);
        String channel = StubServer.firstNonEmpty(r.p("channel"), d.channel);
        JsonObject channels = srv.config.getAsJsonObject("marketing").getAsJsonObject("channels");
        boolean flag = channel != null && channels.has(channel);
        return ok(m("marketingFlag", flag, "bookId", flag ? channels.get(channel).getAsString() : null));
    }

    // ---------------------------------------------------------------- pages

    Object page(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        String code = r.p("pageCode");
        for (JsonObject page : list(srv.catalogue, "pages")) {
            if (!s(page, "code").equals(code)) {
                continue;
            }
            List<Map<String, Object>> positions;
            switch (s(page, "kind")) {
                case "store":
                    positions = storePositions(page, u, r.i("positionId", -1));
                    break;
                case "rank":
                    positions = rankPositions(page, u);
                    break;
                default:
                    positions = shelfPositions(page, u);
            }
            Map<String, Object> data = m("id", n(page, "id", 0), "code", code, "name", s(page, "name"),
                    "describe", s(page, "name"), "vestPagePositionList", positions);
            return m("code", 0, "msg", "success", "url", null, "data", data);
        }
        return m("code", "404", "msg", "no page " + code, "data", null);
    }

    private List<Map<String, Object>> storePositions(JsonObject page, StubServer.User u, int positionId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject pos : list(page, "positions")) {
            if (positionId > 0 && n(pos, "id", 0) != positionId && hasPosition(page, positionId)) {
                continue;
            }
            List<Map<String, Object>> books = new ArrayList<>();
            if (pos.has("resourceId")) {
                List<JsonObject> l = resourceBooks(n(pos, "resourceId", 0));
                int mine = userChannel(u);
                if (!page.has("channelSex") && mine != 0) {
                    // the reader's own channel first on mixed pages
                    l.sort(Comparator.comparingInt((JsonObject b) -> channelSex(b) == mine ? 0 : 1));
                }
                for (JsonObject b : l.subList(0, Math.min(l.size(), n(pos, "size", 4)))) {
                    books.add(bookInfo(b, u));
                }
            }
            out.add(m("id", n(pos, "id", 0), "positionName", s(pos, "name"), "positionType", "1",
                    "styleType", s(pos, "styleType"), "moreBtnType", n(pos, "moreBtnType", 0), "pageResId", n(pos, "resourceId", 0),
                    "pageBookInfoList", books, "sonVestPagePositions", new ArrayList<>()));
        }
        return out;
    }

    private static boolean hasPosition(JsonObject page, int id) {
        for (JsonObject pos : list(page, "positions")) {
            if (n(pos, "id", 0) == id) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> rankPositions(JsonObject page, StubServer.User u) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject b : books()) {
            if (!page.has("channelSex") || channelSex(b) == n(page, "channelSex", 0)) {
                pool.add(b);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject rank : list(srv.catalogue, "rankings")) {
            List<Map<String, Object>> books = new ArrayList<>();
            List<JsonObject> l = sorted(pool, s(rank, "metric"));
            for (JsonObject b : l.subList(0, Math.min(l.size(), n(page, "size", 6)))) {
                Map<String, Object> info = bookInfo(b, u);
                info.put("rankingType", n(rank, "rankingType", 4));
                info.put("fraction", (double) metric(b, s(rank, "metric")));
                books.add(info);
            }
            out.add(m("id", n(rank, "id", 0), "positionName", s(rank, "name"), "positionType", "3", "styleType", "4001",
                    "moreBtnType", 0, "pageResId", 0, "pageBookInfoList", books, "sonVestPagePositions", new ArrayList<>()));
        }
        return out;
    }

    private List<Map<String, Object>> shelfPositions(JsonObject page, StubServer.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        // the last-read position always comes, with no log for a user who has read nothing yet
        out.add(m("id", 71, "positionName", "最近阅读", "positionType", "4", "styleType", "1", "userReadBookLog", lastRead(u)));
        List<Map<String, Object>> shelf = new ArrayList<>();
        List<Long> ids = new ArrayList<>(u.shelf.keySet());
        Collections.reverse(ids);
        for (long id : ids) {
            JsonObject b = book(id);
            if (b != null) {
                shelf.add(shelfBook(b, u, true));
            }
        }
        List<JsonObject> rec = resourceBooks(n(page, "recommendResourceId", 0));
        int added = 0;
        for (JsonObject b : rec == null ? new ArrayList<JsonObject>() : rec) {
            long id = b.get("id").getAsLong();
            if (added < n(page, "recommendSize", 3) && !u.shelf.containsKey(id) && !u.dismissed.contains(id)) {
                shelf.add(shelfBook(b, u, false));
                added++;
            }
        }
        out.add(m("id", 72, "positionName", "我的书架", "positionType", "2", "styleType", "500", "pageBookshelfList", shelf));
        return out;
    }

    private Map<String, Object> shelfBook(JsonObject b, StubServer.User u, boolean mine) {
        Map<String, Object> info = bookInfo(b, u);
        Map<String, Object> log = u.reads.get(b.get("id").getAsLong());
        int count = list(b, "chapters").size();
        int index = log == null ? 0 : Integer.parseInt(String.valueOf(log.get("chapterIndex")));
        info.put("volumeId", String.valueOf(b.get("id").getAsLong()));
        info.put("chapterId", log == null ? chapterId(b, 1) : log.get("chapterId"));
        info.put("chapterName", log == null ? s(list(b, "chapters").get(0), "name") : log.get("chapterName"));
        info.put("chapterIndex", String.valueOf(index));
        info.put("readTimeLength", log == null ? "0" : String.valueOf(log.get("readTimeLength")));
        info.put("lastReadTime", log == null ? null : srv.time((Long) log.get("readTime")));
        info.put("lastReadType", "0");
        info.put("readFlag", log != null);
        info.put("percent", count == 0 ? "0" : String.valueOf(index * 100 / count));
        info.put("addBySelf", mine);
        info.put("recommendedCopy", mine ? null : s(b, "intro"));
        return info;
    }

    private Map<String, Object> lastRead(StubServer.User u) {
        Map<String, Object> last = null;
        for (Map<String, Object> log : u.reads.values()) {
            if (last == null || (Long) log.get("readTime") > (Long) last.get("readTime")) {
                last = log;
            }
        }
        if (last == null) {
            return null;
        }
        JsonObject b = book((Long) last.get("bookId"));
        return m("id", last.get("bookId"), "name", s(b, "name"), "author", s(b, "author"), "icon", s(b, "cover"),
                "serializeStatus", n(b, "serializeStatus", 1), "volumeId", last.get("volumeId"), "chapterId", last.get("chapterId"),
                "chapterIndex", String.valueOf(last.get("chapterIndex")), "chapterName", last.get("chapterName"),
                "readTimeLength", String.valueOf(last.get("readTimeLength")));
    }

    Object resource(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<JsonObject> l = resourceBooks(r.i("resourceId", 0));
        if (l == null) {
            return err("no resource " + r.p("resourceId"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject b : pageOf(l, r.i("pageNum", 1), r.i("pageSize", 10))) {
            rows.add(shelfBook(b, u, u.shelf.containsKey(b.get("id").getAsLong())));
        }
        return ok(m("datalist", rows, "total", l.size(), "pageNum", r.i("pageNum", 1), "pageSize", r.i("pageSize", 10)));
    }

    // ---------------------------------------------------------------- categories, search

    Object categories(StubServer.Req r) {
        int sex = r.i("channelSex", 0);
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject c : list(srv.catalogue, "categories")) {
            if (sex == 0 || n(c, "channelSex", 0) == sex) {
                int count = 0;
                for (JsonObject b : books()) {
                    count += n(b, "categoryId", 0) == n(c, "id", 0) ? 1 : 0;
                }
                l.add(m("id", String.valueOf(n(c, "id", 0)), "name", s(c, "name"), "channelSex", sex, "bookCount", count));
            }
        }
        return ok(l);
    }

    private boolean matches(JsonObject b, String key) {
        if (key.contains(s(b, "name")) || s(b, "name").contains(key) || s(b, "author").contains(key)
                || s(b, "intro").contains(key) || s(category(n(b, "categoryId", 0)), "name").contains(key)) {
            return true;
        }
        for (Map<String, Object> lab : labels(b)) {
            if (String.valueOf(lab.get("name")).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLabel(JsonObject b, String label) {
        for (JsonElement id : b.getAsJsonArray("labels")) {
            if (id.getAsString().equals(label)) {
                return true;
            }
        }
        return false;
    }

    Object searchBook(StubServer.Req r) {
        String key = r.p("key") == null ? "" : r.p("key").trim();
        String cat = r.p("categoryId");
        String label = r.p("labelId");
        String serial = r.p("serialization");
        String words = r.p("wordCountType");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : books()) {
            int w = words(b);
            if ((key.isEmpty() || matches(b, key))
                    && (cat == null || cat.isEmpty() || cat.equals(String.valueOf(n(b, "categoryId", 0))))
                    && (label == null || label.isEmpty() || hasLabel(b, label))
                    && (serial == null || serial.isEmpty() || serial.replaceFirst("^0+", "").equals(String.valueOf(n(b, "serializeStatus", 1))))
                    && (words == null || words.isEmpty() || words.equals("3")
                        || (words.equals("0") && w < 1000000) || (words.equals("1") && w >= 1000000 && w <= 3000000)
                        || (words.equals("2") && w > 3000000))) {
                hits.add(b);
            }
        }
        if (!key.isEmpty()) {
            for (JsonObject b : hits) {
                counters(b.get("id").getAsLong())[1]++;
            }
        }
        String sort = r.p("sortType");
        hits = sorted(hits, "1".equals(sort) ? "createTime" : "2".equals(sort) ? "score" : "heat");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject b : pageOf(hits, r.i("pageNum", 1), r.i("pageSize", 10))) {
            rows.add(listBook(b));
        }
        return ok(m("list", rows, "total", hits.size(), "pageNum", r.i("pageNum", 1), "pageSize", r.i("pageSize", 10)));
    }

    // ---------------------------------------------------------------- books, chapters

    Object bookInfo(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject b = book(r.l("bookId", 0));
        if (b == null) {
            return m("code", 404, "msg", "书籍不存在", "url", null, "data", null);
        }
        long id = b.get("id").getAsLong();
        counters(id)[0]++;
        Map<String, Object> info = bookInfo(b, u);
        Map<String, Object> log = u.reads.get(id);
        info.put("readFlag", log != null);
        info.put("paragraphId", null);
        info.put("bookFrom", "stand-in");
        // the offline book, where its zip is in the data folder (static/books/<bookId>.zip)
        String zip = "static/books/" + id + ".zip";
        info.put("zipUrl", new File(srv.dataDir, zip).isFile() ? srv.baseUrl() + zip : null);
        if (log != null) {
            info.put("lastReadVolumeId", log.get("volumeId"));
            info.put("lastReadChapterId", log.get("chapterId"));
            info.put("lastReadChapterName", log.get("chapterName"));
            info.put("lastReadChapterIndex", String.valueOf(log.get("chapterIndex")));
            info.put("lastReadChapterTime", srv.time((Long) log.get("readTime")));
            info.put("readTimeLength", String.valueOf(log.get("readTimeLength")));
            info.put("lastReadType", "0");
        }
        return m("code", 0, "msg", "success", "url", null, "data", info);
    }

    Object recommendBook(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject self = book(r.l("bookId", 0));
        List<JsonObject> l = sorted(books(), "heat");
        if (self != null) {
            int cat = n(self, "categoryId", 0);
            int sex = channelSex(self);
            l.removeIf(b -> b.get("id").getAsLong() == self.get("id").getAsLong());
            l.sort(Comparator.comparingInt((JsonObject b) -> n(b, "categoryId", 0) == cat ? 0 : channelSex(b) == sex ? 1 : 2));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : l.subList(0, Math.min(l.size(), r.i("bookNum", 6)))) {
            out.add(bookInfo(b, u));
        }
        return ok(out);
    }

    Object chapterList(StubServer.Req r) {
        JsonObject b = book(r.l("bookId", 0));
        if (b == null || b(b, "offSale")) {
            return err("书籍不存在或已下架");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        List<JsonObject> ch = list(b, "chapters");
        for (int i = 0; i < ch.size(); i++) {
            out.add(m("chapterId", chapterId(b, i + 1), "volumeId", String.valueOf(b.get("id").getAsLong()), "chapterIndex", i + 1,
                    "chapterName", s(ch.get(i), "name"), "wordCount", chapterWords(ch.get(i)),
                    "isVip", false, "createTime", parseTime(s(b, "createTime"))));
        }
        if ("true".equals(r.p("indexDesc"))) {
            Collections.reverse(out);
        }
        return ok(out);
    }

    Object chapterContent(StubServer.Req r) {
        JsonObject b = book(r.l("bookId", 0));
        String cid = r.p("chapterId");
        if (b == null || b(b, "offSale") || cid == null) {
            return err("书籍不存在或已下架");
        }
        List<JsonObject> ch = list(b, "chapters");
        for (int i = 0; i < ch.size(); i++) {
            if (chapterId(b, i + 1).equals(cid)) {
                counters(b.get("id").getAsLong())[2]++;
                return ok(m("bookId", String.valueOf(b.get("id").getAsLong()), "volumeId", String.valueOf(b.get("id").getAsLong()),
                        "chapterId", cid, "chapterIndex", i + 1, "chapterName", s(ch.get(i), "name"), "content", s(ch.get(i), "text"),
                        "preChapterId", i > 0 ? chapterId(b, i) : null, "nextChapterId", i + 1 < ch.size() ? chapterId(b, i + 2) : null,
                        "wordCount", chapterWords(ch.get(i)), "isVip", false));
            }
        }
        return err("章节不存在");
    }

    // ---------------------------------------------------------------- shelf, reading logs

    Object shelfAdd(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject b = book(r.l("bookId", 0));
        if (b == null || b(b, "offSale")) {
            return m("Code", 1, "Msg", "书籍不存在或已下架", "Data", null);
        }
        long id = b.get("id").getAsLong();
        u.shelf.remove(id);
        u.shelf.put(id, srv.now());
        u.dismissed.remove(id);
        return m("Code", 0, "Msg", "加入书架成功", "Data", u.shelf.size());
    }

    Object shelfRemove(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        int removed = 0;
        for (String id : String.valueOf(r.p("bookId")).split(",")) {
            try {
                long bookId = Long.parseLong(id.trim());
                removed += u.shelf.remove(bookId) != null ? 1 : 0;
                u.dismissed.add(bookId);
            } catch (NumberFormatException ignored) {
                // not a book id
            }
        }
        return ok(removed);
    }

    private void upsertLog(StubServer.User u, JsonObject b, String chapterId, String chapterIndex, String volumeId, long seconds) {
        long id = b.get("id").getAsLong();
        List<JsonObject> ch = list(b, "chapters");
        int index;
        try {
            index = Integer.parseInt(chapterIndex);
        } catch (Exception e) {
            index = chapterId == null ? 1 : (int) (Long.parseLong(chapterId) - id * 100);
        }
        index = Math.max(1, Math.min(ch.size(), index));
        Map<String, Object> old = u.reads.remove(id);
        long total = (old == null ? 0 : (Long) old.get("readTimeLength")) + Math.max(0, seconds);
        if (old == null) {
            counters(id)[2]++;
        }
        u.readByDay.merge(srv.today(), Math.max(0, seconds), Long::sum);
        u.reads.put(id, m("bookId", id, "chapterId", chapterId(b, index), "chapterIndex", index,
                "chapterName", s(ch.get(index - 1), "name"), "volumeId", volumeId == null ? String.valueOf(id) : volumeId,
                "readTime", srv.now(), "readTimeLength", total, "day", srv.today()));
    }

    Object readLogSync(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonArray logs = srv.gson.fromJson(String.valueOf(r.p("logJson")), JsonArray.class);
        int n = 0;
        for (JsonElement e : logs == null ? new JsonArray() : logs) {
            JsonObject log = e.getAsJsonObject();
            JsonObject b = book(Long.parseLong(s(log, "bookId")));
            if (b != null) {
                upsertLog(u, b, s(log, "chapterId"), s(log, "chapterIndex"), s(log, "volumeId"), 0);
                n++;
            }
        }
        return ok(n);
    }

    Object readLogDeal(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject b = book(r.l("bookId", 0));
        if (b == null) {
            return err("书籍不存在");
        }
        upsertLog(u, b, r.p("chapterId"), r.p("chapterIndex"), r.p("volumeId"), r.l("readTimeLength", 0));
        return ok(null);
    }

    Object readLogDelete(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        int removed = 0;
        for (String id : String.valueOf(r.p("bookIds")).split(",")) {
            try {
                removed += u.reads.remove(Long.parseLong(id.trim())) != null ? 1 : 0;
            } catch (NumberFormatException ignored) {
                // not a book id
            }
        }
        return ok(removed);
    }

    Object readLogPage(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        List<Map<String, Object>> logs = new ArrayList<>(u.reads.values());
        logs.sort(Comparator.comparingLong((Map<String, Object> l) -> (Long) l.get("readTime")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> log : pageOf(logs, r.i("pageNum", 1), r.i("pageSize", 10))) {
            JsonObject b = book((Long) log.get("bookId"));
            rows.add(m("bookId", String.valueOf(log.get("bookId")), "bookName", s(b, "name"), "author", s(b, "author"),
                    "cover", s(b, "cover"), "chapterId", log.get("chapterId"), "chapterIndex", String.valueOf(log.get("chapterIndex")),
                    "chapterName", log.get("chapterName"), "volumeId", log.get("volumeId"),
                    "readTime", srv.time((Long) log.get("readTime")), "readTimeLength", String.valueOf(log.get("readTimeLength"))));
        }
        return ok(m("list", rows, "total", logs.size()));
    }

    // ---------------------------------------------------------------- user

    Object userInfo(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        boolean vip = u.vipExpire > srv.now();
        return ok(m("channelSex", u.gender, "coin", u.gold, "createTime", srv.time(u.createTime), "listenTime", 0,
                "productId", r.p("productId"), "readTime", (int) (u.readByDay.values().stream().mapToLong(Long::longValue).sum() / 60), "token", u.accessToken,
                "version", r.p("version"), "vestId", r.p("vestId"),
                "vipExpireTime", vip ? srv.time(u.vipExpire) : "", "vipFlag", vip,
                "dayReadTime", u.readByDay.getOrDefault(srv.today(), 0L), "dayListenTime", 0L,
                "vipExpireTimeLong", vip ? u.vipExpire : 0L, "groupId", 0, "testVariables", "", "vipType", vip ? 1 : 0));
    }

    Object login(StubServer.Req r) {
        String third = r.p("uId");
        if (third == null || third.isEmpty()) {
            return err("缺少登录账号");
        }
        StubServer.Device d = srv.device(r);
        StubServer.User u = null;
        for (StubServer.User x : srv.users.values()) {
            if (third.equals(x.uId)) {
                u = x;
            }
        }
        if (u == null) {
            u = srv.user(r);
            if (u.uId != null) {
                // the device is signed in as someone else: a new account for this sign-in
                u = srv.newUser();
            }
            u.uId = third;
        }
        u.name = r.p("name");
        u.icon = r.p("iconUrl");
        if (r.p("gender") != null) {
            u.gender = r.p("gender");
        }
        if (u.accessToken == null) {
            u.accessToken = srv.newId("at");
        }
        d.userId = u.id;
        return ok(m("uId", u.id, "accessToken", u.accessToken, "name", u.name, "iconUrl", u.icon, "gender", u.gender));
    }

    Object feedback(StubServer.Req r) {
        if (r.json == null || !r.json.isJsonObject()) {
            return err("反馈内容为空");
        }
        srv.store(r, "feedback", r.json);
        return ok(null);
    }

    Object behaviour(StubServer.Req r) {
        srv.store(r, "behaviour:" + r.p("event"), m("bookId", r.p("bookId"), "bookName", r.p("bookName"),
                "sourceCode", r.p("sourceCode"), "sourceName", r.p("sourceName"), "sourceIndex", r.p("sourceIndex"),
                "searchKey", r.p("searchKey")));
        return ok(null);
    }

    // ---------------------------------------------------------------- membership goods and orders

    Object goodsList(StubServer.Req r) {
        int version = r.i("goodsVersion", 0);
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject g : list(srv.money, "goods")) {
            if (version == 0 || n(g, "goodsVersion", 0) == version) {
                l.add(m("id", s(g, "id"), "name", s(g, "name"), "goodsName", s(g, "name"), "price", s(g, "price"),
                        "originalPrice", s(g, "originalPrice"), "vipDays", n(g, "vipDays", 0), "describe", s(g, "describe"),
                        "tips", s(g, "tips"), "recommend", b(g, "recommend")));
            }
        }
        return ok(l);
    }

    Object awakenPay(StubServer.Req r) {
        StubServer.User u = srv.user(r);
        JsonObject g = MoneyApi.goods(srv, r.p("goodsId"));
        if (g == null) {
            return m("code", 1, "msg", "商品不存在", "data", null);
        }
        String id = (String) MoneyApi.newOrder(srv, u, g, r.i("payType", 2), "awakenPay").get("id");
        return m("code", 0, "msg", "success", "data", m("orderNo", id, "orderInfo", MoneyApi.wxOrderInfo(srv, id)));
    }

    Object rechargeRecord(StubServer.Req r) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> o : MoneyApi.paidOrders(srv, srv.user(r), null)) {
            paid.add(m("orderNo", o.get("id"), "goodsId", o.get("goodsId"), "goodsName", o.get("goodsName"),
                    "price", o.get("price"), "vipDays", o.get("vipDays"), "payType", o.get("payType"),
                    "createTime", srv.time((Long) o.get("createTime")), "payTime", srv.time((Long) o.get("payTime")), "payStatus", 1));
        }
        return ok(m("datalist", pageOf(paid, r.i("pageNum", 1), r.i("pageSize", 15)), "total", paid.size()));
    }
}
