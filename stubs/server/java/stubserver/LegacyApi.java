/*
 * Part of the server stand-in (see StubServer): the older forum, info and lecture-hall screens —
 * forum posts (blogs) and their comments, the special topics of types 2…4 with likes, collects,
 * views and comments, and the law categories with their documents. The seed is legacy.json.
 * Comments carry sourceType 1 (a forum post) or 2 (a special topic).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the forum-post, special-topic, comment, like and collect, and law-document routes on
 * the given server after seeding its store from legacy.json. All comments sit in one collection,
 * legacyComments, and are matched to their target by sourceId together with sourceType; comments()
 * does this matching for the hot ranking, the topic comment counts and the comment list. mark()
 * serves all four like and collect routes by adding or removing the user's id in the likedBy or
 * collectedBy array of a comment or topic. blog() and person() shape stored records into the JSON
 * the routes return.
 */
public class LegacyApi {

    static void register(StubServer s) {
        s.seed("legacy.json");

        // getType 1: newest first; 2 (hot): most commented first
        s.get("/blogs/get", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            List<JsonObject> list = all(s, "blogs");
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject b) -> str(b, "createTime")).reversed();
            list.sort("2".equals(req.param("getType")) ? Comparator.comparing((JsonObject b) -> comments(s, "1", str(b, "_id")).size())
                    .reversed().thenComparing(newest) : newest);
            JsonArray out = new JsonArray();
            for (JsonObject b : list) out.add(blog(s, b));
            return StubServer.ok(out);
        });

        // JSON body {title, content} (SendDynamicActivity) or the form of RetrofitService.sendDysnamic
        s.post("/blogs/addblog", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String title = req.param("title");
            String content = req.param("content");
            if (title == null && req.body().trim().startsWith("{")) {
                JsonObject json = req.json().getAsJsonObject();
                title = json.has("title") ? json.get("title").getAsString() : null;
                content = json.has("content") ? json.get("content").getAsString() : null;
            }
            if (title == null || title.trim().isEmpty()) return StubServer.error("请输入标题");
            JsonObject b = new JsonObject();
            b.addProperty("title", title.trim());
            b.addProperty("content", content == null ? "" : content.trim());
            b.addProperty("createPerson", str(user, "_id"));
            b.addProperty("createTime", Instant.now().toString());
            b.add("imageList", new JsonArray());
            return StubServer.ok(blog(s, s.db.insert("blogs", b)));
        });

        s.get("/blogs/search", req -> {
            String keyword = req.param("keyword", "").trim();
            JsonArray out = new JsonArray();
            for (JsonObject b : all(s, "blogs")) {
                if (!keyword.isEmpty() && (str(b, "title") + str(b, "content")).contains(keyword)) out.add(blog(s, b));
            }
            return StubServer.ok(out);
        });

        // types 2 and 3 as the app's ForumMenuInfo, type 4 (疑例) as YilieInfo with my like and collect
        s.get("/specialtopics/infotype/{type}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String me = str(user, "_id");
            JsonArray out = new JsonArray();
            for (JsonObject t : s.db.where("specialtopics", "infotype", req.var("type"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"_id", "title", "keyword", "description", "createTime"}) o.add(k, t.get(k));
                o.add("createPerson", person(s, str(t, "createPerson")));
                if (t.has("likedBy")) {
                    o.addProperty("likes", t.getAsJsonArray("likedBy").size());
                    o.addProperty("isLiked", has(t, "likedBy", me));
                    o.addProperty("collections", t.getAsJsonArray("collectedBy").size());
                    o.addProperty("coled", has(t, "collectedBy", me));
                    o.add("views", t.get("views"));
                    o.addProperty("comments", comments(s, "2", str(t, "_id")).size());
                }
                out.add(o);
            }
            return StubServer.ok(out);
        });

        s.get("/specialtopics/detail/{id}", req -> {
            JsonObject t = s.db.find("specialtopics", req.var("id"));
            if (t == null) return StubServer.error("专题不存在");
            JsonObject o = new JsonObject();
            o.add("_id", t.get("_id"));
            o.add("title", t.get("title"));
            o.add("description", t.get("description"));
            return StubServer.ok(o);
        });

        s.get("/specialtopics/view/{id}", req -> {
            JsonObject t = s.db.find("specialtopics", req.var("id"));
            if (t == null || !t.has("views")) return StubServer.error("专题不存在");
            t.addProperty("views", t.get("views").getAsInt() + 1);
            return StubServer.ok(t.get("views"));
        });

        // newest first; each comment in both shapes the app parses (CommentInfo and CommentHomeInfo)
        s.get("/specialtopics/comments", req -> {
            JsonObject user = req.user();
            String me = user == null ? "" : str(user, "_id");
            List<JsonObject> list = comments(s, req.param("sourceType", ""), req.param("sourceId", ""));
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : list) {
                JsonObject p = person(s, str(c, "createPerson"));
                JsonObject o = new JsonObject();
                o.add("_id", c.get("_id"));
                o.add("content", c.get("content"));
                o.add("createTime", c.get("createTime"));
                o.addProperty("likeCount", c.getAsJsonArray("likedBy").size());
                o.addProperty("isLiked", has(c, "likedBy", me));
                o.add("commentor", p);
                o.add("name", p.get("name"));
                o.add("info", c.get("content"));
                o.addProperty("date", str(c, "createTime").substring(0, 10));
                o.add("address", p.get("address"));
                o.addProperty("sexType", "女".equals(str(p, "sex")) ? 2 : 1);
                out.add(o);
            }
            return StubServer.ok(out);
        });

        s.post("/specialtopics/comments/add", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String sourceType = req.param("sourceType", "");
            String sourceId = req.param("sourceId", "");
            String content = req.param("content", "").trim();
            if (s.db.find(sourceType.equals("1") ? "blogs" : "specialtopics", sourceId) == null) return StubServer.error("评论对象不存在");
            if (content.isEmpty()) return StubServer.error("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("sourceId", sourceId);
            c.addProperty("sourceType", sourceType);
            c.addProperty("content", content);
            c.addProperty("createPerson", str(user, "_id"));
            c.addProperty("createTime", Instant.now().toString());
            c.add("likedBy", new JsonArray());
            return StubServer.ok(s.db.insert("legacyComments", c).get("_id"));
        });

        // {target} 1: a comment, 2: a special topic
        s.get("/likes/like/{sourceType}/{target}/{id}", req -> mark(s, req, "likedBy", true));
        s.get("/likes/dislike/{sourceType}/{target}/{id}", req -> mark(s, req, "likedBy", false));
        s.get("/likes/collect/{sourceType}/{id}", req -> mark(s, req, "collectedBy", true));
        s.get("/likes/discollect/{sourceType}/{id}", req -> mark(s, req, "collectedBy", false));

        s.get("/laws/categories", req -> StubServer.ok(s.db.list("lawCategories")));

        s.get("/laws/categories/{index}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject d : s.db.where("lawDocs", "category", req.var("index"))) {
                JsonObject o = d.deepCopy();
                o.add("createPerson", person(s, str(d, "createPerson")));
                out.add(o);
            }
            return StubServer.ok(out);
        });
    }

    /** Adds (on) or removes the user from the object's array field; an error if it was already so. */
    static JsonObject mark(StubServer s, Req req, String field, boolean on) {
        JsonObject user = req.user();
        if (user == null) return StubServer.error("未登录");
        JsonObject o = "1".equals(req.var("target")) ? s.db.find("legacyComments", req.var("id")) : s.db.find("specialtopics", req.var("id"));
        if (o == null || !o.has(field)) return StubServer.error("对象不存在");
        JsonPrimitive me = new JsonPrimitive(str(user, "_id"));
        JsonArray set = o.getAsJsonArray(field);
        if (set.contains(me) == on) return StubServer.error(on ? "已经操作过了" : "还没有操作过");
        if (on) set.add(me);
        else set.remove(me);
        return StubServer.ok(set.size());
    }

    static JsonObject blog(StubServer s, JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_id", "title", "content", "imageList"}) o.add(k, b.get(k));
        o.addProperty("createTime", str(b, "createTime").substring(0, 16).replace('T', ' '));
        o.add("createPerson", person(s, str(b, "createPerson")));
        return o;
    }

    /** Name, sex, city (address) and portrait of a user. */
    static JsonObject person(StubServer s, String id) {
        JsonObject u = s.db.find("users", id);
        JsonObject p = s.db.find("profiles", id);
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("name", u == null ? "" : str(u, "name"));
        o.addProperty("address", u == null ? "" : str(u, "location"));
        o.addProperty("sex", p == null ? "" : str(p, "sex"));
        o.add("portrait", u != null && u.has("portrait") ? u.get("portrait") : new JsonObject());
        return o;
    }

    static List<JsonObject> comments(StubServer s, String sourceType, String sourceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.db.where("legacyComments", "sourceId", sourceId)) {
            if (str(c, "sourceType").equals(sourceType)) out.add(c);
        }
        return out;
    }

    static List<JsonObject> all(StubServer s, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean has(JsonObject o, String field, String id) {
        return o.getAsJsonArray(field).contains(new JsonPrimitive(id));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
