// Stand-in for the app server's decorate calls (the bubble editor's styles and their unlocking,
// the bottom recommendations of beautify and custom-frame pages), part of the API stand-in.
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Bubble styles, time styles, status stickers, fonts and backgrounds (seeded from
 * /standin/api/decorate.json) come as one page. Unlocking a style costs its coins from the user
 * (500209 when they are short) and is remembered per user. pageApi/contenDetail answers for the
 * kinds "beauty" (by pid) and "personOrder" (by oid): the item with its use and like counts and
 * the others of its kind; other kinds go on to the pets' handler.
 */
final class DecorateRoutes {
    private DecorateRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = load();
        Set<String> unlocked = new HashSet<>();   // "uid|type|id"
        api.routes.put("bubble/getBubble", p -> list(seed, "bubbles"));
        api.routes.put("bubble/getTime", p -> list(seed, "times"));
        api.routes.put("bubble/getStatus", p -> list(seed, "statuses"));
        api.routes.put("bubble/getBg", p -> list(seed, "backgrounds"));
        api.routes.put("bubble/getFont", p -> list(seed, "fonts"));
        api.routes.put("bubble/unlockStyle", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Long id = ApiStandIn.lng(p, "id");
            JsonObject style = null;
            for (String key : new String[]{"bubbles", "times", "statuses", "backgrounds", "fonts"}) {
                for (JsonElement e : seed.getAsJsonArray(key)) {
                    if (id != null && ApiStandIn.lng(e.getAsJsonObject(), "id") == id) style = e.getAsJsonObject();
                }
            }
            if (style == null) return ApiStandIn.fail(400, "style not found");
            String mark = ApiStandIn.lng(u, "id") + "|" + p.get("type") + "|" + id;
            if (!unlocked.contains(mark)) {
                long coin = ApiStandIn.lng(u, "coin");
                long price = ApiStandIn.lng(style, "coin");
                if (coin < price) return ApiStandIn.fail(500209, "萌币不足");
                u.addProperty("coin", coin - price);
                unlocked.add(mark);
            }
            return ApiStandIn.ok(u.deepCopy());
        });
        Function<Map<String, String>, ApiStandIn.Reply> pets = api.routes.get("pageApi/contenDetail");
        api.routes.put("pageApi/contenDetail", p -> {
            String type = p.get("type");
            String idKey = "beauty".equals(type) ? "pid" : "personOrder".equals(type) ? "oid" : null;
            if (idKey == null) return pets.apply(p);
            Long aid = ApiStandIn.lng(p, "aid");
            Long uid = ApiStandIn.lng(p, "uid");
            JsonArray all = seed.getAsJsonArray(type);
            JsonObject detail = null;
            JsonArray recommend = new JsonArray();
            int rows = Math.max(1, ApiStandIn.num(p, "rows", 6));
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (aid != null && ApiStandIn.lng(o, idKey) == aid) detail = o.deepCopy();
                else if (recommend.size() < rows) recommend.add(o.deepCopy());
            }
            if (detail == null) return ApiStandIn.fail(400, "not found");
            String suffix = "|" + type + "|" + aid;
            detail.addProperty("likeCount", api.likes.stream().filter(k -> k.endsWith(suffix)).count());
            detail.addProperty("isDoLike", uid != null && api.likes.contains(uid + suffix));
            JsonObject o = new JsonObject();
            o.add("detail", detail);
            o.add("recommend", recommend);
            return ApiStandIn.ok(o);
        });
    }

    private static ApiStandIn.Reply list(JsonObject seed, String key) {
        JsonArray items = seed.getAsJsonArray(key).deepCopy();
        JsonObject page = new JsonObject();
        page.addProperty("haveMore", false);
        page.addProperty("total", items.size());
        page.add("data", items);
        return ApiStandIn.ok(page);
    }

    private static JsonObject load() {
        try (InputStream in = DecorateRoutes.class.getResourceAsStream("/standin/api/decorate.json")) {
            if (in == null) throw new IOException("resource /standin/api/decorate.json not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
