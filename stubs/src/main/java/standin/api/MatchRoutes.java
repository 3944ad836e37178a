// Stand-in for the app's own server: the CP-matching calls (profiles, cards, swipes, tacit test, matches, messages).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matching profiles keyed by uid, the swipes between users, each user's own answers to the
 * question bank, tacit successes (which leave a message for the user tested) and VIP views; all in
 * memory, seeded from /standin/api/match.json. Form fields as the app sends them.
 */
final class MatchRoutes {
    private static final String[] PROFILE_FIELDS = {"head", "nickname", "age", "sex", "qq", "weixin", "city"};

    private final ApiStandIn api;
    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> answers = new HashMap<>();     // uid -> questId -> answer
    private final List<String[]> swipes = new ArrayList<>();                       // {myuid, uid, type}
    private final Map<String, Map<String, String>> successes = new HashMap<>();   // myuid -> uid -> rate
    private final List<String[]> vipSeen = new ArrayList<>();                      // {myuid, uid}
    private final Map<String, List<JsonObject>> messages = new HashMap<>();        // uid -> newest last

    private MatchRoutes(ApiStandIn api) {
        this.api = api;
        JsonObject seed = ApiStandIn.seed("match.json");
        for (JsonElement e : seed.getAsJsonArray("questions")) questions.put(ApiStandIn.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String uid = ApiStandIn.str(p, "uid");
            Map<String, String> own = new LinkedHashMap<>();
            if (p.has("answers")) for (Map.Entry<String, JsonElement> a : p.remove("answers").getAsJsonObject().entrySet()) own.put(a.getKey(), a.getValue().getAsString());
            answers.put(uid, own);
            profiles.put(uid, p);
        }
    }

    static void register(ApiStandIn api) {
        MatchRoutes m = new MatchRoutes(api);
        api.routes.put("queryByUid", p -> ApiStandIn.ok(m.profile(p.get("uid"))));
        api.routes.put("createUserData", m::create);
        api.routes.put("updateUserData", m::update);
        api.routes.put("userlist", m::userlist);
        api.routes.put("addUser", m::addUser);
        api.routes.put("queryQuestByUid", m::quests);
        api.routes.put("addUserAnswer", m::addAnswer);
        api.routes.put("addUserSuccess", m::addSuccess);
        api.routes.put("addVipSeeInfo", p -> {
            if (m.profile(p.get("uid")) == null) return ApiStandIn.fail(400, "unknown user");
            m.vipSeen.add(new String[]{p.get("myuid"), p.get("uid")});
            return ApiStandIn.ok(null);
        });
        api.routes.put("getownPiPei", m::likedMe);
        api.routes.put("getMatchData", m::matched);
        api.routes.put("matchesMessages", m::messages);
    }

    private JsonObject profile(String uid) {
        JsonObject p = uid == null ? null : profiles.get(uid.trim());
        return p == null ? null : p.deepCopy();
    }

    private ApiStandIn.Reply create(Map<String, String> p) {
        String uid = p.get("uid");
        if (api.user(p, "uid") == null) return ApiStandIn.fail(400, "unknown user");
        for (String f : new String[]{"nickname", "age", "sex", "qq", "weixin"}) {
            if (p.getOrDefault(f, "").isEmpty()) return ApiStandIn.fail(400, f + " required");
        }
        if (profiles.containsKey(uid)) return ApiStandIn.fail(400, "profile exists");
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        for (String f : PROFILE_FIELDS) o.addProperty(f, p.getOrDefault(f, ""));
        o.addProperty("head", photos(o.get("head").getAsString()));
        profiles.put(uid, o);
        return ApiStandIn.ok(o.deepCopy());
    }

    private ApiStandIn.Reply update(Map<String, String> p) {
        JsonObject o = profiles.get(p.getOrDefault("uid", ""));
        if (o == null) return ApiStandIn.fail(400, "no profile");
        for (String f : PROFILE_FIELDS) {
            String v = p.get(f);
            if (v != null && !v.isEmpty()) o.addProperty(f, f.equals("head") ? photos(v) : v);
        }
        return ApiStandIn.ok(o.deepCopy());
    }

    /** The photos (head): upload keys, comma-separated, each kept as its res/<key> address. */
    private static String photos(String keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys.split(",")) out.add(ApiStandIn.uploaded(k));
        return String.join(",", out);
    }

    /** Cards: other users' profiles not yet swiped by uid, of the asked sex if any. */
    private ApiStandIn.Reply userlist(Map<String, String> p) {
        String me = p.getOrDefault("uid", "");
        String sex = p.get("sex");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : profiles.values()) {
            String uid = ApiStandIn.str(o, "uid");
            if (uid.equals(me) || swiped(me, uid, null)) continue;
            if (sex != null && !sex.isEmpty() && !sex.equals(ApiStandIn.str(o, "sex"))) continue;
            out.add(o.deepCopy());
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : ApiStandIn.page(out, p)) a.add(o);
        return ApiStandIn.ok(a);
    }

    private boolean swiped(String me, String uid, String type) {
        for (String[] s : swipes) if (s[0].equals(me) && s[1].equals(uid) && (type == null || type.equals(s[2]))) return true;
        return false;
    }

    private ApiStandIn.Reply addUser(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (!type.equals("left") && !type.equals("right")) return ApiStandIn.fail(400, "type must be left or right");
        if (profile(p.get("uid")) == null) return ApiStandIn.fail(400, "unknown user");
        swipes.add(new String[]{p.getOrDefault("myuid", ""), p.get("uid"), type});
        return ApiStandIn.ok(null);
    }

    /** uid's test: the questions uid has answered, each with uid's answer. */
    private ApiStandIn.Reply quests(Map<String, String> p) {
        if (profile(p.get("uid")) == null) return ApiStandIn.fail(400, "unknown user");
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> a : answers.getOrDefault(p.get("uid"), Map.of()).entrySet()) {
            JsonObject q = questions.get(a.getKey());
            JsonObject detail = new JsonObject();
            detail.addProperty("childQuest", ApiStandIn.str(q, "quest"));
            detail.addProperty("childImg", ApiStandIn.str(q, "img"));
            JsonArray list = new JsonArray();
            for (JsonElement name : q.getAsJsonArray("answers")) {
                JsonObject n = new JsonObject();
                n.add("answerName", name);
                list.add(n);
            }
            detail.add("answerList", list);
            JsonObject o = new JsonObject();
            o.addProperty("childQuestId", a.getKey());
            o.addProperty("answer", a.getValue());
            o.add("questDetail", detail);
            out.add(o);
        }
        return ApiStandIn.ok(out);
    }

    private ApiStandIn.Reply addAnswer(Map<String, String> p) {
        JsonObject q = questions.get(p.getOrDefault("childQuestId", ""));
        if (q == null) return ApiStandIn.fail(400, "unknown question");
        String answer = p.getOrDefault("answer", "");
        boolean known = false;
        for (JsonElement a : q.getAsJsonArray("answers")) known |= a.getAsString().equals(answer);
        if (!known) return ApiStandIn.fail(400, "unknown answer");
        if (api.user(p, "uid") == null) return ApiStandIn.fail(400, "unknown user");
        answers.computeIfAbsent(p.get("uid"), k -> new LinkedHashMap<>()).put(p.get("childQuestId"), answer);
        return ApiStandIn.ok(null);
    }

    /** myuid reached rate on uid's test: kept as a match of myuid, and uid gets a message about myuid. */
    private ApiStandIn.Reply addSuccess(Map<String, String> p) {
        String me = p.getOrDefault("myuid", "");
        String uid = p.get("uid");
        if (profile(uid) == null) return ApiStandIn.fail(400, "unknown user");
        String rate = p.getOrDefault("rate", "");
        successes.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(uid, rate);
        JsonObject mine = profile(me);
        String name = mine == null ? "有人" : ApiStandIn.str(mine, "nickname");
        JsonObject msg = mine == null ? new JsonObject() : mine;
        msg.addProperty("title", "缘分配对");
        msg.addProperty("content", name + "和你的默契值达到了" + rate);
        msg.addProperty("datetime", api.clock.millis());
        msg.addProperty("isRead", 0);
        msg.addProperty("uid", ApiStandIn.lng(p, "myuid"));
        msg.addProperty("moqi", rate);
        messages.computeIfAbsent(uid, k -> new ArrayList<>()).add(msg);
        return ApiStandIn.ok(null);
    }

    private JsonArray likeView(List<String> uids, Map<String, String> rates, Map<String, String> p) {
        JsonArray a = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (String uid : uids) {
            JsonObject o = profile(uid);
            if (o == null) continue;
            if (rates.containsKey(uid)) o.addProperty("moqi", rates.get(uid));
            list.add(o);
        }
        for (JsonObject o : ApiStandIn.page(list, p)) a.add(o);
        return a;
    }

    /** Who liked (swiped right on) myuid, latest first. */
    private ApiStandIn.Reply likedMe(Map<String, String> p) {
        String me = p.getOrDefault("myuid", "");
        List<String> uids = new ArrayList<>();
        for (int i = swipes.size() - 1; i >= 0; i--) {
            String[] s = swipes.get(i);
            if (s[1].equals(me) && s[2].equals("right") && !uids.contains(s[0])) uids.add(s[0]);
        }
        Map<String, String> rates = new HashMap<>();
        for (String uid : uids) {
            String r = successes.getOrDefault(uid, Map.of()).get(me);
            if (r != null) rates.put(uid, r);
        }
        return ApiStandIn.ok(likeView(uids, rates, p));
    }

    /** Whom myuid matched (reached the tacit score with), with the score. */
    private ApiStandIn.Reply matched(Map<String, String> p) {
        Map<String, String> mine = successes.getOrDefault(p.getOrDefault("myuid", ""), Map.of());
        return ApiStandIn.ok(likeView(new ArrayList<>(mine.keySet()), mine, p));
    }

    private ApiStandIn.Reply messages(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>(messages.getOrDefault(p.getOrDefault("uid", ""), List.of()));
        java.util.Collections.reverse(all);
        JsonArray a = new JsonArray();
        for (JsonObject o : ApiStandIn.page(all, p)) a.add(o.deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", a);
        return ApiStandIn.ok(o);
    }
}
