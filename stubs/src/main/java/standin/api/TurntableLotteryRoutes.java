// Stand-in for the app's own server: the card lottery (turntableLottery/*), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A draw costs coinCost coins (500209 when the user has fewer), or is free after a watched video
 * (drawRewardByVideo, videoDialCount a day). The prize is drawn from the seeded list: coins are
 * given at once, a pet (fixedAnimal, id = its aid) waits until acceptReward. The week's draws open
 * the gift bags (count draws each, once a week): coins at once, a pet or a skin (animalSkin) until
 * acceptReward / acceptSkin. The H5 games' lucky draw (game/luckyDraw) is count such draws.
 * Seed: /standin/api/turntable-lottery.json.
 */
final class TurntableLotteryRoutes {
    private final ApiStandIn api;
    private final JsonObject seed;
    private final Random random = new SecureRandom();
    private final Map<Long, List<LocalDate>> draws = new HashMap<>();
    private final Map<String, Integer> videoDraws = new HashMap<>();     // "uid|day" -> videos watched
    private final Map<Long, Integer> freeDraws = new HashMap<>();        // uid -> draws paid by video
    private final Set<String> bagsTaken = new HashSet<>();               // "uid|year-week|bagId"
    private final Map<Long, Set<Long>> pendingPets = new HashMap<>();
    private final Map<Long, Set<Long>> pendingSkins = new HashMap<>();

    private TurntableLotteryRoutes(ApiStandIn api, JsonObject seed) {
        this.api = api;
        this.seed = seed;
    }

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("turntable-lottery.json");
        TurntableLotteryRoutes r = new TurntableLotteryRoutes(api, seed);
        api.routes.put("turntableLottery/queryTurntableLotteryInfo", r::info);
        api.routes.put("turntableLottery/drawRewardByVideo", r::drawByVideo);
        api.routes.put("turntableLottery/drawReward", r::draw);
        api.routes.put("turntableLottery/acceptReward", p -> r.accept(p, "aid", r.pendingPets));
        api.routes.put("turntableLottery/acceptSkin", p -> r.accept(p, "animalSkinId", r.pendingSkins));
        api.routes.put("turntableLottery/giftBagReward", r::giftBag);
        api.routes.put("game/luckyDraw", r::luckyDraw);
    }

    /** The H5 games' lucky draw (H5GameActivity): count draws as above, the prizes drawn (a refused first draw answers its refusal). */
    private ApiStandIn.Reply luckyDraw(Map<String, String> p) {
        JsonArray won = new JsonArray();
        for (int i = 0; i < ApiStandIn.num(p, "count", 1); i++) {
            ApiStandIn.Reply r = draw(p);
            if (r.status() != 200) return won.size() == 0 ? r : ApiStandIn.ok(won);
            won.add((JsonObject) r.data());
        }
        return ApiStandIn.ok(won);
    }

    private int cost() { return seed.get("coinCost").getAsInt(); }

    private static String week(LocalDate d) {
        return d.get(IsoFields.WEEK_BASED_YEAR) + "-" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    private int weekDraws(long uid) {
        String week = week(api.today());
        int n = 0;
        for (LocalDate d : draws.getOrDefault(uid, List.of())) {
            if (week(d).equals(week)) n++;
        }
        return n;
    }

    private int restVideo(long uid) {
        return Math.max(0, seed.get("videoDialCount").getAsInt() - videoDraws.getOrDefault(uid + "|" + api.today(), 0));
    }

    /** Draws the user can make now: the videos left today, the draws already paid by video and those the coins pay. */
    private long restCount(JsonObject u) {
        long uid = ApiStandIn.lng(u, "id");
        return restVideo(uid) + freeDraws.getOrDefault(uid, 0) + ApiStandIn.lng(u, "coin") / cost();
    }

    private ApiStandIn.Reply info(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        JsonArray bags = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("giftBags")) {
            JsonObject bag = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("count", bag.get("count").getAsInt());
            o.addProperty("id", ApiStandIn.lng(bag, "id"));
            o.addProperty("img", ApiStandIn.str(bag, "img"));
            o.addProperty("name", ApiStandIn.str(bag, "name"));
            boolean taken = bagsTaken.contains(uid + "|" + week(api.today()) + "|" + ApiStandIn.lng(bag, "id"));
            o.addProperty("status", taken ? 2 : weekDraws(uid) >= bag.get("count").getAsInt() ? 1 : 0);
            o.addProperty("type", ApiStandIn.str(bag, "type"));
            bags.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("dialCountGiftResponseVos", bags);
        o.addProperty("dialIcon", String.valueOf(cost()));
        o.addProperty("dialImg", ApiStandIn.str(seed, "dialImg"));
        o.addProperty("restCount", restCount(u));
        o.addProperty("restIcon", ApiStandIn.lng(u, "coin"));
        o.addProperty("restVideoCount", restVideo(uid));
        o.addProperty("thisWeekDrawCount", weekDraws(uid));
        o.addProperty("videoDialCount", seed.get("videoDialCount").getAsInt());
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply drawByVideo(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        if (restVideo(uid) <= 0) return ApiStandIn.fail(400, "今日免费次数已经用完了，请明天再来喔～");
        videoDraws.merge(uid + "|" + api.today(), 1, Integer::sum);
        freeDraws.merge(uid, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("restCount", restCount(u));
        o.addProperty("restVideoCount", restVideo(uid));
        o.addProperty("thisWeekDrawCount", weekDraws(uid));
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply draw(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        if (freeDraws.getOrDefault(uid, 0) > 0) {
            freeDraws.merge(uid, -1, Integer::sum);
        } else {
            if (ApiStandIn.lng(u, "coin") < cost()) return ApiStandIn.fail(RewardShopRoutes.LACK_BALANCE, "萌币不足");
            u.addProperty("coin", ApiStandIn.lng(u, "coin") - cost());
        }
        JsonArray prizes = seed.getAsJsonArray("prizes");
        int pos = random.nextInt(prizes.size());
        JsonObject prize = prizes.get(pos).getAsJsonObject();
        if ("fixedAnimal".equals(ApiStandIn.str(prize, "type"))) pendingPets.computeIfAbsent(uid, k -> new HashSet<>()).add(ApiStandIn.lng(prize, "id"));
        else api.grant(uid, prize);
        draws.computeIfAbsent(uid, k -> new ArrayList<>()).add(api.today());
        api.taskDone.accept(uid, Set.of(6));   // 幸运抽奖
        JsonObject o = new JsonObject();
        o.addProperty("id", ApiStandIn.lng(prize, "id"));
        o.addProperty("img", ApiStandIn.str(prize, "img"));
        o.addProperty("name", ApiStandIn.str(prize, "name"));
        o.addProperty("pos", pos);
        o.addProperty("restCount", restCount(u));
        o.addProperty("restIcon", ApiStandIn.lng(u, "coin"));
        o.addProperty("type", ApiStandIn.str(prize, "type"));
        return ApiStandIn.ok(o);
    }

    /** Takes a won pet (aid) or skin (animalSkinId) that waits for the user; the pet becomes owned. */
    private ApiStandIn.Reply accept(Map<String, String> p, String key, Map<Long, Set<Long>> pending) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        Long id = ApiStandIn.lng(p, key);
        if (id == null || !pending.getOrDefault(uid, Set.of()).contains(id)) return ApiStandIn.fail(400, "没有可领取的奖励");
        pending.get(uid).remove(id);
        if (pending == pendingPets) {
            JsonObject pet = new JsonObject();
            pet.addProperty("aid", id);
            api.grant(uid, pet);
        }
        return ApiStandIn.ok(null);
    }

    private ApiStandIn.Reply giftBag(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        Long aid = ApiStandIn.lng(p, "aid");
        JsonObject bag = null;
        for (JsonElement e : seed.getAsJsonArray("giftBags")) {
            if (aid != null && ApiStandIn.lng(e.getAsJsonObject(), "id") == aid) bag = e.getAsJsonObject();
        }
        if (bag == null) return ApiStandIn.fail(400, "没有该礼包");
        if (weekDraws(uid) < bag.get("count").getAsInt()) return ApiStandIn.fail(400, "本周抽奖次数还不够哦～");
        if (!bagsTaken.add(uid + "|" + week(api.today()) + "|" + aid)) return ApiStandIn.fail(400, "该礼包已领取");
        String type = ApiStandIn.str(bag, "type");
        long rewardId = ApiStandIn.lng(bag, "rewardId");
        if ("fixedAnimal".equals(type)) pendingPets.computeIfAbsent(uid, k -> new HashSet<>()).add(rewardId);
        else if ("animalSkin".equals(type)) pendingSkins.computeIfAbsent(uid, k -> new HashSet<>()).add(rewardId);
        else api.grant(uid, bag);
        JsonObject o = new JsonObject();
        o.addProperty("id", rewardId);
        o.addProperty("img", ApiStandIn.str(bag, "img"));
        o.addProperty("name", ApiStandIn.str(bag, "name"));
        o.addProperty("type", type);
        return ApiStandIn.ok(o);
    }
}
