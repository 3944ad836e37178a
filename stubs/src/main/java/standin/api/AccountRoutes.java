// Part of the stand-in for the app's own server: the account area's calls (binding a phone by SMS
// code, natal pets, titles), over the stand-in's users and its seed standin/api/account.json.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    /** The SMS the stand-in "sent": phone -> last code (there is no phone network here). */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();

    private final ApiStandIn api;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, String> authKeys = new HashMap<>();          // uid -> key for one code request
    private final Map<String, String> codes = new HashMap<>();           // "uid|phone" -> code
    private final Map<Long, Set<Long>> claimedTitles = new HashMap<>();
    private final Map<Long, Long> wornTitle = new HashMap<>();

    private AccountRoutes(ApiStandIn api) {
        this.api = api;
        this.seed = ApiStandIn.seed("account.json");
    }

    /** The code last sent to the phone, or null. */
    public static String sentCode(String phone) {
        return SMS.get(phone);
    }

    static void register(ApiStandIn api) {
        AccountRoutes r = new AccountRoutes(api);
        api.routes.put("social/getAuthKey", r::authKey);
        api.routes.put("social/getPhoneCode", r::phoneCode);
        api.routes.put("social/getUpdatePhone", r::updatePhone);
        api.routes.put("social/getNatalAnimal", r::natalAnimal);
        api.routes.put("petModule/getTitleList", r::titleList);
        api.routes.put("petModule/getTitleAward", r::titleAward);
        api.routes.put("petModule/useTitle", r::useTitle);
    }

    private ApiStandIn.Reply authKey(Map<String, String> p) {
        JsonObject u = api.user(p, "userId");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(Integer.toHexString(random.nextInt(16)));
        authKeys.put(ApiStandIn.lng(u, "id"), key.toString());
        return ApiStandIn.ok(key.toString());
    }

    private ApiStandIn.Reply phoneCode(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        String key = authKeys.remove(uid);
        if (key == null || !key.equals(p.get("authKey"))) return ApiStandIn.fail(403, "authKey无效");
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) return ApiStandIn.fail(400, "手机号格式错误");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(uid + "|" + phone, code);
        SMS.put(phone, code);
        return ApiStandIn.ok(null);
    }

    private ApiStandIn.Reply updatePhone(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        String phone = p.getOrDefault("phone", "");
        String key = ApiStandIn.lng(u, "id") + "|" + phone;
        String code = codes.get(key);
        if (code == null || !code.equals(p.get("code"))) return ApiStandIn.fail(400, "验证码错误");
        codes.remove(key);
        u.addProperty("phone", phone);
        return ApiStandIn.ok(null);
    }

    private ApiStandIn.Reply natalAnimal(Map<String, String> p) {
        JsonArray out = new JsonArray();
        JsonObject natal = seed.getAsJsonObject("natal");
        String uid = p.getOrDefault("targetUserId", "");
        if (natal.has(uid)) for (JsonElement e : natal.getAsJsonArray(uid)) {
            JsonObject pet = api.pets.get(e.getAsLong());
            if (pet == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", ApiStandIn.lng(pet, "id"));
            o.addProperty("name", ApiStandIn.str(pet, "name"));
            o.addProperty("preview", ApiStandIn.str(pet, "preview"));
            out.add(o);
        }
        return ApiStandIn.ok(out);
    }


    /** "1" reward to claim, "2" reward claimed, "3" worn, "4" not earned. */
    private String titleStatus(JsonObject t, long uid) {
        long id = ApiStandIn.lng(t, "id");
        if (!t.getAsJsonArray("earned").contains(new com.google.gson.JsonPrimitive(uid))) return "4";
        if (Long.valueOf(id).equals(wornTitle.get(uid))) return "3";
        return claimedTitles.getOrDefault(uid, Set.of()).contains(id) ? "2" : "1";
    }

    private JsonObject title(long id) {
        for (JsonElement e : seed.getAsJsonArray("titles")) if (ApiStandIn.lng(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private ApiStandIn.Reply titleList(Map<String, String> p) {
        long uid = ApiStandIn.lng(p, "uid") == null ? -1 : ApiStandIn.lng(p, "uid");
        int type = ApiStandIn.num(p, "type", 1);
        List<JsonObject> all = new ArrayList<>();
        int earned = 0;
        for (JsonElement e : seed.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            if (ApiStandIn.lng(t, "type") != type) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "img", "conditions", "awardText"}) o.add(k, t.get(k));
            String status = titleStatus(t, uid);
            if (!status.equals("4")) earned++;
            o.addProperty("status", status);
            all.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", earned + "/" + all.size());
        out.put("list", ApiStandIn.page(all, p));
        return ApiStandIn.ok(out);
    }

    private ApiStandIn.Reply titleAward(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        Long id = ApiStandIn.lng(p, "id");
        JsonObject t = id == null ? null : title(id);
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        if (t == null) return ApiStandIn.fail(400, "称号不存在");
        long uid = ApiStandIn.lng(u, "id");
        if (!titleStatus(t, uid).equals("1")) return ApiStandIn.fail(400, "不能领取");
        claimedTitles.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
        u.addProperty("coin", ApiStandIn.lng(u, "coin") + ApiStandIn.lng(t, "coin"));
        return ApiStandIn.ok("领取成功");
    }

    private ApiStandIn.Reply useTitle(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        Long id = ApiStandIn.lng(p, "id");
        JsonObject t = id == null ? null : title(id);
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        if (t == null) return ApiStandIn.fail(400, "称号不存在");
        long uid = ApiStandIn.lng(u, "id");
        if (titleStatus(t, uid).equals("4")) return ApiStandIn.fail(400, "未获得该称号");
        claimedTitles.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
        wornTitle.put(uid, id);
        u.addProperty("designation", ApiStandIn.str(t, "conditions"));
        return ApiStandIn.ok("切换成功");
    }
}
