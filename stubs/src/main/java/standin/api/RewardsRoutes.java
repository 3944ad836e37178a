// Stand-in for the app server's reward calls (medals), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The medals, each shown to a user as unlocked or not; seeded from /standin/api/rewards.json. */
final class RewardsRoutes {
    private RewardsRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("rewards.json");
        JsonArray medals = seed.getAsJsonArray("medals");
        Map<Long, Set<Long>> unlocked = new HashMap<>();
        JsonObject byUser = seed.getAsJsonObject("unlockedMedals");
        for (String uid : byUser.keySet()) {
            Set<Long> ids = new HashSet<>();
            for (JsonElement e : byUser.getAsJsonArray(uid)) ids.add(e.getAsLong());
            unlocked.put(Long.parseLong(uid), ids);
        }

        api.routes.put("medal/getInfo", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Set<Long> mine = unlocked.getOrDefault(ApiStandIn.lng(u, "id"), Set.of());
            JsonArray out = new JsonArray();
            for (JsonElement e : medals) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("status", mine.contains(ApiStandIn.lng(m, "id")));
                out.add(m);
            }
            return ApiStandIn.ok(out);
        });
    }
}
