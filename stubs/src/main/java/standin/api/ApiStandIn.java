// Stand-in for the app's own server (API and pay server), used for runs and tests on this machine.
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Answers the app API (pageApi/..., catrequest/..., popWindow/... and so on) and the pay server
 * (clientOrder/weixinpay) on one port. Every answer is {"status", "msg", "data"} with HTTP 200.
 * The files the seed names (res/...) come from CdnFiles on the same port, and the uploaded ones
 * (res/<key>) from the Qiniu stand-in.
 * All state lives in memory, seeded from /standin/api/data.json; handlers run one at a time.
 */
public final class ApiStandIn {

    /** One received call: path without the leading slash; query parameters merged with form fields (first value wins). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    record Reply(int status, String msg, Object data) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();
    private final Random random = new SecureRandom();
    /** Package-private so tests in this package can move "today". */
    volatile Clock clock = Clock.systemDefaultZone();

    // In-memory state.
    final JsonObject seed;
    final Map<Long, JsonObject> pets = new LinkedHashMap<>();
    private final Map<Long, JsonObject> games = new LinkedHashMap<>();
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** The MVVM layer's calls (MvvmRoutes), for tests to read what they recorded. */
    public MvvmRoutes mvvm;
    /** Qiniu's form upload, served at the root (its tokens come from qiniu/getToken). */
    public final QiniuUpload qiniu = new QiniuUpload();
    private final Map<Long, Set<Long>> owned = new HashMap<>();
    final Set<String> likes = new HashSet<>();                          // "userId|type|aid"
    /** The sign-in ledger of every sign-in call (RewardShopRoutes' and MvvmRoutes' too): the day last signed, the days signed in a row to it. */
    final Map<Long, LocalDate> lastSign = new HashMap<>();
    final Map<Long, Integer> signStreak = new HashMap<>();
    /** Counts the day tasks of these types done once more today by the user (set by TaskRoutes). */
    java.util.function.BiConsumer<Long, Set<Integer>> taskDone = (uid, types) -> {};
    private final Set<Long> newGiftTaken = new HashSet<>();
    private final Map<Long, Set<Long>> helpers = new HashMap<>();       // helped uid -> helper uids
    private final Map<Long, List<LocalDate>> draws = new HashMap<>();
    private final Map<String, Long> gameTime = new HashMap<>();         // "uid|gameId" -> total
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> personOrders = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private long nextUserId;
    private long orderSeq;

    private ApiStandIn(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("pets")) pets.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("games")) games.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        long maxId = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            long id = u.get("id").getAsLong();
            Set<Long> own = new HashSet<>();
            if (u.has("owned")) for (JsonElement a : u.remove("owned").getAsJsonArray()) own.add(a.getAsLong());
            users.put(id, u);
            owned.put(id, own);
            maxId = Math.max(maxId, id);
        }
        nextUserId = maxId + 1;
        routes();
    }

    public static ApiStandIn start(int port) throws IOException {
        JsonObject seed = seed("data.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiStandIn api = new ApiStandIn(server, seed);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    /** A seed file of /standin/api/ (the users, or one area's data). */
    static JsonObject seed(String file) {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/standin/api/" + file)) {
            if (in == null) throw new IOException("resource /standin/api/" + file + " not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public List<Request> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    /** Orders recorded by clientOrder/weixinpay, oldest first; none is ever paid. */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> o : orders) copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(o)));
        return copy;
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 10102);
        System.out.println("API stand-in on " + api.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.isEmpty() && type != null && type.startsWith("multipart/form-data")) {
                qiniu.upload(ex, type);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) parseForm(body, params);
            else if (type.toLowerCase().contains("json") && body.trim().startsWith("{")) parseJson(body, params);
            synchronized (requests) { requests.add(new Request(ex.getRequestMethod(), path, params)); }
            // the seed names its files by path (/res/..., also in comma lists); on the wire they are
            // at the address the app reached this server by
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            params.replaceAll((k, v) -> v.replace(base + "res/", "/res/"));
            if (path.startsWith("res/")) {
                byte[] file;
                synchronized (qiniu.files) { file = qiniu.files.get(path.substring(4)); }
                if (file == null) file = CdnFiles.file(path.substring(4));
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) try (OutputStream os = ex.getResponseBody()) { os.write(file); }
                return;
            }
            Reply reply;
            Function<Map<String, String>, Reply> route = routes.get(path);
            if (route == null) {
                reply = fail(404, "unknown path");
            } else {
                try {
                    synchronized (this) { reply = route.apply(params); }
                } catch (RuntimeException e) {
                    reply = fail(500, "stand-in error: " + e);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", reply.status());
            out.put("msg", reply.msg());
            out.put("data", reply.data() == null ? JsonNull.INSTANCE : reply.data());
            byte[] bytes = GSON.toJson(out).replaceAll("(?<=[\",])/res/", base + "res/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    /** A JSON object body (the mvvm services send their DTOs so): its top-level fields as parameters. */
    private static void parseJson(String body, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            into.putIfAbsent(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    static Reply ok(Object data) { return new Reply(200, "success", data); }

    static Reply fail(int status, String msg) { return new Reply(status, msg, null); }

    static Long lng(Map<String, String> p, String key) {
        try { return Long.parseLong(p.get(key).trim()); } catch (RuntimeException e) { return null; }
    }

    static int num(Map<String, String> p, String key, int def) {
        Long v = lng(p, key);
        return v == null ? def : v.intValue();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static long lng(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** An uploaded file's key (the Qiniu stand-in's) as this server's address of it, res/<key>; an address stays as it is. */
    static String uploaded(String key) {
        return key == null || key.isEmpty() || key.startsWith("/") || key.contains("://") ? key : "/res/" + key;
    }

    static boolean hasTag(JsonObject o, String tag) {
        return o.has("tags") && o.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
    }

    LocalDate today() { return LocalDate.now(clock); }

    JsonObject user(Map<String, String> p, String key) {
        Long id = lng(p, key);
        return id == null ? null : users.get(id);
    }

    // ---------------------------------------------------------------- views

    JsonObject petView(JsonObject pet, Long uid) {
        JsonObject o = pet.deepCopy();
        o.remove("category");
        o.remove("tags");
        long aid = lng(pet, "id");
        o.addProperty("buy", uid != null && owned.getOrDefault(uid, Set.of()).contains(aid));
        o.addProperty("like", uid != null && likes.contains(uid + "|animal|" + aid));
        return o;
    }

    private static JsonObject gameView(JsonObject game) {
        JsonObject o = game.deepCopy();
        o.remove("tags");
        return o;
    }

    JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("openid");
        o.remove("imei");
        o.addProperty("uid", String.valueOf(lng(u, "id")));
        if (!o.has("registerByImei")) o.addProperty("registerByImei", false);
        return o;
    }

    private static long price(JsonObject pet) {
        return lng(pet, "coin") > 0 ? lng(pet, "coin") : lng(pet, "money");
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int rows = Math.max(1, num(p, "rows", 18));
        int page = Math.max(1, num(p, "page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    List<JsonObject> petsWhere(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pet : pets.values()) if (test.test(pet)) out.add(pet);
        out.sort(Comparator.comparingLong(o -> lng(o, "position")));
        return out;
    }

    private List<JsonObject> gamesWhere(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games.values()) if (test.test(g)) out.add(g);
        out.sort(Comparator.comparingLong(o -> lng(o, "position")));
        return out;
    }

    JsonArray petList(List<JsonObject> list, Long uid) {
        JsonArray a = new JsonArray();
        for (JsonObject pet : list) a.add(petView(pet, uid));
        return a;
    }

    private static JsonArray gameList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(gameView(g));
        return a;
    }

    /** Copies seed objects, replacing an "aid" key by "data": the pet (or game) with that id. */
    private JsonArray withData(JsonArray seedItems, Long uid) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seedItems) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("aid")) {
                long aid = o.remove("aid").getAsLong();
                if (pets.containsKey(aid)) o.add("data", petView(pets.get(aid), uid));
                else if (games.containsKey(aid)) o.add("data", gameView(games.get(aid)));
            }
            a.add(o);
        }
        return a;
    }

    private JsonArray banners(String place) {
        JsonObject all = seed.getAsJsonObject("banners");
        if (place != null && !place.isEmpty()) return withData(all.has(place) ? all.getAsJsonArray(place) : new JsonArray(), null);
        JsonArray a = new JsonArray();
        for (String k : all.keySet()) a.addAll(withData(all.getAsJsonArray(k), null));
        return a;
    }

    /** indexRecommendV3: one RecommendDataEntity per seed section, items picked by tag or category. */
    private JsonArray recommendSections(Long uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("recommend")) {
            JsonObject sec = e.getAsJsonObject();
            String tag = str(sec, "tag"), category = str(sec, "category");
            int rows = (int) lng(sec, "rows");
            boolean game = "indexGame".equals(str(sec, "type"));
            JsonArray items = game
                    ? gameList(gamesWhere(g -> tag == null || hasTag(g, tag)))
                    : petList(petsWhere(x -> (tag == null || hasTag(x, tag)) && (category == null || category.equals(str(x, "category")))), uid);
            JsonArray data = new JsonArray();
            for (int i = 0; i < items.size() && (rows <= 0 || i < rows); i++) data.add(items.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("type", str(sec, "type"));
            o.addProperty("title", str(sec, "title"));
            o.add("data", data);
            JsonArray ad = new JsonArray();
            if (sec.has("ad")) ad.add(sec.get("ad"));
            o.add("ad", ad.size() > 0 ? withData(ad, uid).get(0) : JsonNull.INSTANCE);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("pageApi/animalIndex", p -> {
            taskDone.accept(lng(p, "uid"), Set.of(4));   // the pets page, that "switchRank" brings forward: 查看排行榜
            JsonObject idx = seed.getAsJsonObject("animalIndex");
            JsonObject o = new JsonObject();
            o.addProperty("animalBackgroud", str(idx, "animalBackgroud"));
            JsonArray types = seed.getAsJsonArray("petTypes").deepCopy();
            o.add("animalTypeTag", types);
            o.add("topFunction", withData(idx.getAsJsonArray("topFunction"), lng(p, "uid")));
            return ok(o);
        });
        routes.put("pageApi/animalTagContent", p -> {
            String type = p.getOrDefault("type", "");
            taskDone.accept(lng(p, "uid"), Set.of(2, 3));   // the category list: 浏览分类宠物
            return ok(petList(page(petsWhere(pet -> type.equals(str(pet, "category"))), p), lng(p, "uid")));
        });
        routes.put("pageApi/indexTagContent", p -> {
            String type = p.getOrDefault("type", "");
            Long uid = lng(p, "uid");
            if (type.equals("indexRecommendV3")) return ok(recommendSections(uid));
            JsonArray a = new JsonArray();
            switch (type) {
                case "indexAnimal" -> a.addAll(petList(page(petsWhere(x -> true), p), uid));
                case "indexInteraction" -> a.addAll(petList(page(petsWhere(x -> "interactionAnimal".equals(str(x, "type"))), p), uid));
                case "indexGame" -> a.addAll(gameList(page(gamesWhere(x -> true), p)));
                default -> {
                    List<Object> mixed = new ArrayList<>();
                    for (JsonObject pet : petsWhere(x -> hasTag(x, type) || type.equals(str(x, "category")))) mixed.add(petView(pet, uid));
                    for (JsonObject g : gamesWhere(x -> hasTag(x, type))) mixed.add(gameView(g));
                    for (Object o : page(mixed, p)) a.add((JsonElement) o);
                }
            }
            return ok(a);
        });
        routes.put("pageApi/getOneContDetail", p -> {
            Long aid = lng(p, "aid");
            JsonObject pet = aid == null ? null : pets.get(aid);
            if (pet == null) return fail(400, "not found");
            Long uid = lng(p, "uid");
            JsonObject o = petView(pet, uid);
            List<JsonObject> same = petsWhere(x -> x != pet && String.valueOf(str(x, "category")).equals(str(pet, "category")));
            o.add("recommendList", petList(same.subList(0, Math.min(3, same.size())), uid));
            return ok(o);
        });
        routes.put("pageApi/contenDetail", p -> {
            Long aid = lng(p, "aid");
            JsonObject pet = aid == null ? null : pets.get(aid);
            if (pet == null) return fail(400, "not found");
            int rows = Math.max(1, num(p, "rows", 6));
            List<JsonObject> same = petsWhere(x -> x != pet && String.valueOf(str(x, "category")).equals(str(pet, "category")));
            JsonObject o = new JsonObject();
            o.add("detail", petView(pet, null));
            o.add("recommend", petList(same.subList(0, Math.min(rows, same.size())), null));
            return ok(o);
        });
        routes.put("pageApi/interactionRecommend", p -> {
            Long uid = lng(p, "uid");
            List<JsonObject> list = petsWhere(x -> "interactionAnimal".equals(str(x, "type")));
            list.sort(Comparator.comparingLong(x -> -lng(x, "hotVal")));
            if (list.isEmpty()) return ok(null);
            JsonObject top = list.get(0);
            long aid = lng(top, "id");
            JsonObject o = new JsonObject();
            o.addProperty("author", str(top, "author"));
            JsonArray petBanners = banners("pet");
            o.add("banner", petBanners.size() > 0 ? petBanners.get(0) : JsonNull.INSTANCE);
            o.addProperty("likeCount", likes.stream().filter(k -> k.endsWith("|animal|" + aid)).count());
            o.addProperty("isDoLike", uid != null && likes.contains(uid + "|animal|" + aid));
            o.add("recomment", petList(list, uid));
            return ok(o);
        });
        routes.put("pageApi/config", p -> {
            JsonObject o = seed.getAsJsonObject("config").deepCopy();
            o.add("indexBanner", banners("index"));
            return ok(o);
        });
        routes.put("banner/query", p -> ok(banners(p.get("type"))));
        routes.put("banner/queryCatImg", p -> {
            JsonObject imgs = seed.getAsJsonObject("catImages");
            String type = p.get("type");
            return ok(type != null && imgs.has(type) ? imgs.get(type).deepCopy() : new JsonArray());
        });
        routes.put("pageApi/gameIndex", p -> {
            JsonObject o = new JsonObject();
            o.add("gameBanner", banners("game"));
            o.add("topFunction", seed.getAsJsonArray("gameFunctions").deepCopy());
            return ok(o);
        });
        routes.put("pageApi/gameTagContent", p -> {
            String type = p.get("type");
            return ok(gameList(page(gamesWhere(g -> type == null || type.isEmpty() || hasTag(g, type)), p)));
        });
        routes.put("gameUseTime/add", p -> {
            Long gameId = lng(p, "gameId");
            if (gameId == null || !games.containsKey(gameId)) return fail(400, "unknown game");
            return ok(gameTime.merge(lng(p, "uid") + "|" + gameId, Math.max(0, lng(p, "time") == null ? 0 : lng(p, "time")), Long::sum));
        });
        routes.put("catrequest/addEvent", p -> {
            if (p.getOrDefault("eventname", "").isEmpty()) return fail(400, "eventname required");
            events.add(new LinkedHashMap<>(p));
            return ok(null);
        });
        routes.put("catrequest/registByImei", p -> {
            String imei = p.get("imei");
            if (imei == null || imei.isEmpty()) return fail(400, "imei required");
            JsonObject u = users.values().stream().filter(x -> imei.equals(str(x, "imei"))).findFirst().orElse(null);
            if (u == null) {
                u = newUser();
                u.addProperty("imei", imei);
                u.addProperty("registerByImei", true);
            }
            if (p.get("phone") != null && !p.get("phone").isEmpty()) u.addProperty("phone", p.get("phone"));
            return ok(Map.of("uid", lng(u, "id")));
        });
        routes.put("catrequest/login", p -> {
            String openid = p.get("openid");
            if (openid == null || openid.isEmpty()) return fail(400, "openid required");
            String imei = p.get("imei");
            JsonObject u = users.values().stream().filter(x -> openid.equals(str(x, "openid"))).findFirst()
                    .orElse(users.values().stream().filter(x -> imei != null && imei.equals(str(x, "imei"))
                            && str(x, "openid") == null).findFirst().orElse(null));
            if (u == null) u = newUser();
            u.addProperty("openid", openid);
            u.addProperty("registerByImei", false);
            String[][] copy = {{"type", "type"}, {"nickname", "nickname"}, {"headimg", "header"}, {"imei", "imei"}, {"phone", "phone"}};
            for (String[] c : copy) if (p.get(c[0]) != null && !p.get(c[0]).isEmpty()) u.addProperty(c[1], p.get(c[0]));
            // the app sends sex as "1"/"2" (ThirdLoginUtils); users keep it as 男/女, as the profile writes it
            if (p.get("sex") != null && !p.get("sex").isEmpty()) u.addProperty("sex", "2".equals(p.get("sex")) ? "女" : "男");
            return ok(userView(u));
        });
        routes.put("catrequest/update", p -> {
            JsonObject u = user(p, "id");
            if (u == null) return fail(400, "unknown user");
            if (p.get("nickname") != null) u.addProperty("nickname", p.get("nickname"));
            if (p.get("header") != null) u.addProperty("header", p.get("header"));
            if (lng(p, "birth") != null) u.addProperty("birth", lng(p, "birth"));
            return ok(null);
        });
        routes.put("catrequest/owner", p -> {
            JsonObject u = user(p, "userid");
            if (u == null) return fail(400, "unknown user");
            List<Long> ids = new ArrayList<>(owned.get(lng(u, "id")));
            Collections.sort(ids);
            return ok(ids);
        });
        routes.put("userDoLike/dolike", p -> {
            JsonObject u = user(p, "userId");
            String aid = p.get("aid");
            if (u == null) return fail(400, "unknown user");
            if (aid == null || aid.isEmpty()) return fail(400, "aid required");
            String key = lng(u, "id") + "|" + p.getOrDefault("type", "animal") + "|" + aid;
            boolean liked = likes.add(key);
            if (!liked) likes.remove(key);
            return ok(liked);
        });
        routes.put("popWindow/getRegisterGift", p -> {
            JsonObject u = user(p, "uid");
            if (u == null) return fail(401, "unknown user");
            long uid = lng(u, "id");
            LocalDate last = lastSign.get(uid);
            if (today().equals(last)) return fail(400, "already signed today");
            int streak = today().minusDays(1).equals(last) ? signStreak.getOrDefault(uid, 0) + 1 : 1;
            JsonArray rewards = seed.getAsJsonArray("signRewards");
            JsonObject reward = rewards.get((streak - 1) % rewards.size()).getAsJsonObject();
            grant(uid, reward);
            lastSign.put(uid, today());
            signStreak.put(uid, streak);
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(reward, "id"));
            o.addProperty("name", str(reward, "name"));
            o.addProperty("type", str(reward, "type"));
            return ok(o);
        });
        routes.put("popWindow/queryRegistedGift", p -> {
            JsonObject u = user(p, "uid");
            Long uid = u == null ? null : lng(u, "id");
            LocalDate last = uid == null ? null : lastSign.get(uid);
            boolean alive = today().equals(last) || today().minusDays(1).equals(last);
            JsonObject o = new JsonObject();
            JsonArray icons = new JsonArray();
            // the coin days 1, 2, 4, 5 and 6 (days 3 and 7 are gift boxes)
            for (int day : new int[]{1, 2, 4, 5, 6}) icons.add(seed.getAsJsonArray("signCoins").get(day - 1).getAsString());
            o.add("iconConfig", icons);
            o.addProperty("isRegistToday", today().equals(last));
            o.addProperty("registDay", alive ? signStreak.getOrDefault(uid, 0) : 0);
            o.addProperty("currentDay", Long.parseLong(today().format(DAY)));
            return ok(o);
        });
        routes.put("popWindow/query", p -> {
            String channel = p.getOrDefault("channel", "");
            for (JsonElement e : seed.getAsJsonArray("popups")) {
                JsonObject pop = e.getAsJsonObject();
                JsonArray ch = pop.getAsJsonArray("channels");
                if (ch == null || ch.contains(new JsonPrimitive("*")) || ch.contains(new JsonPrimitive(channel))) {
                    JsonObject o = pop.deepCopy();
                    o.remove("channels");
                    return ok(o);
                }
            }
            return ok(null);
        });
        routes.put("popWindow/queryNewPersonGift", p -> {
            JsonObject u = user(p, "uid");
            if (u == null) return fail(401, "unknown user");
            if (newGiftTaken.contains(lng(u, "id"))) return fail(400, "already received");
            return ok(str(seed.getAsJsonObject("newGift"), "coin"));
        });
        routes.put("popWindow/getNewGift", p -> {
            JsonObject u = user(p, "uid");
            if (u == null) return fail(401, "unknown user");
            if (!newGiftTaken.add(lng(u, "id"))) return fail(400, "already received");
            grant(lng(u, "id"), seed.getAsJsonObject("newGift"));
            return ok(Map.of("restIcon", lng(u, "coin")));
        });
        routes.put("iconPrice/query", p -> {
            JsonObject u = user(p, "uid");
            JsonObject o = new JsonObject();
            o.addProperty("restIcon", u == null ? 0 : lng(u, "coin"));
            o.add("iconConfig", seed.getAsJsonArray("coinPackages").deepCopy());
            return ok(o);
        });
        routes.put("ownerGood/myBag", p -> {
            JsonObject u = user(p, "uid");
            if (u == null) return fail(401, "unknown user");
            long uid = lng(u, "id");
            JsonObject o = new JsonObject();
            o.add("discounts", seed.getAsJsonArray("discounts").deepCopy());
            o.addProperty("restIcon", lng(u, "coin"));
            o.add("animals", petList(petsWhere(x -> owned.get(uid).contains(lng(x, "id"))), uid));
            return ok(o);
        });
        routes.put("indexconfig/queryAnimalIcon", p -> {
            Long aid = lng(p, "aid");
            JsonObject pet = aid == null ? null : pets.get(aid);
            if (pet == null) return fail(400, "not found");
            JsonObject u = user(p, "uid");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("aid", aid);
            o.put("price", price(pet));
            o.put("restIcon", u == null ? 0 : lng(u, "coin"));
            o.put("buy", u != null && owned.get(lng(u, "id")).contains(aid));
            return ok(o);
        });
        routes.put("ownerGood/buyWithIcon", p -> {
            JsonObject u = user(p, "uid");
            if (u == null) return fail(400, "unknown user");
            Long aid = lng(p, "aid");
            JsonObject pet = aid == null ? null : pets.get(aid);
            if (pet == null) return fail(400, "not found");
            Set<Long> own = owned.get(lng(u, "id"));
            if (own.contains(aid)) return fail(400, "already owned");
            if (lng(u, "coin") < price(pet)) return fail(400, "not enough coins");
            u.addProperty("coin", lng(u, "coin") - price(pet));
            own.add(aid);
            return ok(Map.of("restIcon", lng(u, "coin")));
        });
        routes.put("userHelp/help", p -> {
            JsonObject helper = user(p, "uid");
            JsonObject target = user(p, "helpUid");
            if (helper == null || target == null) return fail(400, "unknown user");
            if (helper == target) return fail(400, "cannot help yourself");
            if (!helpers.computeIfAbsent(lng(target, "id"), k -> new HashSet<>()).add(lng(helper, "id"))) return fail(400, "already helped");
            return ok("助力成功");
        });
        routes.put("userHelp/query", p -> {
            Long uid = lng(p, "uid");
            return ok(uid == null ? 0 : helpers.getOrDefault(uid, Set.of()).size());
        });
        routes.put("dial/queryDetail", p -> {
            JsonObject dial = seed.getAsJsonObject("dial");
            JsonObject u = user(p, "uid");
            Long uid = u == null ? null : lng(u, "id");
            int todayCount = drawsOn(uid, d -> d.equals(today()));
            JsonObject o = new JsonObject();
            o.addProperty("restIcon", u == null ? 0 : lng(u, "coin"));
            o.addProperty("videoDialCount", 0);
            o.addProperty("dialIcon", String.valueOf(lng(dial, "cost")));
            o.addProperty("dialImg", str(dial, "img"));
            o.addProperty("freeDraw", todayCount == 0);
            o.addProperty("restCount", Math.max(0, lng(dial, "dailyLimit") - todayCount));
            o.addProperty("restVideoCount", 0);
            List<JsonObject> prizePets = new ArrayList<>();
            for (JsonElement e : dial.getAsJsonArray("prizes")) {
                JsonObject pr = e.getAsJsonObject();
                if (pr.has("aid") && pets.containsKey(lng(pr, "aid"))) prizePets.add(pets.get(lng(pr, "aid")));
            }
            o.add("animalResponseVos", petList(prizePets, uid));
            int week = today().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            o.addProperty("thisWeekDrawCount", drawsOn(uid, d -> d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == week && d.getYear() == today().getYear()));
            o.add("dialCountGiftResponseVos", new JsonArray());
            return ok(o);
        });
        routes.put("dial/draw", p -> {
            JsonObject dial = seed.getAsJsonObject("dial");
            JsonObject u = user(p, "uid");
            if (u == null) return fail(401, "unknown user");
            long uid = lng(u, "id");
            int todayCount = drawsOn(uid, d -> d.equals(today()));
            if (todayCount >= lng(dial, "dailyLimit")) return fail(400, "no draws left today");
            if (todayCount > 0) {
                if (lng(u, "coin") < lng(dial, "cost")) return fail(400, "not enough coins");
                u.addProperty("coin", lng(u, "coin") - lng(dial, "cost"));
            }
            JsonArray prizes = dial.getAsJsonArray("prizes");
            int pos = random.nextInt(prizes.size());
            JsonObject prize = prizes.get(pos).getAsJsonObject();
            grant(uid, prize);
            draws.computeIfAbsent(uid, k -> new ArrayList<>()).add(today());
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(prize, "id"));
            o.addProperty("restIcon", lng(u, "coin"));
            o.addProperty("restCount", lng(dial, "dailyLimit") - todayCount - 1);
            o.addProperty("name", str(prize, "name"));
            o.addProperty("type", str(prize, "type"));
            o.addProperty("img", str(prize, "img"));
            o.addProperty("pos", pos);
            return ok(o);
        });
        routes.put("version/check", p -> {
            JsonObject v = seed.getAsJsonObject("version");
            Long current = lng(p, "version");
            String q = str(v, "qudao");
            boolean forChannel = q == null || q.equals("*") || q.equals(p.get("qudao"));
            if (forChannel && (current == null || lng(v, "version") > current)) return ok(v.deepCopy());
            return new Reply(200, "already latest", null);
        });
        routes.put("personOrderData/add", p -> {
            if (lng(p, "oid") == null) return fail(400, "oid required");
            personOrders.add(new LinkedHashMap<>(p));
            return ok(null);
        });
        routes.put("clientOrder/weixinpay", this::weixinpay);
        // the calls of each area, each in its own class of this package (register(ApiStandIn))
        StatisticsRoutes.register(this);
        CatRoutes.register(this);
        RewardsRoutes.register(this);
        MvvmRoutes.register(this);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        MatchRoutes.register(this);
        PetsRoutes.register(this);
        DetailRoutes.register(this);
        TaskRoutes.register(this); VipRoutes.register(this);
        DecorateRoutes.register(this);
        ProfileRoutes.register(this);
        RewardShopRoutes.register(this);
        MangHeRoutes.register(this);
        AliPayRoutes.register(this);
        PetPagesRoutes.register(this);
        TurntableLotteryRoutes.register(this);
    }

    private int drawsOn(Long uid, Predicate<LocalDate> test) {
        return uid == null ? 0 : (int) draws.getOrDefault(uid, List.of()).stream().filter(test).count();
    }

    private JsonObject newUser() {
        long id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("nickname", "用户" + id);
        u.addProperty("vip", 0);
        u.addProperty("coin", 0);
        users.put(id, u);
        owned.put(id, new HashSet<>());
        return u;
    }

    /** Applies a reward {type: "icon" with coin | "animal" with aid | other: nothing}. */
    void grant(long uid, JsonObject reward) {
        JsonObject u = users.get(uid);
        if (reward.has("coin")) u.addProperty("coin", lng(u, "coin") + lng(reward, "coin"));
        if (reward.has("aid") && pets.containsKey(lng(reward, "aid"))) owned.get(uid).add(lng(reward, "aid"));
    }

    // ---------------------------------------------------------------- pay server

    private static final String[] ORDER_FIELDS = {"userId", "money", "ip", "subject", "aid", "imei", "payType", "vipType",
            "payCoinId", "discountCardId", "receiverName", "receiverAddress", "receiverPhone"};

    private Reply weixinpay(Map<String, String> p) {
        if (p.getOrDefault("userId", "").isEmpty()) return fail(400, "userId required");
        java.math.BigDecimal money;
        try { money = new java.math.BigDecimal(p.getOrDefault("money", "").trim()); } catch (NumberFormatException ex) { money = null; }
        if (money == null || money.signum() <= 0) return fail(400, "bad money");
        JsonObject pay = seed.getAsJsonObject("pay");
        String orderNum = "SI" + LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNum", orderNum);
        for (String f : ORDER_FIELDS) if (p.containsKey(f)) order.put(f, p.get(f));
        order.put("paid", false);
        order.put("created", clock.millis());
        orders.add(order);

        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder nonce = new StringBuilder();
        for (byte x : b) nonce.append(String.format("%02x", x));
        Map<String, String> e = new LinkedHashMap<>();
        e.put("partnerId", str(pay, "partnerId"));
        // The prepay id is built from the order number here instead of coming from WeChat Pay's
        // unified order call, so the WeChat app has no real prepayment to complete.
        e.put("prepayId", "wx" + orderNum);
        e.put("nonceStr", nonce.toString());
        e.put("packageValue", "Sign=WXPay");
        e.put("timeStamp", String.valueOf(clock.millis() / 1000));
        String toSign = "noncestr=" + e.get("nonceStr") + "&package=Sign=WXPay&partnerid=" + e.get("partnerId")
                + "&prepayid=" + e.get("prepayId") + "&timestamp=" + e.get("timeStamp") + "&key=" + str(pay, "key");
        e.put("sign", md5(toSign).toUpperCase());
        e.put("orderNum", orderNum);
        return new Reply(1, "success", e);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
