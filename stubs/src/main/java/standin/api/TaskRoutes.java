// Stand-in for the app server's task calls (TaskActivity: daily tasks, task level, level rewards,
// the task red points), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Daily tasks (seeded from /standin/api/tasks.json) count per user and day, each type where the
 * stand-in serves its page (the video 5 here, the category list, the rank list, a turntable draw
 * elsewhere, through ApiStandIn.taskDone): a task done
 * maxCount times can be claimed (status 0), else it is to do (1), once claimed it is done (2);
 * type 1 (the VIP task) is claimed by VIP users at once. A claim gives coins and level
 * experience (awardLevel), both named in the claim's reply with the user (thisTimesCoin,
 * awardLevel); every levelExp experience is a level. Level rewards: locked above the
 * user's level (0), claimable (1), received (2); a VIP reward needs VIP.
 */
final class TaskRoutes {
    private TaskRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("tasks.json");
        int levelExp = seed.get("levelExp").getAsInt();
        JsonArray dayTasks = seed.getAsJsonArray("dayTasks");
        JsonArray levelAwards = seed.getAsJsonArray("levelAwards");
        Map<String, Integer> done = new HashMap<>();       // "uid|day|taskId" -> times done
        Set<String> claimed = new HashSet<>();              // "uid|day|taskId"
        Map<Long, Integer> exp = new HashMap<>();           // uid -> level experience
        Set<String> received = new HashSet<>();             // "uid|awardId|vip"

        java.util.function.BiFunction<Long, JsonObject, Integer> status = (uid, t) -> {
            String key = uid + "|" + api.today() + "|" + ApiStandIn.lng(t, "taskId");
            if (claimed.contains(key)) return 2;
            return done.getOrDefault(key, 0) >= t.get("maxCount").getAsInt() ? 0 : 1;
        };
        // the pages that count a task (the category list 2 and 3, the rank list 4, a turntable draw 6)
        api.taskDone = (uid, types) -> {
            if (uid == null || !api.users.containsKey(uid)) return;
            for (JsonElement e : dayTasks) {
                JsonObject t = e.getAsJsonObject();
                if (types.contains(t.get("type").getAsInt())) done.merge(uid + "|" + api.today() + "|" + ApiStandIn.lng(t, "taskId"), 1, Integer::sum);
            }
        };
        java.util.function.Function<Long, JsonObject> level = uid -> {
            int e = exp.getOrDefault(uid, 0);
            JsonObject o = new JsonObject();
            o.addProperty("level", e / levelExp + 1);
            o.addProperty("coin", ApiStandIn.lng(api.users.get(uid), "coin"));
            o.addProperty("currentCount", e % levelExp);
            o.addProperty("currentMaxCount", levelExp);
            return o;
        };
        java.util.function.Function<Long, JsonArray> dayList = uid -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : dayTasks) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String key = uid + "|" + api.today() + "|" + ApiStandIn.lng(t, "taskId");
                t.addProperty("achieveCount", Math.min(done.getOrDefault(key, 0), t.get("maxCount").getAsInt()));
                t.addProperty("status", status.apply(uid, t));
                out.add(t);
            }
            return out;
        };
        java.util.function.BiFunction<Long, JsonObject, JsonObject> awardView = (uid, a) -> {
            int userLevel = level.apply(uid).get("level").getAsInt();
            JsonObject o = a.deepCopy();
            for (String kind : new String[]{"normalAward", "vipAward"}) {
                JsonObject aw = o.getAsJsonObject(kind);
                boolean got = received.contains(uid + "|" + ApiStandIn.lng(a, "id") + "|" + kind.equals("vipAward"));
                aw.addProperty("status", a.get("level").getAsInt() > userLevel ? 0 : got ? 2 : 1);
            }
            return o;
        };

        api.routes.put("task/queryDayTask", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            long uid = ApiStandIn.lng(u, "id");
            JsonObject o = new JsonObject();
            o.add("dayTaskRecordVos", dayList.apply(uid));
            o.add("levelResponseVo", level.apply(uid));
            return ApiStandIn.ok(o);
        });
        api.routes.put("task/completeAdTask", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            api.taskDone.accept(ApiStandIn.lng(u, "id"), Set.of(5));
            return ApiStandIn.ok(null);
        });
        api.routes.put("task/completeTask", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            long uid = ApiStandIn.lng(u, "id");
            Long taskId = ApiStandIn.lng(p, "taskId");
            for (JsonElement e : dayTasks) {
                JsonObject t = e.getAsJsonObject();
                if (taskId == null || ApiStandIn.lng(t, "taskId") != taskId) continue;
                int s = status.apply(uid, t);
                boolean vipTask = t.get("type").getAsInt() == 1;
                if (s == 2) return ApiStandIn.fail(400, "今日已领取");
                if (vipTask && ApiStandIn.lng(u, "vip") == 0) return ApiStandIn.fail(400, "开通会员后可领取");
                if (!vipTask && s != 0) return ApiStandIn.fail(400, "任务未完成");
                claimed.add(uid + "|" + api.today() + "|" + taskId);
                exp.merge(uid, t.get("awardLevel").getAsInt(), Integer::sum);
                u.addProperty("coin", ApiStandIn.lng(u, "coin") + t.get("awardCoin").getAsInt());
                JsonObject o = api.userView(u);
                o.add("thisTimesCoin", t.get("awardCoin"));
                o.add("awardLevel", t.get("awardLevel"));
                return ApiStandIn.ok(o);
            }
            return ApiStandIn.fail(400, "unknown task");
        });
        api.routes.put("task/getTaskLevel", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            return ApiStandIn.ok(level.apply(ApiStandIn.lng(u, "id")));
        });
        api.routes.put("task/getAwardInfo", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            JsonArray out = new JsonArray();
            for (JsonElement e : levelAwards) out.add(awardView.apply(ApiStandIn.lng(u, "id"), e.getAsJsonObject()));
            return ApiStandIn.ok(out);
        });
        api.routes.put("task/getAward", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            long uid = ApiStandIn.lng(u, "id");
            Long awardId = ApiStandIn.lng(p, "awardId");
            boolean vip = Boolean.parseBoolean(p.getOrDefault("vipAward", "false"));
            for (JsonElement e : levelAwards) {
                JsonObject a = e.getAsJsonObject();
                if (awardId == null || ApiStandIn.lng(a, "id") != awardId) continue;
                JsonObject aw = awardView.apply(uid, a).getAsJsonObject(vip ? "vipAward" : "normalAward");
                int s = aw.get("status").getAsInt();
                if (s == 0) return ApiStandIn.fail(400, "等级不足");
                if (s == 2) return ApiStandIn.fail(400, "该奖励已领取");
                if (vip && ApiStandIn.lng(u, "vip") == 0) return ApiStandIn.fail(400, "开通会员后可领取");
                received.add(uid + "|" + awardId + "|" + vip);
                u.addProperty("coin", ApiStandIn.lng(u, "coin") + aw.get("count").getAsInt());
                JsonObject r = new JsonObject();
                r.addProperty("id", awardId);
                r.addProperty("name", ApiStandIn.str(aw, "name"));
                r.addProperty("type", ApiStandIn.str(aw, "type"));
                r.addProperty("img", ApiStandIn.str(aw, "img"));
                r.addProperty("restIcon", ApiStandIn.lng(u, "coin"));
                JsonArray out = new JsonArray();
                out.add(r);
                return ApiStandIn.ok(out);
            }
            return ApiStandIn.fail(400, "unknown award");
        });
        api.routes.put("redPoint/query", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            long uid = ApiStandIn.lng(u, "id");
            boolean day = false;
            for (JsonElement e : dayList.apply(uid)) day |= e.getAsJsonObject().get("status").getAsInt() == 0;
            boolean lv = false;
            for (JsonElement e : levelAwards) {
                JsonObject v = awardView.apply(uid, e.getAsJsonObject());
                lv |= v.getAsJsonObject("normalAward").get("status").getAsInt() == 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("task", day || lv);
            o.addProperty("dayTask", day);
            o.addProperty("taskLevel", lv);
            return ApiStandIn.ok(o);
        });
    }
}
