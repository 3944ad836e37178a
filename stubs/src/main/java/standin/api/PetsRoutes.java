// Part of the stand-in for the app's own server: the pet pages' calls (a topic's pets, paged) and
// the stars a desktop pet collects (a daily limit per user; each star adds to the user's starsCoin).
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PetsRoutes {
    private final ApiStandIn api;
    private final JsonObject seed;
    private final Map<String, Integer> starsToday = new HashMap<>();   // "uid|day" -> stars collected

    private PetsRoutes(ApiStandIn api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
    }

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("pets.json");
        PetsRoutes r = new PetsRoutes(api, seed);
        api.routes.put("petModule/getPetsByType", r::petsByType);
        api.routes.put("star/judgeStatus", r::judgeStatus);
        api.routes.put("star/addStar", r::addStar);
        api.routes.put("star/queryUserInfo", r::queryUserInfo);
    }

    /** A topic's pets (those with the tag, when one is given), a page of them and whether more follow. */
    private ApiStandIn.Reply petsByType(Map<String, String> p) {
        String topic = p.get("topicKey");
        JsonObject topics = seed.getAsJsonObject("topics");
        if (topic == null || !topics.has(topic)) return ApiStandIn.fail(400, "unknown topic");
        String tag = p.get("tag");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement id : topics.getAsJsonArray(topic)) {
            JsonObject pet = api.pets.get(id.getAsLong());
            if (pet != null && (tag == null || tag.isEmpty() || ApiStandIn.hasTag(pet, tag))) all.add(pet);
        }
        List<JsonObject> page = ApiStandIn.page(all, p);
        int rows = Math.max(1, ApiStandIn.num(p, "rows", 18));
        int pageNo = Math.max(1, ApiStandIn.num(p, "page", 1));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("haveMore", pageNo * rows < all.size());
        o.put("data", api.petList(page, ApiStandIn.lng(p, "uid")));
        return ApiStandIn.ok(o);
    }

    private synchronized ApiStandIn.Reply judgeStatus(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(400, "unknown user");
        int count = starsToday.getOrDefault(key(u), 0);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("productStars", count < limit());
        o.put("count", count);
        return ApiStandIn.ok(o);
    }

    private synchronized ApiStandIn.Reply addStar(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(400, "unknown user");
        int count = starsToday.getOrDefault(key(u), 0);
        if (count >= limit()) return ApiStandIn.fail(400, "daily limit reached");
        starsToday.put(key(u), ++count);
        u.addProperty("starsCoin", ApiStandIn.lng(u, "starsCoin") + 1);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", 0);
        o.put("productStars", count < limit());
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply queryUserInfo(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        return u == null ? ApiStandIn.fail(400, "unknown user") : ApiStandIn.ok(api.userView(u));
    }

    private String key(JsonObject u) {
        LocalDate day = api.today();
        return ApiStandIn.lng(u, "id") + "|" + day;
    }

    private int limit() {
        return seed.get("starsPerDay").getAsInt();
    }
}
