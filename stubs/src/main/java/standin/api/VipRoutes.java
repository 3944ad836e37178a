// Stand-in for the app server's VIP offers (PayActivity, VipToStayDialog): the user's redeem
// code and discount, the limited-time discount card and the VIP trial card; part of the API
// stand-in. Orders themselves stay unpaid (pay server).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from /standin/api/vip.json. A limited-time card is handed out once a user and lasts its
 * seconds; a trial card once a user and day.
 */
final class VipRoutes {
    private VipRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("vip.json");
        JsonObject codes = seed.getAsJsonObject("redeemCodes");
        JsonObject discounts = seed.getAsJsonObject("discounts");
        JsonObject limitCard = seed.getAsJsonObject("limitCard");
        Map<Long, Instant> cardUntil = new HashMap<>();
        Set<String> trials = new HashSet<>();   // "uid|day"

        api.routes.put("social/getCode", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            String key = String.valueOf(ApiStandIn.lng(u, "id"));
            return ApiStandIn.ok(codes.has(key) ? codes.get(key).getAsString() : null);
        });
        api.routes.put("petModule/getDiscount", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            String key = String.valueOf(ApiStandIn.lng(u, "id"));
            return ApiStandIn.ok(discounts.has(key) ? discounts.get(key).getAsInt() : null);
        });
        api.routes.put("pageApi/getLimitCard", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            long uid = ApiStandIn.lng(u, "id");
            if (cardUntil.containsKey(uid)) return ApiStandIn.fail(400, "已领取过限时卡");
            cardUntil.put(uid, Instant.now().plusSeconds(limitCard.get("second").getAsLong()));
            return ApiStandIn.ok(limitCard);
        });
        api.routes.put("pageApi/getLimitCardInfo", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Instant until = cardUntil.get(ApiStandIn.lng(u, "id"));
            long left = until == null ? 0 : until.getEpochSecond() - Instant.now().getEpochSecond();
            if (left <= 0) return ApiStandIn.ok(null);
            JsonObject o = new JsonObject();
            o.addProperty("disCount", limitCard.get("disCount").getAsInt());
            o.addProperty("second", left);
            return ApiStandIn.ok(o);
        });
        cashBack(api, seed.getAsJsonObject("cashBack"));
        api.routes.put("pageApi/getVipFunTikcet", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            if (!trials.add(ApiStandIn.lng(u, "id") + "|" + api.today())) return ApiStandIn.fail(400, "今天已领取过体验卡");
            return ApiStandIn.ok(null);
        });
    }

    /**
     * The permanent-VIP cash-back activity (OpenVipPermanentFragment): a permanent VIP joins for
     * its days; clocking in, daily tasks and shares add energy; at refundEnergy the user may ask
     * for the refund (report state 0 none, 1 asked). A daily task claimed twice a day answers
     * 500210 (today's limit).
     */
    private static void cashBack(ApiStandIn api, JsonObject cfg) {
        JsonArray tasks = cfg.getAsJsonArray("tasks");
        Map<Long, JsonObject> joined = new HashMap<>();   // uid -> {end, energy, signDay, lastSign, record, report}
        Set<String> dailyDone = new HashSet<>();           // "uid|day|taskId"
        JsonArray refunded = cfg.getAsJsonArray("refunded").deepCopy();
        java.util.function.Function<Long, JsonObject> task = id -> {
            for (JsonElement e : tasks) if (id != null && ApiStandIn.lng(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
            return null;
        };
        java.util.function.BiFunction<JsonObject, JsonObject, Double> addEnergy = (st, t) -> {
            double v = st.get("energy").getAsDouble() + Double.parseDouble(ApiStandIn.str(t, "energyValue"));
            st.addProperty("energy", v);
            return v;
        };
        api.routes.put("cashBack/openActivity", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            if (ApiStandIn.lng(u, "vip") != 1) return ApiStandIn.fail(400, "开通永久会员后才能参加");
            long uid = ApiStandIn.lng(u, "id");
            if (joined.containsKey(uid)) return ApiStandIn.fail(400, "已参加该活动");
            JsonObject st = new JsonObject();
            st.addProperty("end", Instant.now().plusSeconds(cfg.get("days").getAsLong() * 86400).toEpochMilli());
            st.addProperty("energy", 0.0);
            st.addProperty("signDay", 0);
            st.addProperty("lastSign", "");
            st.addProperty("record", "0000000");
            st.addProperty("report", 0);
            joined.put(uid, st);
            return ApiStandIn.ok("success");
        });
        api.routes.put("cashBack/getActivityPage", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            JsonObject st = joined.get(ApiStandIn.lng(u, "id"));
            JsonObject o = new JsonObject();
            boolean over = st != null && st.get("end").getAsLong() < Instant.now().toEpochMilli();
            o.addProperty("activityStatus", st == null ? 0 : over ? 2 : 1);
            o.addProperty("energyValue", st == null ? 0.0 : st.get("energy").getAsDouble());
            o.addProperty("endDate", st == null ? Instant.now().plusSeconds(cfg.get("days").getAsLong() * 86400).toEpochMilli() : st.get("end").getAsLong());
            o.addProperty("lackDay", st != null && api.today().toString().equals(ApiStandIn.str(st, "lastSign")) ? -1 : 0);
            o.addProperty("lackDayAdCount", 0);
            o.addProperty("signDay", st == null ? 0 : st.get("signDay").getAsInt());
            o.addProperty("dayAdCount", 0);
            o.addProperty("fullRefundCount", refunded.size());
            o.addProperty("todayRefundCount", 0);
            return ApiStandIn.ok(o);
        });
        api.routes.put("cashBack/vipTaskQuery", p -> ApiStandIn.ok(tasks));
        api.routes.put("cashBack/getTaskStatus", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            JsonObject st = joined.get(ApiStandIn.lng(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("record", st == null ? "0000000" : ApiStandIn.str(st, "record"));
            o.addProperty("taskStatus", false);
            return ApiStandIn.ok(o);
        });
        api.routes.put("cashBack/getReportQuery", p -> {
            JsonObject o = new JsonObject();
            o.addProperty("hasNextPage", false);
            o.add("nickName", refunded);
            return ApiStandIn.ok(o);
        });
        api.routes.put("cashBack/taskSign", p -> {
            JsonObject u = api.user(p, "uid");
            JsonObject st = u == null ? null : joined.get(ApiStandIn.lng(u, "id"));
            JsonObject t = task.apply(ApiStandIn.lng(p, "vipTaskId"));
            if (st == null || t == null) return ApiStandIn.fail(400, "你没有参加该活动哦");
            if (api.today().toString().equals(ApiStandIn.str(st, "lastSign"))) return ApiStandIn.fail(400, "你今日已经打过卡了哦～");
            st.addProperty("lastSign", api.today().toString());
            st.addProperty("signDay", st.get("signDay").getAsInt() + 1);
            return ApiStandIn.ok(addEnergy.apply(st, t));
        });
        api.routes.put("cashBack/taskDaily", p -> {
            JsonObject u = api.user(p, "uid");
            JsonObject st = u == null ? null : joined.get(ApiStandIn.lng(u, "id"));
            JsonObject t = task.apply(ApiStandIn.lng(p, "vipTaskId"));
            if (st == null || t == null) return ApiStandIn.fail(400, "你没有参加该活动哦");
            if (!dailyDone.add(ApiStandIn.lng(u, "id") + "|" + api.today() + "|" + ApiStandIn.lng(t, "id")))
                return ApiStandIn.fail(500210, "今日已完成");
            return ApiStandIn.ok(addEnergy.apply(st, t));
        });
        api.routes.put("cashBack/taskOne", p -> {
            JsonObject u = api.user(p, "uid");
            JsonObject st = u == null ? null : joined.get(ApiStandIn.lng(u, "id"));
            Long i = ApiStandIn.lng(p, "taskId");
            if (st == null || i == null || i < 0 || i > 6) return ApiStandIn.fail(400, "你没有参加该活动哦");
            char[] record = ApiStandIn.str(st, "record").toCharArray();
            if (record[i.intValue()] == '1') return ApiStandIn.fail(400, "该任务已完成");
            record[i.intValue()] = '1';
            st.addProperty("record", new String(record));
            double v = st.get("energy").getAsDouble() + cfg.get("shareEnergy").getAsDouble();
            st.addProperty("energy", v);
            return ApiStandIn.ok(v);
        });
        api.routes.put("cashBack/reportInsert", p -> {
            JsonObject u = api.user(p, "uid");
            JsonObject st = u == null ? null : joined.get(ApiStandIn.lng(u, "id"));
            if (st == null) return ApiStandIn.fail(400, "你没有参加该活动哦");
            if (st.get("energy").getAsDouble() < cfg.get("refundEnergy").getAsDouble()) return ApiStandIn.fail(400, "能量还未集满不能返现哦～");
            if (st.get("report").getAsInt() != 0) return ApiStandIn.fail(400, "已提交过返现申请");
            st.addProperty("report", 1);
            return ApiStandIn.ok("success");
        });
        api.routes.put("cashBack/reportState", p -> {
            JsonObject u = api.user(p, "uid");
            JsonObject st = u == null ? null : joined.get(ApiStandIn.lng(u, "id"));
            return ApiStandIn.ok(st == null ? 0 : st.get("report").getAsInt());
        });
        api.routes.put("cashBack/getRedEnvelopeApplyCode", p -> ApiStandIn.ok(null));
        api.routes.put("cashBack/getRedEnvelopeCover", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            return ApiStandIn.ok("COVER-" + ApiStandIn.lng(u, "id"));
        });
    }
}
