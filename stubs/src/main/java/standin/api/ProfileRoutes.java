// Part of the stand-in for the app's own server: the profile edits (nickname, gender, avatar (an
// upload key, kept as its res/<key> address), birthday, signature) of the stand-in's users, and
// redeem codes for effects, seeded from standin/api/profile.json (each code redeems once).
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("profile.json");
        Set<String> codes = ConcurrentHashMap.newKeySet();
        for (JsonElement c : seed.getAsJsonArray("effectCodes")) codes.add(c.getAsString());
        Map<String, String> redeemed = new ConcurrentHashMap<>();   // code -> "aid|type"

        api.routes.put("user/updateUserInfo", p -> {
            JsonObject u = api.user(p, "id");
            if (u == null) return ApiStandIn.fail(400, "unknown user");
            String nickname = p.get("nickname");
            if (nickname != null && nickname.trim().isEmpty()) return ApiStandIn.fail(400, "昵称不能为空");
            String[] fields = {"nickname", "sex", "header", "intro"};
            for (String f : fields) if (p.get(f) != null) u.addProperty(f, f.equals("header") ? ApiStandIn.uploaded(p.get(f)) : p.get(f));
            if (ApiStandIn.lng(p, "birth") != null) u.addProperty("birth", ApiStandIn.lng(p, "birth"));
            return ApiStandIn.ok(api.userView(u));
        });
        api.routes.put("convertEffect", p -> {
            String code = p.get("code") == null ? "" : p.get("code").trim();
            if (!codes.contains(code)) return ApiStandIn.fail(400, "兑换码无效");
            if (redeemed.putIfAbsent(code, p.get("aid") + "|" + p.get("type")) != null) return ApiStandIn.fail(401, "兑换码已被使用");
            return ApiStandIn.ok("兑换成功");
        });
        api.routes.put("getRedeemUrl", p -> ApiStandIn.ok(seed.get("redeemUrl").getAsString()));
    }
}
