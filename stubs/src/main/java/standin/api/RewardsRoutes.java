// Stand-in for the app server's reward calls (medals), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The medals, each shown to a user as unlocked or not; seeded from /standin/api/rewards.json. */
final class RewardsRoutes {
    private RewardsRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = load();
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

    private static JsonObject load() {
        try (InputStream in = RewardsRoutes.class.getResourceAsStream("/standin/api/rewards.json")) {
            if (in == null) throw new IOException("resource /standin/api/rewards.json not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
