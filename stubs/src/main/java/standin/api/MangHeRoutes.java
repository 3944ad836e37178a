// Stand-in for the app server's blind-box calls (MangHeService), part of the API stand-in.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Blind boxes, seeded from /standin/api/manghe.json (with its own users).
 * The home: each user's boxes and duplicate cards; opening a box draws a pet (a pet drawn again is a
 * duplicate card), two duplicates convert into a box, a free box at most once an hour; a new user
 * gets a welcome box with the first page. A series: each user holds one closed box of it (its
 * content hidden); shaking names a piece it is not (shakeCount a day); changing takes another box
 * and resets the shakes; opening a bought box costs the series' coin price; the free draw needs
 * five watched ads that day and is taken once a day; two fragments exchange for the box; a piece
 * drawn again gives a fragment. Paid orders play no part: the pay server never marks one paid.
 */
final class MangHeRoutes {
    private MangHeRoutes() {}

    /** One user's state. */
    private static final class Home {
        int boxCount;
        int repeatCount;
        boolean welcomed;
        long lastFreeBox = Long.MIN_VALUE;
        final Map<Long, Integer> pets = new LinkedHashMap<>();
        LocalDate adDay;
        int ads;
        boolean freeDrawn;
        final Map<Long, Series> series = new HashMap<>();
    }

    /** One user's state in one series. */
    private static final class Series {
        long aid;
        long imgId;
        int content;              // piece index, hidden from the app
        int debris;
        LocalDate shakeDay;
        int shakes;
        final Set<Integer> owned = new HashSet<>();
        final Set<Integer> excluded = new HashSet<>();
    }

    static void register(ApiStandIn api) {
        JsonObject seed = ApiStandIn.seed("manghe.json");
        for (JsonElement e : seed.getAsJsonArray("users")) api.users.putIfAbsent(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().deepCopy());
        Map<Long, JsonObject> pets = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("pets")) pets.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        Map<Long, JsonObject> series = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("series")) series.put(e.getAsJsonObject().get("typeId").getAsLong(), e.getAsJsonObject());
        int ads = seed.get("adsForFreeDraw").getAsInt();
        long freeBoxMillis = seed.get("freeBoxHours").getAsLong() * 3600_000L;
        Map<Long, Home> homes = new HashMap<>();
        Random random = new Random();
        long[] nextAid = {1};

        class State {
            Home home(JsonObject u) {
                Home h = homes.computeIfAbsent(ApiStandIn.lng(u, "id"), k -> new Home());
                LocalDate today = api.today();
                if (!today.equals(h.adDay)) { h.adDay = today; h.ads = 0; h.freeDrawn = false; }
                return h;
            }

            Series series(Home h, long tid) {
                JsonObject s = series.get(tid);
                Series st = h.series.computeIfAbsent(tid, k -> { Series n = new Series(); newBox(s, n, -1); return n; });
                LocalDate today = api.today();
                if (!today.equals(st.shakeDay)) { st.shakeDay = today; st.shakes = 0; }
                return st;
            }

            /** A new closed box: another box image than [notImg] where there is one, a random content. */
            void newBox(JsonObject s, Series st, long notImg) {
                JsonArray images = s.getAsJsonArray("images");
                List<Long> ids = new ArrayList<>();
                for (JsonElement e : images) if (e.getAsJsonObject().get("id").getAsLong() != notImg) ids.add(e.getAsJsonObject().get("id").getAsLong());
                if (ids.isEmpty()) ids.add(notImg);
                st.imgId = ids.get(random.nextInt(ids.size()));
                st.aid = nextAid[0]++;
                st.content = random.nextInt(s.getAsJsonArray("pieces").size());
                st.excluded.clear();
                st.shakes = 0;
            }

            JsonObject view(JsonObject s, Home h, Series st) {
                JsonObject o = new JsonObject();
                o.addProperty("typeId", ApiStandIn.lng(s, "typeId"));
                o.addProperty("typeName", ApiStandIn.str(s, "typeName"));
                o.addProperty("debrisCount", st.debris);
                o.addProperty("adCount", h.freeDrawn ? ads + 1 : h.ads);
                o.addProperty("shakeCount", s.get("shakeCount").getAsInt());
                o.addProperty("shake", st.shakes);
                o.addProperty("aid", st.aid);
                o.addProperty("mangheImgId", st.imgId);
                for (JsonElement e : s.getAsJsonArray("images"))
                    if (e.getAsJsonObject().get("id").getAsLong() == st.imgId) o.addProperty("mangheImg", ApiStandIn.str(e.getAsJsonObject(), "img"));
                o.addProperty("resourceUrl", ApiStandIn.str(s, "resourceUrl"));
                JsonArray has = new JsonArray();
                for (int i = 0; i < s.getAsJsonArray("pieces").size(); i++) has.add(st.owned.contains(i));
                o.add("hasManghe", has);
                o.addProperty("price", s.get("price").getAsDouble());
                return o;
            }

            JsonObject piece(JsonObject s, int index, int count) {
                JsonObject p = s.getAsJsonArray("pieces").get(index).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("name", ApiStandIn.str(p, "name"));
                o.addProperty("img", ApiStandIn.str(p, "img"));
                o.addProperty("hasAnimal", false);
                o.addProperty("count", count);
                return o;
            }

            /** Opens the user's box: its piece is theirs (a fragment if they hold it already); a new box follows. */
            ApiStandIn.Reply open(JsonObject s, Series st) {
                int got = st.content;
                if (!st.owned.add(got)) st.debris++;
                newBox(s, st, -1);
                return ApiStandIn.ok(piece(s, got, 1));
            }
        }
        State state = new State();

        api.routes.put("manghe/requestMangHePageData", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Home h = state.home(u);
            int showToast = h.welcomed ? 1 : 0;
            if (!h.welcomed) { h.welcomed = true; h.boxCount += seed.get("newcomerBoxes").getAsInt(); }
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject pet : pets.values()) {
                JsonObject v = pet.deepCopy();
                v.addProperty("count", h.pets.getOrDefault(ApiStandIn.lng(pet, "id"), 0));
                list.add(v);
            }
            o.add("data", list);
            o.add("config", seed.getAsJsonArray("packs").deepCopy());
            o.addProperty("boxCount", h.boxCount);
            o.addProperty("isShowToast", showToast);
            o.addProperty("repeatCount", h.repeatCount);
            return ApiStandIn.ok(o);
        });

        api.routes.put("manghe/openBox", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Home h = state.home(u);
            if (h.boxCount <= 0) return ApiStandIn.fail(400, "没有盲盒了");
            h.boxCount--;
            List<Long> ids = new ArrayList<>(pets.keySet());
            long id = ids.get(random.nextInt(ids.size()));
            int count = h.pets.merge(id, 1, Integer::sum);
            if (count > 1) h.repeatCount++;
            JsonObject v = pets.get(id).deepCopy();
            v.addProperty("count", count);
            return ApiStandIn.ok(v);
        });

        api.routes.put("manghe/convertMangHe", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Home h = state.home(u);
            if (h.repeatCount < 2) return ApiStandIn.fail(400, "重复卡片数量不足");
            h.repeatCount -= 2;
            h.boxCount++;
            return ApiStandIn.ok(h.boxCount);
        });

        api.routes.put("manghe/getBoxByAd", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Home h = state.home(u);
            long now = api.clock.millis();
            if (h.lastFreeBox != Long.MIN_VALUE && now - h.lastFreeBox < freeBoxMillis) return ApiStandIn.fail(400, "免费盲盒需间隔一小时");
            h.lastFreeBox = now;
            h.boxCount++;
            return ApiStandIn.ok(h.boxCount);
        });

        api.routes.put("manghe/seeAd", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            Home h = state.home(u);
            if (h.freeDrawn) return ApiStandIn.fail(400, "本日已领取，请明天再来哦~");
            h.ads = Math.min(h.ads + 1, ads);
            return ApiStandIn.ok(h.ads);
        });

        api.routes.put("manghe/getMangHeInfo", p -> {
            JsonObject u = api.user(p, "uid");
            if (u == null) return ApiStandIn.fail(401, "unknown user");
            JsonObject s = series.get(ApiStandIn.lng(p, "tid"));
            if (s == null) return ApiStandIn.fail(404, "没有这个盲盒");
            Home h = state.home(u);
            return ApiStandIn.ok(state.view(s, h, state.series(h, ApiStandIn.lng(s, "typeId"))));
        });

        api.routes.put("manghe/tryOne", p -> {
            JsonObject s = series.get(ApiStandIn.lng(p, "tid"));
            if (s == null) return ApiStandIn.fail(404, "没有这个盲盒");
            return ApiStandIn.ok(state.piece(s, random.nextInt(s.getAsJsonArray("pieces").size()), 0));
        });

        // the calls on the user's current box of a series
        for (String call : new String[] {"changeOne", "shakeOne", "exchangeOne", "openOne"}) {
            api.routes.put("manghe/" + call, p -> {
                JsonObject u = api.user(p, "uid");
                if (u == null) return ApiStandIn.fail(401, "unknown user");
                JsonObject s = series.get(ApiStandIn.lng(p, "tid"));
                if (s == null) return ApiStandIn.fail(404, "没有这个盲盒");
                Home h = state.home(u);
                Series st = state.series(h, ApiStandIn.lng(s, "typeId"));
                Long aid = ApiStandIn.lng(p, "aid");
                if (aid == null || aid != st.aid) return ApiStandIn.fail(400, "盒子已更换，请刷新");
                switch (call) {
                    case "changeOne": {
                        state.newBox(s, st, st.imgId);
                        return ApiStandIn.ok(state.view(s, h, st));
                    }
                    case "shakeOne": {
                        if (st.shakes >= s.get("shakeCount").getAsInt()) return ApiStandIn.fail(400, "今日摇一摇次数已用完");
                        List<Integer> others = new ArrayList<>();
                        int n = s.getAsJsonArray("pieces").size();
                        for (int i = 0; i < n; i++) if (i != st.content && !st.excluded.contains(i)) others.add(i);
                        if (others.isEmpty()) for (int i = 0; i < n; i++) if (i != st.content) others.add(i);
                        if (others.isEmpty()) return ApiStandIn.fail(400, "只剩这一款了");
                        int not = others.get(random.nextInt(others.size()));
                        st.excluded.add(not);
                        st.shakes++;
                        return ApiStandIn.ok(state.piece(s, not, st.shakes));
                    }
                    case "exchangeOne": {
                        if (st.debris < 2) return ApiStandIn.fail(400, "碎片不足");
                        st.debris -= 2;
                        return state.open(s, st);
                    }
                    default: {
                        if ("true".equals(p.get("isBuy"))) {
                            long cost = s.get("coin").getAsLong();
                            if (ApiStandIn.lng(u, "coin") < cost) return ApiStandIn.fail(400, "金币不足");
                            u.addProperty("coin", ApiStandIn.lng(u, "coin") - cost);
                        } else {
                            if (h.freeDrawn) return ApiStandIn.fail(400, "本日已领取，请明天再来哦~");
                            if (h.ads < ads) return ApiStandIn.fail(400, "看满" + ads + "个视频才能免费抽盒");
                            h.freeDrawn = true;
                        }
                        return state.open(s, st);
                    }
                }
            });
        }
    }
}
