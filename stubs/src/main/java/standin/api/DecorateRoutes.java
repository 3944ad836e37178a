// Stand-in for the app server's decorate calls (the bubble editor's styles and their unlocking,
// the bottom recommendations of beautify and custom-frame pages, avatar pendants, the wallpaper
// pages), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Bubble styles, time styles, status stickers, fonts and backgrounds (seeded from
 * /standin/api/decorate.json) come as one page. Unlocking a style costs its coins from the user
 * (500209 when they are short) and is remembered per user (the bubble, time and status lists say
 * which styles the user unlocked: "unlock"). pageApi/contenDetail answers for the
 * kinds "beauty" (by pid) and "personOrder" (by oid): the item with its use and like counts and
 * the others of its kind; other kinds go on to the pets' handler.
 */
final class DecorateRoutes {
    private DecorateRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("decorate.json");
        Set<String> unlocked = new HashSet<>();   // "uid|type|id"
        api.routes.put("bubble/getBubble", p -> list(seed, "bubbles", unlocked, p.get("uid") + "|bubble|"));
        api.routes.put("bubble/getTime", p -> list(seed, "times", unlocked, p.get("uid") + "|bubbleTime|"));
        api.routes.put("bubble/getStatus", p -> list(seed, "statuses", unlocked, p.get("uid") + "|bubbleStatus|"));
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
        pendants(api, seed);
        wallpapers(api, seed);
    }

    /**
     * Avatar pendants (seed "pendants"): activity pendants are given by addUserHead (the H5 pages)
     * and listed with whether the user has them; member-only ones may be worn by VIP users only.
     * adornHeadPendant wears a pendant the user may wear; getQueryHeadPendant answers its picture.
     */
    private static void pendants(ApiStandIn api, JsonObject seed) {
        Map<Long, Set<Long>> owned = new HashMap<>();   // uid -> pendant ids
        Map<Long, String> worn = new HashMap<>();       // uid -> picture
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pendantsOwned").entrySet()) {
            Set<Long> ids = owned.computeIfAbsent(Long.parseLong(e.getKey()), k -> new LinkedHashSet<>());
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsLong());
        }
        api.routes.put("social/addUserHead", p -> {
            JsonObject u = api.user(p, "uid");
            Long head = ApiStandIn.lng(p, "headId");
            if (u == null || head == null) return ApiStandIn.fail(400, "bad request");
            owned.computeIfAbsent(ApiStandIn.lng(u, "id"), k -> new LinkedHashSet<>()).add(head);
            return ApiStandIn.ok(null);
        });
        api.routes.put("social/getHeadPendant", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(400, "bad request");
            boolean memberOnly = "true".equals(p.get("onlyUse"));
            Set<Long> mine = owned.getOrDefault(ApiStandIn.lng(u, "id"), Set.of());
            Set<Long> listed = new HashSet<>();
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("pendants")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (o.get("memberOnly").getAsBoolean() != memberOnly) continue;
                long id = ApiStandIn.lng(o, "headPendantId");
                listed.add(id);
                o.addProperty("id", id);
                o.addProperty("hasHeadPendant", memberOnly ? ApiStandIn.lng(u, "vip") == 1 : mine.contains(id));
                list.add(o);
            }
            if (!memberOnly) {
                for (Long id : mine) {   // given by an H5 page, not in the catalogue
                    if (listed.contains(id)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("headPendantId", id);
                    o.addProperty("hasHeadPendant", true);
                    list.add(o);
                }
            }
            return ApiStandIn.ok(list);
        });
        api.routes.put("social/adornHeadPendant", p -> {
            JsonObject u = api.user(p, "uid");
            String img = p.get("headImg");
            if (u == null || img == null) return ApiStandIn.fail(400, "bad request");
            long uid = ApiStandIn.lng(u, "id");
            for (JsonElement e : seed.getAsJsonArray("pendants")) {
                JsonObject o = e.getAsJsonObject();
                if (!img.equals(ApiStandIn.str(o, "img"))) continue;
                boolean may = o.get("memberOnly").getAsBoolean()
                        ? ApiStandIn.lng(u, "vip") == 1
                        : owned.getOrDefault(uid, Set.of()).contains(ApiStandIn.lng(o, "headPendantId"));
                if (!may) return ApiStandIn.fail(403, "未获得该挂件");
                worn.put(uid, img);
                return ApiStandIn.ok(null);
            }
            return ApiStandIn.fail(404, "没有这个挂件");
        });
        api.routes.put("social/getQueryHeadPendant", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(400, "bad request");
            return ApiStandIn.ok(worn.get(ApiStandIn.lng(u, "id")));
        });
    }

    /**
     * Wallpapers (seed "wallpapers") for the wallpaper pages of pageApi/indexTagContent: allPaper
     * all, indexWallPaper the still ones, wallPaperTrenOrder the moving ones, a page at a time;
     * other types go on to the earlier handler. statistics/wallpaperAndBeautifyClick counts taps.
     */
    private static void wallpapers(ApiStandIn api, JsonObject seed) {
        Function<Map<String, String>, ApiStandIn.Reply> others = api.routes.get("pageApi/indexTagContent");
        api.routes.put("pageApi/indexTagContent", p -> {
            String type = String.valueOf(p.get("type"));
            String kind = switch (type) {
                case "allPaper" -> "";
                case "indexWallPaper" -> "STATICS";
                case "wallPaperTrenOrder" -> "TRENDS";
                default -> null;
            };
            if (kind == null) return others.apply(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("wallpapers")) {
                JsonObject o = e.getAsJsonObject();
                if (kind.isEmpty() || kind.equals(ApiStandIn.str(o, "type"))) all.add(o.deepCopy());
            }
            JsonArray a = new JsonArray();
            for (JsonObject o : ApiStandIn.page(all, p)) a.add(o);
            return ApiStandIn.ok(a);
        });
        api.routes.put("statistics/wallpaperAndBeautifyClick", p -> {
            Long pid = ApiStandIn.lng(p, "pid");
            if (pid == null) return ApiStandIn.fail(400, "bad request");
            for (JsonElement e : seed.getAsJsonArray("wallpapers")) {
                JsonObject o = e.getAsJsonObject();
                if (ApiStandIn.lng(o, "pid") == pid) {
                    o.addProperty("clickCount", ApiStandIn.lng(o, "clickCount") + 1);
                    return ApiStandIn.ok(null);
                }
            }
            return ApiStandIn.ok(null);
        });
    }

    private static ApiStandIn.Reply list(JsonObject seed, String key) {
        return list(seed, key, Set.of(), null);
    }

    /** The styles of the key, each with whether the user unlocked it (mark + its id unlocked). */
    private static ApiStandIn.Reply list(JsonObject seed, String key, Set<String> unlocked, String mark) {
        JsonArray items = seed.getAsJsonArray(key).deepCopy();
        if (mark != null) for (JsonElement e : items) ((JsonObject) e).addProperty("unlock", unlocked.contains(mark + ApiStandIn.lng((JsonObject) e, "id")));
        JsonObject page = new JsonObject();
        page.addProperty("haveMore", false);
        page.addProperty("total", items.size());
        page.add("data", items);
        return ApiStandIn.ok(page);
    }
}
