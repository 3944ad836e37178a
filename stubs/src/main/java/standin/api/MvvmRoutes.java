// Stand-in for the app's own server: the calls of the MVVM layer (mvvm/http/api services).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Face change (face pets, the user's face photo per pet), daily sign-in (the sign page, on the one
 * sign-in ledger of the gift dialogs' calls, for the day's signCoins), red envelopes with a daily
 * limit, coin balance, VIP prices, the upload token and the TouTiao event report (signed with the
 * shared key). Seed: /standin/api/mvvm.json.
 */
public final class MvvmRoutes {
    static final int UPPER_LIMIT = 500210;

    private final ApiStandIn api;
    private final JsonObject seed;
    private final Map<String, String> faces = new HashMap<>();            // "uid|aid" -> face image
    private final Map<Long, LocalDate> signedOn;                         // the sign-in ledger (ApiStandIn's)
    private final Map<Long, Integer> signDays;
    private final Map<String, Integer> envelopes = new HashMap<>();       // "uid|day" -> opened
    /** TouTiao events accepted, oldest first. */
    public final List<Map<String, String>> touTiaoEvents = new ArrayList<>();

    private MvvmRoutes(ApiStandIn api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
        this.signedOn = api.lastSign;
        this.signDays = api.signStreak;
    }

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("mvvm.json");
        MvvmRoutes r = new MvvmRoutes(api, seed);
        api.routes.put("faceChange/getFaceAnimal", r::faceAnimal);
        api.routes.put("faceChange/getFacePhoto", r::facePhoto);
        api.routes.put("faceChange/saveChangeFace", r::saveChangeFace);
        api.routes.put("faceChange/getPetDetail", r::petDetail);
        api.routes.put("signIn/signInQuery", r::signInQuery);
        api.routes.put("signIn/signInAward", r::signInAward);
        api.routes.put("redEnvelope/redEnvelopeCoin", r::redEnvelopeCoin);
        api.routes.put("redEnvelope/redEnvelopeDebris", r::redEnvelopeDebris);
        api.routes.put("redEnvelope/redPacketAdCount", p -> {
            JsonObject u = api.user(p, "uid");
            return u == null ? ApiStandIn.fail(401, "请先登录") : ApiStandIn.ok(r.envelopes.getOrDefault(r.dayKey(u), 0));
        });
        api.routes.put("userInfo/coinQuery", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("restIcon", ApiStandIn.lng(u, "coin"));
            return ApiStandIn.ok(o);
        });
        api.routes.put("vip/getVipConfig", p -> {
            JsonObject all = seed.getAsJsonObject("vipConfig");
            String type = p.get("type");
            return type != null && all.has(type) ? ApiStandIn.ok(all.get(type)) : ApiStandIn.fail(400, "没有该类型的会员");
        });
        api.routes.put("qiniu/getToken", p -> ApiStandIn.ok(api.qiniu.token())); // with a user or without (the matching pages ask without)
        api.routes.put("touTiao/touTiaoEvent", r::touTiaoEvent);
        api.mvvm = r;
    }

    private JsonObject facePet(long aid) {
        for (JsonElement e : seed.getAsJsonArray("facePets")) {
            if (e.getAsJsonObject().get("id").getAsLong() == aid) return e.getAsJsonObject();
        }
        return null;
    }

    private ApiStandIn.Reply faceAnimal(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("facePets")) all.add(e.getAsJsonObject());
        List<JsonObject> page = ApiStandIn.page(all, p);
        JsonArray data = new JsonArray();
        page.forEach(data::add);
        JsonObject o = new JsonObject();
        o.addProperty("haveMore", ApiStandIn.num(p, "page", 1) * Math.max(1, ApiStandIn.num(p, "rows", 18)) < all.size());
        o.add("data", data);
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply facePhoto(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        Long aid = ApiStandIn.lng(p, "aid");
        JsonObject pet = aid == null ? null : facePet(aid);
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        if (pet == null) return ApiStandIn.fail(400, "没有找到该宠物");
        String saved = faces.get(ApiStandIn.lng(u, "id") + "|" + aid);
        return ApiStandIn.ok(saved != null ? saved : ApiStandIn.str(pet, "faceImg"));
    }

    private ApiStandIn.Reply saveChangeFace(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        Long aid = ApiStandIn.lng(p, "aid");
        String img = p.get("faceImg");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        if (aid == null || facePet(aid) == null) return ApiStandIn.fail(400, "没有找到该宠物");
        if (img == null || img.isBlank()) return ApiStandIn.fail(400, "请上传换脸照片");
        faces.put(ApiStandIn.lng(u, "id") + "|" + aid, img);
        return ApiStandIn.ok(img);
    }

    private ApiStandIn.Reply petDetail(Map<String, String> p) {
        Long aid = ApiStandIn.lng(p, "aid");
        JsonObject pet = aid == null ? null : facePet(aid);
        if (pet == null && aid != null && api.pets.containsKey(aid)) return ApiStandIn.ok(api.petView(api.pets.get(aid), ApiStandIn.lng(p, "uid")));
        return pet == null ? ApiStandIn.fail(400, "没有找到该宠物") : ApiStandIn.ok(pet);
    }

    /** Days signed in a row, counting today if signed; a missed day starts over. */
    private int streak(long uid) {
        LocalDate last = signedOn.get(uid);
        if (last == null || last.isBefore(api.today().minusDays(1))) return 0;
        return signDays.getOrDefault(uid, 0);
    }

    private String signImage(int day) {
        JsonArray images = seed.getAsJsonArray("signImages");
        return images.get((Math.max(day, 1) - 1) % images.size()).getAsString();
    }

    private ApiStandIn.Reply signInQuery(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        boolean hasSign = api.today().equals(signedOn.get(uid));
        int day = streak(uid);
        JsonObject o = new JsonObject();
        o.addProperty("hasSign", hasSign);
        o.addProperty("signDay", day);
        o.addProperty("signImg", signImage(hasSign ? day : day + 1));
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply signInAward(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        if (api.today().equals(signedOn.get(uid))) return ApiStandIn.fail(400, "今天已经签到过了");
        int day = streak(uid) + 1;
        signedOn.put(uid, api.today());
        signDays.put(uid, day);
        // the day's coins, as popWindow/getRegisterGiftV1 grants them
        JsonArray coins = api.seed.getAsJsonArray("signCoins");
        u.addProperty("coin", ApiStandIn.lng(u, "coin") + coins.get((day - 1) % coins.size()).getAsLong());
        return ApiStandIn.ok(signImage(day));
    }

    private String dayKey(JsonObject u) {
        return ApiStandIn.lng(u, "id") + "|" + api.today();
    }

    private ApiStandIn.Reply redEnvelopeCoin(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        int opened = envelopes.getOrDefault(dayKey(u), 0);
        if (opened >= seed.get("redEnvelopeDailyLimit").getAsInt()) return ApiStandIn.fail(UPPER_LIMIT, "今天的红包已经领完了");
        envelopes.put(dayKey(u), opened + 1);
        int amount = 10 + opened % 5 * 10;
        u.addProperty("coin", ApiStandIn.lng(u, "coin") + amount);
        return ApiStandIn.ok(amount);
    }

    /** Debris of a red envelope (type 5 skin, 6 pet, 7 universal), within the same daily limit as coins. */
    private ApiStandIn.Reply redEnvelopeDebris(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        String[] names = {"皮肤碎片", "宠物碎片", "万能碎片"};
        int type = ApiStandIn.num(p, "type", 0);
        if (type < 5 || type > 7) return ApiStandIn.fail(400, "没有该类型的红包");
        int opened = envelopes.getOrDefault(dayKey(u), 0);
        if (opened >= seed.get("redEnvelopeDailyLimit").getAsInt()) return ApiStandIn.fail(UPPER_LIMIT, "今天的红包已经领完了");
        envelopes.put(dayKey(u), opened + 1);
        int count = 1 + opened % 3;
        String key = "redEnvelopeDebris" + type;
        u.addProperty(key, ApiStandIn.lng(u, key) + count);
        JsonObject o = new JsonObject();
        o.addProperty("fragmentCount", count);
        o.addProperty("fragmentImg", (String) null);
        o.addProperty("name", names[type - 5]);
        o.addProperty("type", String.valueOf(type));
        return ApiStandIn.ok(o);
    }

    /** Checks the sign as the app makes it (TouTiaoSign) with the shared key, then records the event. */
    private ApiStandIn.Reply touTiaoEvent(Map<String, String> p) {
        for (String key : new String[]{"event_type", "order_type", "context", "properties", "timestamp", "sign"}) {
            if (p.get(key) == null || p.get(key).isEmpty()) return ApiStandIn.fail(400, "missing " + key);
        }
        Map<String, String> signed = new TreeMap<>();
        for (String key : new String[]{"event_type", "order_type", "identity", "role_id", "context", "properties", "timestamp", "sign_type"}) {
            if (p.get(key) != null) signed.put(key, p.get(key));
        }
        StringBuilder text = new StringBuilder();
        signed.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        text.append("&key=").append(seed.get("touTiaoSignKey").getAsString());
        if (!md5(text.toString()).equalsIgnoreCase(p.get("sign"))) return ApiStandIn.fail(403, "sign error");
        touTiaoEvents.add(new HashMap<>(p));
        return ApiStandIn.ok(null);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
