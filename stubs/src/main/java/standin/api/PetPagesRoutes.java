// Stand-in for the app server's calls of the pet pages brought in late (a pet's header bought
// with coins, PetService.buyHeader; the activities page's modules, PetModuleService.fragmentData),
// part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * pageApi/buyHeader: a pet's header costs the coins its seed gives (/standin/api/pet-pages.json,
 * "headerPrices" by pet id); buying takes them from the user (500209 when they are short) and the
 * header stays the user's, so a second purchase costs nothing. Answers the user.
 * petModule/fragmentData: the modules of the page named by "key" (seed "pages"); a rank module
 * holds the pets, hottest first (and counts the user's rank-list day task).
 */
final class PetPagesRoutes {
    private PetPagesRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("pet-pages.json");
        Set<String> headers = new HashSet<>();   // "uid|aid"
        api.routes.put("pageApi/buyHeader", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Long aid = ApiStandIn.lng(p, "aid");
            JsonObject prices = seed.getAsJsonObject("headerPrices");
            if (aid == null || !prices.has(aid.toString())) return ApiStandIn.fail(400, "header not found");
            String mark = ApiStandIn.lng(u, "id") + "|" + aid;
            if (!headers.contains(mark)) {
                long coin = ApiStandIn.lng(u, "coin");
                long price = prices.get(aid.toString()).getAsLong();
                if (coin < price) return ApiStandIn.fail(500209, "萌币不足");
                u.addProperty("coin", coin - price);
                headers.add(mark);
            }
            return ApiStandIn.ok(u.deepCopy());
        });
        api.routes.put("petModule/fragmentData", p -> {
            JsonObject pages = seed.getAsJsonObject("pages");
            String key = p.get("key");
            if (key == null || !pages.has(key)) return ApiStandIn.fail(400, "page not found");
            JsonArray modules = pages.getAsJsonArray(key).deepCopy();
            for (JsonElement m : modules) {
                // a rank module (type 12) ranks the pets by their hot value
                if (!"12".equals(ApiStandIn.str(m.getAsJsonObject(), "type"))) continue;
                api.taskDone.accept(ApiStandIn.lng(p, "uid"), Set.of(4));   // the rank list: 查看排行榜
                List<JsonObject> hot = api.petsWhere(x -> true);
                hot.sort(Comparator.comparingLong(x -> -ApiStandIn.lng(x, "hotVal")));
                JsonArray rankings = new JsonArray();
                for (JsonElement pet : api.petList(hot, ApiStandIn.lng(p, "uid"))) {
                    JsonObject r = new JsonObject();
                    r.add("animalRankingVo", pet);
                    rankings.add(r);
                }
                m.getAsJsonObject().add("rankings", rankings);
            }
            return ApiStandIn.ok(modules);
        });
    }
}
