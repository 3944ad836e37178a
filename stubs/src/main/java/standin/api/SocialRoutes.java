// Part of the stand-in for the app's own server: the social area's calls (circles, posts, likes,
// comments and replies, reports, share data), over the stand-in's users and its seed
// standin/api/social.json.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {
    private final ApiStandIn api;
    private final JsonObject seed;
    private final Map<Long, JsonObject> circles = new LinkedHashMap<>();
    private final Map<Long, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> comments = new LinkedHashMap<>();   // comments and replies by id
    private final Map<String, Long> likes = new LinkedHashMap<>();          // "uid|themeId" -> when
    /** Reports taken: type, targetId, content, uid. */
    final List<Map<String, String>> reports = new ArrayList<>();

    private SocialRoutes(ApiStandIn api) {
        this.api = api;
        this.seed = ApiStandIn.seed("social.json");
        for (JsonElement e : seed.getAsJsonArray("circles")) circles.put(ApiStandIn.lng(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            long themeId = ApiStandIn.lng(post, "themeId");
            for (JsonElement l : post.remove("likes").getAsJsonArray()) likes.put(l.getAsLong() + "|" + themeId, ApiStandIn.lng(post, "createTime"));
            for (JsonElement c : post.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject();
                comment.addProperty("themeId", themeId);
                comments.put(ApiStandIn.lng(comment, "id"), comment);
                for (JsonElement r : comment.getAsJsonArray("replies")) {
                    r.getAsJsonObject().addProperty("parentId", ApiStandIn.lng(comment, "id"));
                    r.getAsJsonObject().addProperty("themeId", themeId);
                    comments.put(ApiStandIn.lng(r.getAsJsonObject(), "id"), r.getAsJsonObject());
                }
            }
            posts.put(themeId, post);
        }
    }

    static void register(ApiStandIn api) {
        SocialRoutes r = new SocialRoutes(api);
        api.routes.put("social/getCircle", r::circles);
        api.routes.put("social/getCircleDynamic", r::circleDynamic);
        api.routes.put("social/getUserDynamic", r::userDynamic);
        api.routes.put("social/getDynamicDetail", r::dynamicDetail);
        api.routes.put("social/getDynamicReplyDetail", r::replyDetail);
        api.routes.put("social/getLikeOrNoLike", r::like);
        api.routes.put("social/report", r::report);
        api.routes.put("social/getMsgDetail", r::messages);
        api.routes.put("social/getMsgStatus", r::msgStatus);
        api.routes.put("social/getDynamicList", r::dynamicList);
        api.routes.put("social/releaseDynamic", r::release);
        api.routes.put("danmu/sendDanmu", r::sendDanmu);
        api.routes.put("danmu/doAction", r::danmuAction);
        api.routes.put("feedback/queryNoRead", r::feedbackNoRead);
        api.routes.put("feedback/queryReply", r::feedbackReplies);
        api.routes.put("feedback/feedback", r::sendFeedback);
        api.routes.put("share/getShareData", p -> ApiStandIn.ok(r.seed.getAsJsonObject("share")));
    }

    private static Long viewer(Map<String, String> p) {
        return ApiStandIn.lng(p, "uid");
    }

    private String name(long uid) {
        JsonObject u = api.users.get(uid);
        return u == null ? "用户" + uid : ApiStandIn.str(u, "nickname");
    }

    private String header(long uid) {
        JsonObject u = api.users.get(uid);
        String h = u == null ? null : ApiStandIn.str(u, "header");
        return h == null ? "/res/head/default.png" : h;
    }

    private int likeCount(long themeId) {
        int n = 0;
        for (String l : likes.keySet()) if (l.endsWith("|" + themeId)) n++;
        return n;
    }

    private List<JsonObject> circleList(JsonObject post, boolean full) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : post.getAsJsonArray("circles")) {
            JsonObject circle = circles.get(c.getAsLong());
            if (circle == null) continue;
            JsonObject o = new JsonObject();
            if (full) {
                o.addProperty("id", ApiStandIn.lng(circle, "id"));
                o.addProperty("circleId", ApiStandIn.lng(circle, "circleId"));
            }
            o.addProperty("name", ApiStandIn.str(circle, "name"));
            out.add(o);
        }
        return out;
    }

    /** A post as the lists read it (SocialEntity). */
    private JsonObject postView(JsonObject post, Long viewer) {
        long themeId = ApiStandIn.lng(post, "themeId"), uid = ApiStandIn.lng(post, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("themeId", themeId);
        o.addProperty("userId", uid);
        o.addProperty("nickname", name(uid));
        o.addProperty("header", header(uid));
        JsonObject u = api.users.get(uid);
        o.addProperty("vip", u == null ? 0 : ApiStandIn.lng(u, "vip"));
        o.add("content", post.get("content"));
        o.add("createTime", post.get("createTime"));
        o.add("img", post.get("img"));
        JsonArray cs = new JsonArray();
        for (JsonObject c : circleList(post, true)) cs.add(c);
        o.add("circle", cs);
        o.addProperty("commentCount", post.getAsJsonArray("comments").size());
        o.addProperty("likeCount", likeCount(themeId));
        o.addProperty("likeStatus", viewer != null && likes.containsKey(viewer + "|" + themeId));
        return o;
    }

    private ApiStandIn.Reply pageOf(List<JsonObject> all, Map<String, String> p) {
        all.sort(Comparator.comparing((JsonObject o) -> ApiStandIn.str(o, "createTime")).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject post : ApiStandIn.page(all, p)) views.add(postView(post, viewer(p)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", views);
        out.put("total", all.size());
        return ApiStandIn.ok(out);
    }

    private ApiStandIn.Reply circles(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : circles.values()) {
            JsonObject o = c.deepCopy();
            int n = 0;
            for (JsonObject post : posts.values()) if (post.getAsJsonArray("circles").contains(new JsonPrimitive(ApiStandIn.lng(c, "id")))) n++;
            o.addProperty("count", n);
            all.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", ApiStandIn.page(all, p));
        out.put("total", all.size());
        return ApiStandIn.ok(out);
    }

    private ApiStandIn.Reply circleDynamic(Map<String, String> p) {
        Long circleId = ApiStandIn.lng(p, "circleId");
        if (circleId == null || !circles.containsKey(circleId)) return ApiStandIn.fail(400, "圈子不存在");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject post : posts.values()) if (post.getAsJsonArray("circles").contains(new JsonPrimitive(circleId))) all.add(post);
        return pageOf(all, p);
    }

    private ApiStandIn.Reply userDynamic(Map<String, String> p) {
        Long userId = ApiStandIn.lng(p, "userId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject post : posts.values()) if (userId != null && userId == ApiStandIn.lng(post, "userId")) all.add(post);
        return pageOf(all, p);
    }

    private ApiStandIn.Reply dynamicDetail(Map<String, String> p) {
        JsonObject post = posts.get(ApiStandIn.lng(p, "themeId"));
        if (post == null) return ApiStandIn.fail(404, "动态不存在");
        JsonObject theme = postView(post, viewer(p));
        JsonArray images = new JsonArray();
        for (JsonElement i : post.getAsJsonArray("img")) {
            JsonObject o = new JsonObject();
            o.add("imgUrl", i.getAsJsonObject().get("imgUrl"));
            images.add(o);
        }
        theme.add("img", images);
        JsonArray cs = new JsonArray();
        for (JsonObject c : circleList(post, false)) cs.add(c);
        theme.add("circle", cs);
        JsonArray vos = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            long uid = ApiStandIn.lng(c, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("id", ApiStandIn.lng(c, "id"));
            o.addProperty("userId", uid);
            o.addProperty("name", name(uid));
            o.addProperty("avatar", header(uid));
            o.add("createTime", c.get("createTime"));
            o.add("content", c.get("content"));
            o.addProperty("likeCount", 0);
            o.addProperty("likeStatus", false);
            JsonArray replays = new JsonArray();
            for (JsonElement r : c.getAsJsonArray("replies")) {
                JsonObject reply = r.getAsJsonObject();
                JsonObject ro = new JsonObject();
                ro.addProperty("name", name(ApiStandIn.lng(reply, "userId")));
                ro.addProperty("targetName", name(ApiStandIn.lng(reply, "targetUserId")));
                ro.add("content", reply.get("content"));
                replays.add(ro);
            }
            o.add("replays", replays);
            vos.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("themeResponse", theme);
        out.put("commentResponseVos", vos);
        return ApiStandIn.ok(out);
    }

    private ApiStandIn.Reply replyDetail(Map<String, String> p) {
        JsonObject comment = comments.get(ApiStandIn.lng(p, "parentId"));
        if (comment == null || !comment.has("replies")) return ApiStandIn.fail(404, "评论不存在");
        long uid = ApiStandIn.lng(comment, "userId");
        JsonObject head = new JsonObject();
        head.addProperty("userId", uid);
        head.addProperty("name", name(uid));
        head.addProperty("avatar", header(uid));
        head.add("content", comment.get("content"));
        head.addProperty("likeCount", 0);
        head.add("createTime", comment.get("createTime"));
        head.addProperty("likeStatus", false);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement r : comment.getAsJsonArray("replies")) {
            JsonObject reply = r.getAsJsonObject();
            long from = ApiStandIn.lng(reply, "userId"), to = ApiStandIn.lng(reply, "targetUserId");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "content", "userId", "targetUserId", "parentId", "createTime", "themeId"}) o.add(k, reply.get(k));
            o.addProperty("name", name(from));
            o.addProperty("avatar", header(from));
            o.addProperty("targetName", name(to));
            o.addProperty("likeCount", 0);
            o.addProperty("likeStatus", false);
            replies.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("comment", head);
        out.put("commentList", ApiStandIn.page(replies, p));
        return ApiStandIn.ok(out);
    }

    /** Sets the viewer's like of a post to likeStatus; answers the new like count. */
    private ApiStandIn.Reply like(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        Long themeId = ApiStandIn.lng(p, "themeId");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        if (themeId == null || !posts.containsKey(themeId)) return ApiStandIn.fail(404, "动态不存在");
        String key = ApiStandIn.lng(u, "id") + "|" + themeId;
        if (Boolean.parseBoolean(p.get("likeStatus"))) likes.putIfAbsent(key, api.clock.millis());
        else likes.remove(key);
        return ApiStandIn.ok(likeCount(themeId));
    }

    private ApiStandIn.Reply report(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return ApiStandIn.fail(400, "请填写举报原因");
        if ("0".equals(p.get("type")) && !posts.containsKey(ApiStandIn.lng(p, "targetId"))) return ApiStandIn.fail(404, "动态不存在");
        Map<String, String> r = new LinkedHashMap<>();
        r.put("type", p.get("type"));
        r.put("targetId", p.get("targetId"));
        r.put("content", content);
        r.put("uid", String.valueOf(ApiStandIn.lng(u, "id")));
        reports.add(r);
        return ApiStandIn.ok(null);
    }

    /** What happened to the viewer's posts: 567 comments on them and replies to the viewer, 568 likes by others. */
    private ApiStandIn.Reply messages(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        int type = ApiStandIn.num(p, "type", 567);
        List<JsonObject> out = inbox(uid, type);
        seen.put(uid + "|" + type, out.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", ApiStandIn.page(out, p));
        page.put("total", out.size());
        return ApiStandIn.ok(page);
    }

    private List<JsonObject> inbox(long uid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            long themeId = ApiStandIn.lng(post, "themeId");
            boolean mine = ApiStandIn.lng(post, "userId") == uid;
            JsonArray img = post.getAsJsonArray("img");
            String themeImg = img.size() == 0 ? null : ApiStandIn.str(img.get(0).getAsJsonObject(), "imgUrl");
            if (type == 568) {
                if (!mine) continue;
                for (Map.Entry<String, Long> like : likes.entrySet()) {
                    long from = Long.parseLong(like.getKey().substring(0, like.getKey().indexOf('|')));
                    if (!like.getKey().endsWith("|" + themeId) || from == uid) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name(from));
                    o.addProperty("avatarUrl", header(from));
                    o.addProperty("userId", from);
                    o.addProperty("themeImg", themeImg);
                    o.add("themeContent", post.get("content"));
                    o.addProperty("themeId", themeId);
                    o.addProperty("createTime", String.valueOf(like.getValue()));
                    out.add(o);
                }
                continue;
            }
            for (JsonElement e : post.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                if (mine && ApiStandIn.lng(c, "userId") != uid) items.add(c);
                for (JsonElement r : c.getAsJsonArray("replies"))
                    if (ApiStandIn.lng(r.getAsJsonObject(), "targetUserId") == uid && ApiStandIn.lng(r.getAsJsonObject(), "userId") != uid) items.add(r.getAsJsonObject());
                for (JsonObject item : items) {
                    long from = ApiStandIn.lng(item, "userId");
                    JsonObject o = new JsonObject();
                    o.addProperty("id", ApiStandIn.lng(item, "id"));
                    o.addProperty("name", name(from));
                    o.addProperty("avatar", header(from));
                    o.addProperty("userId", from);
                    o.addProperty("commentId", ApiStandIn.lng(c, "id"));
                    o.addProperty("parentId", item == c ? 0 : ApiStandIn.lng(c, "id"));
                    o.add("content", item.get("content"));
                    o.addProperty("themeImg", themeImg);
                    o.add("themeContent", post.get("content"));
                    o.addProperty("themeId", themeId);
                    o.add("createTime", item.get("createTime"));
                    out.add(o);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(ApiStandIn.str(o, "createTime"))).reversed());
        return out;
    }

    // ---- the message centre's counts, the square's post lists, danmakus and feedback replies

    /** How many messages of each kind ("uid|type") the user has already listed. */
    private final Map<String, Integer> seen = new LinkedHashMap<>();
    /** Danmakus by id: petId, uid, content, color, time, type. */
    final Map<Long, Map<String, String>> danmakus = new LinkedHashMap<>();
    /** Likes ("id|uid|0") and reports ("id|uid|1"): each once a user. */
    private final Map<String, String> danmakuActions = new LinkedHashMap<>();

    private ApiStandIn.Reply msgStatus(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        long uid = ApiStandIn.lng(u, "id");
        Map<String, Object> o = new LinkedHashMap<>();
        int unread = 0, count = 0;
        for (JsonObject f : feedback(uid)) {
            count++;
            if (f.has("replyContent") && !f.get("read").getAsBoolean()) unread++;
        }
        o.put("adviceUnread", unread);
        o.put("adviceCount", count);
        o.put("commentReplayTotal", inbox(uid, 567).size() - seen.getOrDefault(uid + "|567", 0));
        o.put("userLikeTotal", inbox(uid, 568).size() - seen.getOrDefault(uid + "|568", 0));
        return ApiStandIn.ok(o);
    }

    private ApiStandIn.Reply dynamicList(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>(posts.values());
        if (ApiStandIn.num(p, "type", 0) != 1) return pageOf(all, p);
        all.sort(Comparator.comparing((JsonObject o) -> ApiStandIn.str(o, "createTime")).reversed());
        all.sort(Comparator.comparing((JsonObject o) -> likeCount(ApiStandIn.lng(o, "themeId"))).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject post : ApiStandIn.page(all, p)) views.add(postView(post, viewer(p)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", views);
        out.put("total", all.size());
        return ApiStandIn.ok(out);
    }

    /** A new post of the user: content, circleIds and imgs (the pictures' upload keys), comma-separated. */
    private ApiStandIn.Reply release(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return ApiStandIn.fail(400, "内容不能为空");
        JsonArray cs = new JsonArray();
        for (String id : p.getOrDefault("circleIds", "").split(",")) if (!id.isEmpty()) cs.add(Long.parseLong(id));
        if (cs.size() > 3) return ApiStandIn.fail(400, "最多选择三个圈子");
        JsonArray img = new JsonArray();
        for (String key : p.getOrDefault("imgs", "").split(",")) {
            if (key.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", "/res/" + key);
            img.add(o);
        }
        long themeId = posts.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        JsonObject post = new JsonObject();
        post.addProperty("themeId", themeId);
        post.addProperty("userId", ApiStandIn.lng(u, "id"));
        post.addProperty("content", content);
        post.addProperty("createTime", String.valueOf(api.clock.millis()));
        post.add("img", img);
        post.add("circles", cs);
        post.add("comments", new JsonArray());
        posts.put(themeId, post);
        return ApiStandIn.ok(themeId);
    }

    private ApiStandIn.Reply sendDanmu(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) return ApiStandIn.fail(400, "内容不能为空");
        Long petId = ApiStandIn.lng(p, "petId");
        if (petId == null || !api.pets.containsKey(petId)) return ApiStandIn.fail(400, "宠物不存在");
        if (ApiStandIn.num(p, "type", 0) == 1 && ApiStandIn.lng(u, "vip") != 1) return ApiStandIn.fail(403, "非会员");
        synchronized (danmakus) {
            long id = danmakus.size() + 1;
            Map<String, String> d = new LinkedHashMap<>(p);
            d.put("uid", String.valueOf(ApiStandIn.lng(u, "id")));
            danmakus.put(id, d);
            return ApiStandIn.ok(id);
        }
    }

    private ApiStandIn.Reply danmuAction(Map<String, String> p) {
        JsonObject u = api.user(p, "uid");
        if (u == null) return ApiStandIn.fail(401, "请先登录");
        Long id = ApiStandIn.lng(p, "id");
        String type = p.get("type");
        if (id == null || !danmakus.containsKey(id)) return ApiStandIn.fail(404, "弹幕不存在");
        if (!"0".equals(type) && !"1".equals(type)) return ApiStandIn.fail(400, "type");
        String key = id + "|" + ApiStandIn.lng(u, "id") + "|" + type;
        if (danmakuActions.containsKey(key)) return ApiStandIn.fail(400, "0".equals(type) ? "已点赞" : "已举报");
        danmakuActions.put(key, type);
        return ApiStandIn.ok(null);
    }

    /** Feedback the users sent (feedback/feedback), after the seed's; none has a reply yet. */
    private final JsonArray sent = new JsonArray();

    private List<JsonObject> feedback(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("feedback"))
            if (ApiStandIn.lng(e.getAsJsonObject(), "userId") == uid) out.add(e.getAsJsonObject());
        for (JsonElement e : sent)
            if (ApiStandIn.lng(e.getAsJsonObject(), "userId") == uid) out.add(e.getAsJsonObject());
        return out;
    }

    private ApiStandIn.Reply sendFeedback(Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) return ApiStandIn.fail(400, "content required");
        JsonObject f = new JsonObject();
        f.addProperty("userId", ApiStandIn.lng(p, "uid"));
        f.addProperty("advice", content);
        f.addProperty("read", false);
        sent.add(f);
        return ApiStandIn.ok(String.valueOf(sent.size()));
    }

    private ApiStandIn.Reply feedbackNoRead(Map<String, String> p) {
        Long uid = viewer(p);
        int n = 0;
        for (JsonObject f : feedback(uid == null ? 0 : uid)) if (f.has("replyContent") && !f.get("read").getAsBoolean()) n++;
        return ApiStandIn.ok(n);
    }

    private ApiStandIn.Reply feedbackReplies(Map<String, String> p) {
        Long uid = viewer(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback(uid == null ? 0 : uid)) {
            JsonObject o = new JsonObject();
            o.add("advice", f.get("advice"));
            o.add("replyContent", f.get("replyContent"));
            o.add("replytime", f.get("replytime"));
            out.add(o);
            f.addProperty("read", true);
        }
        return ApiStandIn.ok(out);
    }
}
