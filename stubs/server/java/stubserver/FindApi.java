/*
 * Part of the server stand-in (see StubServer): the find area — articles (latest, hot sections,
 * lists, body, recommendations, in-text links), local articles, and the comments under articles
 * with their replies and likes. Also the helpers the consult part (ConsultApi) shares: users as
 * the app shows them, paging, toggles and word matching.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class FindApi {

    static final int PAGE = 10;
    /** What the app reads of an author or user. */
    static final List<String> PERSON = java.util.Arrays.asList("name", "organization", "portrait", "label", "sex",
            "grade", "isExpert", "expertise", "lastUpdateTime");

    static void register(StubServer s) {
        s.seed("find.json");

        // 最新 (sort 1: top first, then newest) or 热门 (sort 2: most read), ten a page
        s.get("/finds/page", req -> StubServer.ok(page(articles(s, req.param("sort", "1"), null),
                req.intParam("page", 1))));

        // three sections 政策动态, 查验经验, 查验周边, each with its first three articles
        s.get("/finds/index", req -> {
            JsonArray out = new JsonArray();
            for (String fl : new String[]{"1", "2", "3"}) {
                JsonObject section = new JsonObject();
                section.addProperty("fl", fl);
                JsonArray lists = new JsonArray();
                for (JsonObject a : articles(s, req.param("sort", "1"), fl)) {
                    if (lists.size() < 3) lists.add(a);
                }
                section.add("lists", lists);
                out.add(section);
            }
            return StubServer.ok(out);
        });

        s.get("/finds/list", req -> StubServer.ok(articles(s, req.param("sort", "1"), req.param("wzfl"))));

        s.get("/fxwds/api/index/page/{id}", req -> {
            JsonObject a = s.db.find("finds", req.var("id"));
            if (a == null) return StubServer.error("文章不存在");
            a.addProperty("views", a.get("views").getAsInt() + 1);
            return StubServer.ok(article(s, a));
        });

        // other articles of the same section
        s.get("/finds/recommend", req -> {
            JsonObject a = s.db.find("finds", req.param("id", ""));
            JsonArray out = new JsonArray();
            if (a == null) return StubServer.ok(out);
            for (JsonObject o : articles(s, "2", a.get("wzfl").getAsString())) {
                if (!o.get("_id").equals(a.get("_id")) && out.size() < 5) out.add(o);
            }
            return StubServer.ok(out);
        });

        // a link inside an article: another article (zylx fx), or a databank document's name
        s.get("/finds/content", req -> {
            String id = req.param("id", "");
            if ("fx".equals(req.param("zylx"))) {
                JsonObject a = s.db.find("finds", id);
                return a == null ? StubServer.error("文章不存在") : StubServer.ok(article(s, a));
            }
            JsonObject doc = s.db.find("databanks", id);
            if (doc == null) return StubServer.error("资源不存在");
            return StubServer.ok(doc.has("wzmc") ? doc.get("wzmc") : doc.get("wzbt"));
        });

        s.get("/locations/{location}", req -> {
            List<JsonObject> list = s.db.where("locations", "location", req.var("location"));
            list.sort(Comparator.comparing((JsonObject o) -> !o.get("top").getAsBoolean())
                    .thenComparing(o -> o.get("publishTime").getAsString(), Comparator.reverseOrder()));
            return StubServer.ok(page(list, req.intParam("page", 1)));
        });

        s.get("/locations/{location}/{id}", req -> {
            for (JsonObject o : s.db.where("locations", "location", req.var("location"))) {
                if (o.get("id").getAsString().equals(req.var("id"))) return StubServer.ok(o);
            }
            return StubServer.error("文章不存在");
        });

        // comments under an article, newest first, each with its replies
        s.get("/comments/byzy", req -> StubServer.ok(comments(s, "comments", req.param("zyid", ""),
                Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed(), req.user(), null)));

        // a comment (sjpl empty) or a reply to the comment sjpl
        s.post("/comments/add", req -> post(s, req, "comments"));

        // zylx 1: a comment, 2: an answer (ConsultApi's huidas)
        s.get("/comments/like", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject c = s.db.find("2".equals(req.param("zylx")) ? "huidas" : "comments", req.param("zyid", ""));
            if (c == null) return StubServer.error("评论不存在");
            toggle(c, "likes", user.get("_id").getAsString());
            return StubServer.ok(c.getAsJsonArray("likes").size());
        });
    }

    /** Adds a comment or reply (form zyid, plnr, sjpl) to the collection; the next read shows it. */
    static JsonObject post(StubServer s, Req req, String coll) {
        JsonObject user = req.user();
        if (user == null) return StubServer.error("未登录");
        String zyid = req.param("zyid", "");
        String plnr = req.param("plnr", "").trim();
        if (zyid.isEmpty()) return StubServer.error("资源不存在");
        if (plnr.isEmpty()) return StubServer.error("评论内容不能为空");
        String sjpl = req.param("sjpl", "");
        if (!sjpl.isEmpty() && s.db.find(coll, sjpl) == null) return StubServer.error("评论不存在");
        JsonObject c = new JsonObject();
        c.addProperty("zyid", zyid);
        c.addProperty("sjpl", sjpl);
        c.addProperty("plnr", plnr);
        c.addProperty("createPerson", user.get("_id").getAsString());
        c.addProperty("createTime", now());
        c.add("likes", new JsonArray());
        return StubServer.ok(s.db.insert(coll, c).get("_id"));
    }

    /** The comments (sjpl empty) of zyid as the app's HotCommentInfo, with their replies. */
    static JsonArray comments(StubServer s, String coll, String zyid, Comparator<JsonObject> order,
                              JsonObject user, JsonArray invited) {
        String me = user == null ? "" : user.get("_id").getAsString();
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.db.where(coll, "zyid", zyid)) {
            if (c.get("sjpl").getAsString().isEmpty()) top.add(c);
        }
        top.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject c : top) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : s.db.where(coll, "sjpl", c.get("_id").getAsString())) replies.add(comment(s, r, me));
            JsonObject o = comment(s, c, me);
            o.add("replyLists", replies);
            o.addProperty("comments", replies.size());
            o.addProperty("isInvite", invited != null && invited.contains(c.get("createPerson")));
            out.add(o);
        }
        return out;
    }

    static JsonObject comment(StubServer s, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        o.add("createPerson", person(s, c.get("createPerson").getAsString()));
        o.addProperty("createTimeStr", c.get("createTime").getAsString().substring(0, 16).replace('T', ' '));
        o.addProperty("likes", c.getAsJsonArray("likes").size());
        o.addProperty("isLiked", c.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(me)));
        o.addProperty("isReply", !c.get("sjpl").getAsString().isEmpty());
        return o;
    }

    /** Articles of one section (or all), sort 1 top first then newest, sort 2 most read. */
    static List<JsonObject> articles(StubServer s, String sort, String wzfl) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.db.list("finds")) {
            JsonObject a = e.getAsJsonObject();
            if (wzfl == null || a.get("wzfl").getAsString().equals(wzfl)) list.add(a);
        }
        if ("2".equals(sort)) {
            list.sort(Comparator.comparing((JsonObject a) -> a.get("views").getAsInt()).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject a) -> !a.get("isTop").getAsBoolean())
                    .thenComparing(a -> a.get("fbrq").getAsString(), Comparator.reverseOrder()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) out.add(article(s, a));
        return out;
    }

    static JsonObject article(StubServer s, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.add("createPerson", person(s, a.get("createPerson").getAsString()));
        return o;
    }

    /** A user as the app shows an author: the users entry with its profile (find.json) merged in. */
    static JsonObject person(StubServer s, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        JsonObject u = s.db.find("users", id);
        JsonObject p = s.db.find("profiles", id);
        for (JsonObject from : new JsonObject[]{u, p}) {
            if (from == null) continue;
            for (String k : from.keySet()) {
                if (PERSON.contains(k)) o.add(k, from.get(k).deepCopy());
            }
        }
        if (o.has("portrait") && !o.getAsJsonObject("portrait").has("small")) {
            o.getAsJsonObject("portrait").add("small", o.getAsJsonObject("portrait").get("original"));
        }
        if (!o.has("isExpert")) o.addProperty("isExpert", false);
        if (!o.has("label")) o.addProperty("label", "#");
        return o;
    }

    /** Flips whether the value is in the object's array field; returns the new state. */
    static boolean toggle(JsonObject o, String field, String value) {
        if (!o.has(field)) o.add(field, new JsonArray());
        JsonArray arr = o.getAsJsonArray(field);
        com.google.gson.JsonPrimitive v = new com.google.gson.JsonPrimitive(value);
        if (arr.remove(v)) return false;
        arr.add(v);
        return true;
    }

    static boolean in(JsonObject o, String field, String value) {
        return o.has(field) && o.getAsJsonArray(field).contains(new com.google.gson.JsonPrimitive(value));
    }

    static JsonArray page(List<JsonObject> list, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE; i < list.size() && out.size() < PAGE; i++) out.add(list.get(i));
        return out;
    }

    static String now() {
        return Instant.now().toString();
    }

    /** The two-character pieces of a text, the words a Chinese search matches on. */
    static Set<String> words(String text) {
        String t = text == null ? "" : text.replaceAll("<[^>]*>", "").replaceAll("[\\p{P}\\s]", "");
        Set<String> out = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= t.length(); i++) out.add(t.substring(i, i + 2));
        return out;
    }

    static boolean matches(String text, Set<String> words) {
        for (String w : words) {
            if (text != null && text.contains(w)) return true;
        }
        return false;
    }

    /** Users grouped by their label for the app's A–Z lists: [{label, lists}], "#" last. */
    static JsonArray grouped(List<JsonObject> persons) {
        TreeMap<String, JsonArray> groups = new TreeMap<>(Comparator.comparing((String l) -> l.equals("#")).thenComparing(l -> l));
        for (JsonObject p : persons) groups.computeIfAbsent(p.get("label").getAsString(), k -> new JsonArray()).add(p);
        JsonArray out = new JsonArray();
        for (String label : groups.keySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("label", label);
            g.add("lists", groups.get(label));
            out.add(g);
        }
        return out;
    }
}
