// Stand-in for the app's own server: the pet detail screen and the pages it leads to (PetService
// getMaxPetInfo/checkIsBuy/getPetChatModule/petChatAction/useExperienceCard, PetModuleService.helpRank,
// DictionaryService.getValue) and the H5 pages' calls, over the pets and users of data.json and the chats of detail.json.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DetailRoutes {
    private final ApiStandIn api;
    private final JsonObject data;
    private final Map<Long, JsonObject> chats = new LinkedHashMap<>();
    private final Set<String> zans = new HashSet<>();   // "uid|chatId"
    private final Map<Long, Set<Long>> heads = new java.util.HashMap<>();       // uid -> avatar frame ids
    private final Map<Long, Set<Long>> houses = new java.util.HashMap<>();      // uid -> activity house ids
    private final Map<Long, Set<Long>> noviceDone = new java.util.HashMap<>();  // uid -> novice task numbers

    private DetailRoutes(ApiStandIn api, JsonObject data) {
        this.api = api;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("chats")) chats.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().deepCopy());
    }

    static void register(ApiStandIn api) {
        JsonObject data = ApiStandIn.seed("detail.json");
        DetailRoutes r = new DetailRoutes(api, data);
        // the VIP experience cards users start with (vipFunctionTicketCount)
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("experienceCards").entrySet()) {
            JsonObject u = api.users.get(Long.parseLong(e.getKey()));
            if (u != null && !u.has("vipFunctionTicketCount")) u.addProperty("vipFunctionTicketCount", e.getValue().getAsLong());
        }
        api.routes.put("pageApi/getMaxPetInfo", r::maxPetInfo);
        api.routes.put("pageApi/checkIsBuy", p -> {
            JsonObject pet = r.pet(p);
            if (pet == null) return ApiStandIn.fail(400, "not found");
            return ApiStandIn.ok(api.petView(pet, ApiStandIn.lng(p, "uid")).get("buy").getAsBoolean());
        });
        api.routes.put("pageApi/getPetChatModule", r::chatModule);
        api.routes.put("pageApi/petChatAction", r::chatAction);
        api.routes.put("pageApi/useExperienceCard", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "未登录");
            long count = ApiStandIn.lng(u, "vipFunctionTicketCount");
            if (count <= 0) return ApiStandIn.fail(400, "体验卡不足");
            u.addProperty("vipFunctionTicketCount", count - 1);
            return ApiStandIn.ok(null);
        });
        api.routes.put("petModule/helpRank", r::helpRank);
        // the H5 pages' calls (H5GameActivity): avatar frames given and owned, activity houses, novice tasks
        api.routes.put("social/addUserHead", p -> {
            JsonObject u = api.user(p, "uid");
            Long head = ApiStandIn.lng(p, "headId");
            if (u == null || head == null) return ApiStandIn.fail(400, "bad request");
            r.heads.computeIfAbsent(ApiStandIn.lng(u, "id"), k -> new HashSet<>()).add(head);
            return ApiStandIn.ok(null);
        });
        api.routes.put("social/getHeadPendant", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(400, "bad request");
            JsonArray list = new JsonArray();
            for (Long head : r.heads.getOrDefault(ApiStandIn.lng(u, "id"), Set.of())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", head);
                list.add(o);
            }
            return ApiStandIn.ok(list);
        });
        api.routes.put("house/activityHome", p -> {
            JsonObject u = api.user(p, "uid");
            Long activity = ApiStandIn.lng(p, "activityId");
            if (u == null || activity == null) return ApiStandIn.fail(400, "bad request");
            r.houses.computeIfAbsent(ApiStandIn.lng(u, "id"), k -> new HashSet<>()).add(activity);
            return ApiStandIn.ok(null);
        });
        api.routes.put("medal/completeNoviceTask", p -> {
            JsonObject u = api.user(p, "uid");
            Long status = ApiStandIn.lng(p, "status");
            if (u == null || status == null) return ApiStandIn.fail(400, "bad request");
            if (!r.noviceDone.computeIfAbsent(ApiStandIn.lng(u, "id"), k -> new HashSet<>()).add(status)) {
                return ApiStandIn.fail(400, "已完成");
            }
            return ApiStandIn.ok(null);
        });
        api.routes.put("dictionary/getValue", p -> {
            JsonObject dict = data.getAsJsonObject("dictionary");
            String key = p.get("key");
            if (key == null || !dict.has(key)) return ApiStandIn.fail(404, "no such key");
            return ApiStandIn.ok(dict.get(key).getAsString());
        });
    }

    private JsonObject pet(Map<String, String> p) {
        Long aid = ApiStandIn.lng(p, "aid");
        return aid == null ? null : api.pets.get(aid);
    }

    private ApiStandIn.Reply maxPetInfo(Map<String, String> p) {
        JsonObject pet = pet(p);
        if (pet == null) return ApiStandIn.fail(400, "not found");
        Long uid = ApiStandIn.lng(p, "uid");
        JsonObject o = api.petView(pet, uid);
        List<JsonObject> same = api.petsWhere(x -> x != pet && String.valueOf(ApiStandIn.str(x, "category")).equals(ApiStandIn.str(pet, "category")));
        o.add("recommendList", api.petList(same.subList(0, Math.min(3, same.size())), uid));
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply chatModule(Map<String, String> p) {
        Long aid = ApiStandIn.lng(p, "aid");
        Long uid = ApiStandIn.lng(p, "uid");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : chats.values()) if (aid != null && aid == c.get("petId").getAsLong()) all.add(c);
        int rows = 10;
        int page = Math.max(1, ApiStandIn.num(p, "page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        JsonArray list = new JsonArray();
        for (JsonObject c : all.subList(from, to)) {
            JsonObject o = c.deepCopy();
            o.addProperty("zan", uid != null && zans.contains(uid + "|" + c.get("id").getAsLong()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("haveMore", to < all.size());
        o.add("data", list);
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply chatAction(Map<String, String> p) {
        Long id = ApiStandIn.lng(p, "id");
        JsonObject chat = id == null ? null : chats.get(id);
        if (chat == null) return ApiStandIn.fail(400, "not found");
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "未登录");
        String key = ApiStandIn.lng(u, "id") + "|" + id;
        switch (String.valueOf(p.get("action"))) {
            case "zan" -> {
                if (!zans.add(key)) return ApiStandIn.fail(400, "已点赞");
                chat.addProperty("zanCount", ApiStandIn.lng(chat, "zanCount") + 1);
            }
            case "cancleZan" -> {
                if (!zans.remove(key)) return ApiStandIn.fail(400, "未点赞");
                chat.addProperty("zanCount", ApiStandIn.lng(chat, "zanCount") - 1);
            }
            case "send" -> chat.addProperty("sendCount", ApiStandIn.lng(chat, "sendCount") + 1);
            default -> {
                return ApiStandIn.fail(400, "unknown action");
            }
        }
        return ApiStandIn.ok(null);
    }

    private ApiStandIn.Reply helpRank(Map<String, String> p) {
        String petId = String.valueOf(p.get("petId"));
        List<JsonObject> helpers = new ArrayList<>();
        JsonObject rank = data.getAsJsonObject("helpRank");
        if (rank.has(petId)) {
            for (JsonElement e : rank.getAsJsonArray(petId)) {
                JsonObject u = api.users.get(e.getAsLong());
                if (u != null) helpers.add(api.userView(u));
            }
        }
        List<JsonObject> page = ApiStandIn.page(helpers, p);
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("haveMore", ApiStandIn.num(p, "page", 1) * Math.max(1, ApiStandIn.num(p, "rows", 18)) < helpers.size());
        o.addProperty("total", helpers.size());
        o.add("data", list);
        return ApiStandIn.ok(o);
    }
}
