// Stand-in for the app's own server: the seven-day sign-in of the gift dialogs and the exchange
// shop's coin pets, part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in (popWindow/getRegisterGiftV1): once a day for the day's coins (twice as many when doubled):
 * the n-th day signed in a row gets the n-th of the week's signCoins (data.json; days 3 and 7 are the
 * gift boxes, popWindow/queryRegistedGift shows the five coin days); a missed day starts the run again.
 * A make-up sign-in costs buQianCoin coins first, 500209 when the user has fewer, and signs the missed
 * day: the run goes on (from yesterday when it had ended). One ledger with the other sign-in calls
 * (ApiStandIn's lastSign and signStreak). The exchange
 * shop (debrisShop/*): the pets sold for coins, paged; whether the user owns one; buying one with
 * coins through the shop's own purchase (ownerGood/buyWithIcon), 500209 when coins are short.
 * The fragment shop (ownerGood/*): the pets (567) and skins (568) offered for fragments with the
 * user's universal and special fragments; exchanging spends them and gives the goods.
 * Seed: /standin/api/reward-shop.json.
 */
final class RewardShopRoutes {
    static final int LACK_BALANCE = 500209;

    private RewardShopRoutes() {}

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("reward-shop.json");
        JsonArray signCoins = api.seed.getAsJsonArray("signCoins");
        int buQianCoin = seed.get("buQianCoin").getAsInt();
        JsonObject goods = seed.getAsJsonObject("fragmentGoods");
        Map<Long, Long> universal = new HashMap<>();                 // uid -> universal fragments
        Map<String, Long> special = new HashMap<>();                 // "uid|goodsId" -> fragments

        api.routes.put("popWindow/getRegisterGiftV1", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            long uid = ApiStandIn.lng(u, "id");
            boolean supply = Boolean.parseBoolean(p.get("supplyRegist"));
            boolean twice = Boolean.parseBoolean(p.get("doubleAward"));
            LocalDate last = api.lastSign.get(uid), yesterday = api.today().minusDays(1);
            boolean alive = last != null && !last.isBefore(yesterday);
            if (supply) {
                if (ApiStandIn.lng(u, "coin") < buQianCoin) return ApiStandIn.fail(LACK_BALANCE, "萌币不足");
                u.addProperty("coin", ApiStandIn.lng(u, "coin") - buQianCoin);
            } else if (api.today().equals(last)) {
                return ApiStandIn.fail(400, "今天已经签到过了");
            }
            int streak = (supply ? alive : yesterday.equals(last)) ? api.signStreak.getOrDefault(uid, 0) + 1 : 1;
            api.signStreak.put(uid, streak);
            api.lastSign.put(uid, !supply ? api.today() : alive ? last : yesterday);
            u.addProperty("coin", ApiStandIn.lng(u, "coin") + (twice ? 2L : 1L) * signCoins.get((streak - 1) % signCoins.size()).getAsLong());
            JsonObject o = new JsonObject();
            o.addProperty("coin", ApiStandIn.lng(u, "coin"));
            o.add("redpointResponseVo", null);
            return ApiStandIn.ok(o);
        });

        api.routes.put("debrisShop/getPetsByType", p -> {
            String type = p.get("type");
            if (!seed.get("coinPetType").getAsString().equals(type)) return ApiStandIn.fail(400, "没有该类型的宠物");
            JsonObject u = api.user(p, "uid");
            List<JsonObject> all = api.petsWhere(x -> ApiStandIn.lng(x, "coin") > 0);
            List<JsonObject> page = ApiStandIn.page(all, p);
            JsonArray data = new JsonArray();
            for (JsonObject pet : page) data.add(api.petView(pet, u == null ? null : ApiStandIn.lng(u, "id")));
            int rows = Math.max(1, ApiStandIn.num(p, "rows", 18));
            int pageNo = Math.max(1, ApiStandIn.num(p, "page", 1));
            JsonObject o = new JsonObject();
            o.addProperty("haveMore", pageNo * rows < all.size());
            o.add("data", data);
            return ApiStandIn.ok(o);
        });

        api.routes.put("debrisShop/isOwner", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            Long petId = ApiStandIn.lng(p, "petId");
            JsonObject pet = petId == null ? null : api.pets.get(petId);
            if (pet == null) return ApiStandIn.fail(400, "没有获取到宠物信息，请刷新重试");
            return ApiStandIn.ok(api.petView(pet, ApiStandIn.lng(u, "id")).get("buy").getAsBoolean());
        });

        api.routes.put("debrisShop/exchangeCoinPet", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            Long petId = ApiStandIn.lng(p, "petId");
            JsonObject pet = petId == null ? null : api.pets.get(petId);
            if (pet == null || ApiStandIn.lng(pet, "coin") <= 0) return ApiStandIn.fail(400, "没有获取到宠物信息，请刷新重试");
            if (ApiStandIn.lng(u, "coin") < ApiStandIn.lng(pet, "coin")) return ApiStandIn.fail(LACK_BALANCE, "萌币不足");
            Map<String, String> buy = new HashMap<>();
            buy.put("uid", String.valueOf(ApiStandIn.lng(u, "id")));
            buy.put("aid", String.valueOf(petId));
            ApiStandIn.Reply r = api.routes.get("ownerGood/buyWithIcon").apply(buy);
            return r.status() == 200 ? new ApiStandIn.Reply(200, "兑换成功", null) : r;
        });

        api.routes.put("ownerGood/queryFrageMent", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            long uid = ApiStandIn.lng(u, "id");
            JsonArray offered = goods.getAsJsonArray(p.getOrDefault("type", ""));
            if (offered == null) return ApiStandIn.fail(400, "没有该类型的碎片");
            JsonArray list = new JsonArray();
            for (var e : offered) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("ownerCount", special.getOrDefault(uid + "|" + ApiStandIn.lng(o, "id"), seed.get("specialFragments").getAsLong()));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("universalFragment", String.valueOf(universal.getOrDefault(uid, seed.get("universalFragments").getAsLong())));
            o.add("list", list);
            return ApiStandIn.ok(o);
        });

        api.routes.put("ownerGood/sepcialFragement2Goods", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "请先登录");
            long uid = ApiStandIn.lng(u, "id");
            Long id = ApiStandIn.lng(p, "id");
            JsonObject item = null;
            for (String type : goods.keySet()) {
                for (var e : goods.getAsJsonArray(type)) {
                    if (id != null && ApiStandIn.lng(e.getAsJsonObject(), "id") == id) item = e.getAsJsonObject();
                }
            }
            if (item == null) return ApiStandIn.fail(400, "没有该宠物");
            if ("universalFragment".equals(p.get("type"))) {
                long have = universal.getOrDefault(uid, seed.get("universalFragments").getAsLong());
                long cost = ApiStandIn.lng(item, "universalFragment");
                if (have < cost) return ApiStandIn.fail(400, "万能碎片不足");
                universal.put(uid, have - cost);
            } else {
                String key = uid + "|" + id;
                long have = special.getOrDefault(key, seed.get("specialFragments").getAsLong());
                if (have < ApiStandIn.lng(item, "specialFragment")) return ApiStandIn.fail(400, "碎片不足");
                special.put(key, have - ApiStandIn.lng(item, "specialFragment"));
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("aid", id);
            api.grant(uid, reward);
            JsonObject o = new JsonObject();
            o.addProperty("name", ApiStandIn.str(item, "name"));
            o.addProperty("img", ApiStandIn.str(item, "img"));
            return ApiStandIn.ok(o);
        });
    }
}
