/*
 * Part of the server stand-in (see StubServer): the consult area — questions (zixuns) with their
 * invited experts, followers and unread marks; answers (huidas) with replies, likes, edit and
 * delete; 问小查's search; experts, users, follows and user pages. The seed is consult.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsultApi {

    static void register(StubServer s) {
        s.seed("consult.json");

        // type 1: all questions, sort 1 newest, 2 most answered; type 2: mine (asked, invited, followed)
        s.get("/zixuns/all", req -> {
            String me = me(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.db.list("zixuns")) {
                JsonObject z = e.getAsJsonObject();
                if (req.param("type", "1").equals("1") || !tubiao(z, me).isEmpty()) list.add(z);
            }
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject z) -> z.get("createTime").getAsString()).reversed();
            list.sort("2".equals(req.param("sort")) ? Comparator.comparing((JsonObject z) -> answers(s, z)).reversed().thenComparing(newest) : newest);
            JsonArray out = new JsonArray();
            for (JsonElement e : FindApi.page(list, req.intParam("currentpage", 1))) {
                JsonObject z = e.getAsJsonObject();
                JsonObject o = hot(s, z);
                if (req.param("type", "1").equals("2")) {
                    o.addProperty("tubiao", tubiao(z, me));
                    o.addProperty("isRead", !FindApi.in(z, "unread", me));
                }
                out.add(o);
            }
            return StubServer.ok(out);
        });

        // how many of my questions have something unread
        s.get("/zixuns/index", req -> {
            String me = me(req);
            int n = 0;
            for (JsonElement e : s.db.list("zixuns")) {
                JsonObject z = e.getAsJsonObject();
                if (!tubiao(z, me).isEmpty() && FindApi.in(z, "unread", me)) n++;
            }
            return StubServer.ok(String.valueOf(n));
        });

        s.post("/zixuns/upload", req -> {
            Map.Entry<String, byte[]> file = req.files.get("file22");
            if (req.user() == null) return StubServer.error("未登录");
            if (file == null || file.getValue().length == 0) return StubServer.error("没有上传的图片");
            JsonObject url = new JsonObject();
            url.addProperty("url", FileApi.store(s, file));
            return StubServer.ok(url);
        });

        s.post("/zixuns/add", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject z = new JsonObject();
            z.addProperty("createPerson", user.get("_id").getAsString());
            z.addProperty("createTime", FindApi.now());
            z.add("followers", new JsonArray());
            String bad = fill(s, z, req);
            if (bad != null) return StubServer.error(bad);
            z.add("unread", z.get("yaoqings").deepCopy());
            return StubServer.ok(hot(s, s.db.insert("zixuns", z)));
        });

        s.post("/zixuns/update", req -> {
            JsonObject z = s.db.find("zixuns", req.param("id", ""));
            if (z == null) return StubServer.error("咨询不存在");
            if (!z.get("createPerson").getAsString().equals(me(req))) return StubServer.error("只能编辑自己的咨询");
            String bad = fill(s, z, req);
            return bad != null ? StubServer.error(bad) : StubServer.ok(hot(s, z));
        });

        // 问小查: the documents whose title or keywords share a word with the question
        s.get("/zixuns/search", req -> {
            String wenti = req.param("wenti", "").trim();
            if (wenti.isEmpty()) return StubServer.error("问题不能为空");
            Set<String> words = FindApi.words(wenti + req.param("miaoshu", ""));
            JsonArray huidas = new JsonArray();
            for (JsonElement e : s.db.list("xiaocha")) {
                JsonObject d = e.getAsJsonObject();
                if (FindApi.matches(d.get("wzbt").getAsString() + d.get("gjc").getAsString(), words)) huidas.add(d);
            }
            JsonObject out = new JsonObject();
            out.addProperty("wenti", wenti);
            out.add("huidas", huidas);
            return StubServer.ok(out);
        });

        // questions already asked that share a word with this one
        s.get("/zixuns/relate", req -> {
            Set<String> words = FindApi.words(req.param("wenti", ""));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.list("zixuns")) {
                if (FindApi.matches(e.getAsJsonObject().get("wenti").getAsString(), words)) out.add(hot(s, e.getAsJsonObject()));
            }
            return StubServer.ok(out);
        });

        // one question; reading it clears its unread mark for the reader
        s.get("/zixuns/byid", req -> {
            JsonObject z = s.db.find("zixuns", req.param("id", ""));
            if (z == null) return StubServer.error("咨询不存在");
            String me = me(req);
            z.getAsJsonArray("unread").remove(new JsonPrimitive(me));
            JsonObject o = hot(s, z);
            o.addProperty("isGuanzhu", FindApi.in(z, "followers", me));
            o.add("yaoqings", yaoqings(s, z));
            return StubServer.ok(o);
        });

        s.get("/zixuns/wenda", req -> {
            JsonObject z = s.db.find("zixuns", req.param("zyid", ""));
            if (z == null) return StubServer.error("咨询不存在");
            if (req.user() == null) return StubServer.error("未登录");
            return StubServer.ok(FindApi.toggle(z, "followers", me(req)) ? "1" : "0");
        });

        // answers of a question: sort 1 oldest first, 2 most liked, 3 newest first
        s.get("/huidas/byzy", req -> {
            JsonObject z = s.db.find("zixuns", req.param("zyid", ""));
            if (z == null) return StubServer.error("咨询不存在");
            Comparator<JsonObject> oldest = Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString());
            Comparator<JsonObject> order = "2".equals(req.param("sort")) ? Comparator.comparing((JsonObject c) -> c.getAsJsonArray("likes").size()).reversed().thenComparing(oldest)
                    : "3".equals(req.param("sort")) ? oldest.reversed() : oldest;
            return StubServer.ok(FindApi.comments(s, "huidas", z.get("_id").getAsString(), order, req.user(), z.getAsJsonArray("yaoqings")));
        });

        // an answer (sjpl empty) marks the question unread for its asker and followers
        s.post("/huidas/add", req -> {
            JsonObject z = s.db.find("zixuns", req.param("zyid", ""));
            if (z == null) return StubServer.error("咨询不存在");
            JsonObject result = FindApi.post(s, req, "huidas");
            if (result.get("result").getAsString().equals("success") && req.param("sjpl", "").isEmpty()) {
                z.addProperty("lastUpdateTime", FindApi.now());
                List<JsonElement> readers = new ArrayList<>();
                readers.add(z.get("createPerson"));
                for (JsonElement f : z.getAsJsonArray("followers")) readers.add(f);
                for (JsonElement r : readers) {
                    if (!r.getAsString().equals(me(req)) && !z.getAsJsonArray("unread").contains(r)) z.getAsJsonArray("unread").add(r);
                }
            }
            return result;
        });

        s.put("/huidas/{id}", req -> {
            JsonObject h = own(s, req);
            if (h == null) return StubServer.error("只能修改自己的回答");
            JsonElement plnr = req.json().getAsJsonObject().get("plnr");
            if (plnr == null || plnr.getAsString().trim().isEmpty()) return StubServer.error("评论内容不能为空");
            h.addProperty("plnr", plnr.getAsString().trim());
            return StubServer.ok(h.get("_id"));
        });

        s.delete("/huidas/{id}", req -> {
            JsonObject h = own(s, req);
            if (h == null) return StubServer.error("只能删除自己的回答");
            for (JsonObject r : s.db.where("huidas", "sjpl", h.get("_id").getAsString())) s.db.remove("huidas", r.get("_id").getAsString());
            s.db.remove("huidas", h.get("_id").getAsString());
            return StubServer.ok(h.get("_id"));
        });

        s.get("/experts/all", req -> StubServer.ok(FindApi.grouped(users(s, req, true, null))));

        s.get("/experts/invite", req -> StubServer.ok(FindApi.grouped(users(s, req, true, null))));

        s.get("/users/list", req -> StubServer.ok(FindApi.grouped(users(s, req, false, true))));

        s.get("/users/nofollow", req -> StubServer.ok(FindApi.grouped(users(s, req, false, false))));

        s.get("/users/nofollow/search", req -> {
            String keyword = req.param("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : users(s, req, false, false)) {
                if (p.get("name").getAsString().contains(keyword) || p.get("organization").getAsString().contains(keyword)) found.add(p);
            }
            return StubServer.ok(FindApi.grouped(found));
        });

        s.get("/follows/follow", req -> {
            String me = me(req);
            String id = req.param("userId", "");
            if (req.user() == null) return StubServer.error("未登录");
            if (s.db.find("users", id) == null || id.equals(me)) return StubServer.error("不能关注该用户");
            for (JsonObject f : s.db.where("follows", "from", me)) {
                if (f.get("to").getAsString().equals(id)) {
                    s.db.remove("follows", f.get("_id").getAsString());
                    return StubServer.ok("0");
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("from", me);
            f.addProperty("to", id);
            s.db.insert("follows", f);
            return StubServer.ok("1");
        });

        s.get("/users/info", req -> {
            String id = req.param("userId", "");
            if (s.db.find("users", id) == null) return StubServer.error("用户不存在");
            JsonObject o = new JsonObject();
            o.add("person", FindApi.person(s, id));
            int likes = 0;
            for (JsonObject h : s.db.where("huidas", "createPerson", id)) likes += h.getAsJsonArray("likes").size();
            o.addProperty("likes", likes);
            o.addProperty("follows", s.db.where("follows", "from", id).size());
            o.addProperty("fans", s.db.where("follows", "to", id).size());
            o.addProperty("answers", answered(s, id).size());
            o.addProperty("consults", s.db.where("zixuns", "createPerson", id).size());
            o.addProperty("isgz", follows(s, me(req), id));
            return StubServer.ok(o);
        });

        s.get("/zixuns/byuser", req -> StubServer.ok(zixunInfos(s, s.db.where("zixuns", "createPerson", req.param("userId", "")), req)));

        s.get("/huidas/byuser", req -> StubServer.ok(zixunInfos(s, answered(s, req.param("userId", "")), req)));
    }

    static String me(Req req) {
        JsonObject user = req.user();
        return user == null ? "" : user.get("_id").getAsString();
    }

    /** 1 asked by me, 2 I am invited, 3 I follow it; "" none of these. */
    static String tubiao(JsonObject z, String me) {
        if (z.get("createPerson").getAsString().equals(me)) return "1";
        if (FindApi.in(z, "yaoqings", me)) return "2";
        if (FindApi.in(z, "followers", me)) return "3";
        return "";
    }

    static int answers(StubServer s, JsonObject z) {
        int n = 0;
        for (JsonObject h : s.db.where("huidas", "zyid", z.get("_id").getAsString())) {
            if (h.get("sjpl").getAsString().isEmpty()) n++;
        }
        return n;
    }

    /** A question as the app's ConsultHotBean. */
    static JsonObject hot(StubServer s, JsonObject z) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_id", "wenti", "miaoshu", "fmtpstr", "createTime"}) o.add(k, z.get(k));
        o.addProperty("fmtp", z.get("fmtpstr").getAsString());
        o.addProperty("lastUpdateTime", z.has("lastUpdateTime") ? z.get("lastUpdateTime").getAsString() : z.get("createTime").getAsString());
        o.addProperty("comments", answers(s, z));
        o.add("createPerson", FindApi.person(s, z.get("createPerson").getAsString()));
        return o;
    }

    /** The question's invitees as the app's YaoqingsBean (ZixunInfo, AnswerDetailBean). */
    static JsonArray yaoqings(StubServer s, JsonObject z) {
        JsonArray out = new JsonArray();
        for (JsonElement id : z.getAsJsonArray("yaoqings")) {
            JsonObject p = FindApi.person(s, id.getAsString());
            JsonObject y = new JsonObject();
            y.add("_id", id);
            y.add("isExpert", p.get("isExpert"));
            y.add("portrait", p.get("portrait"));
            y.add("invitePerson", p);
            out.add(y);
        }
        return out;
    }

    /** Sets title, description, cover and invitees (at most 3) from the form; an error text or null. */
    static String fill(StubServer s, JsonObject z, Req req) {
        String wenti = req.param("wenti", "").trim();
        if (wenti.isEmpty()) return "问题不能为空";
        String miaoshu = req.param("miaoshu", "");
        z.addProperty("wenti", wenti);
        z.addProperty("miaoshu", miaoshu);
        Matcher img = Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(miaoshu);
        z.addProperty("fmtpstr", img.find() ? img.group(1) : "");
        if (req.param("invites") != null || !z.has("yaoqings")) {
            JsonArray yaoqings = new JsonArray();
            for (String id : req.param("invites", "").split(",")) {
                JsonPrimitive p = new JsonPrimitive(id.trim());
                if (s.db.find("users", id.trim()) != null && !yaoqings.contains(p)) yaoqings.add(p);
            }
            if (yaoqings.size() > 3) return "最多邀请3人回答";
            z.add("yaoqings", yaoqings);
        }
        return null;
    }

    static JsonObject own(StubServer s, Req req) {
        JsonObject h = s.db.find("huidas", req.var("id"));
        return h != null && h.get("createPerson").getAsString().equals(me(req)) ? h : null;
    }

    static boolean follows(StubServer s, String from, String to) {
        for (JsonObject f : s.db.where("follows", "from", from)) {
            if (f.get("to").getAsString().equals(to)) return true;
        }
        return false;
    }

    /** Users as the app's AttentionInfoBean: experts only, or those I follow (true) / don't (false). */
    static List<JsonObject> users(StubServer s, Req req, boolean experts, Boolean followed) {
        String me = me(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list("users")) {
            String id = e.getAsJsonObject().get("_id").getAsString();
            JsonObject p = FindApi.person(s, id);
            boolean gz = follows(s, me, id);
            if (id.equals(me) || (experts && !p.get("isExpert").getAsBoolean()) || (followed != null && followed != gz)) continue;
            p.addProperty("isgz", gz);
            p.addProperty("eachOther", gz && follows(s, id, me));
            p.addProperty("show", true);
            out.add(p);
        }
        return out;
    }

    /** The questions the user answered, newest first. */
    static List<JsonObject> answered(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : s.db.where("huidas", "createPerson", userId)) {
            JsonObject z = s.db.find("zixuns", h.get("zyid").getAsString());
            if (z != null && h.get("sjpl").getAsString().isEmpty() && !out.contains(z)) out.add(z);
        }
        return out;
    }

    /** A page of questions as the app's ZixunInfo; likes counts the question's followers. */
    static JsonArray zixunInfos(StubServer s, List<JsonObject> list, Req req) {
        list.sort(Comparator.comparing((JsonObject z) -> z.get("createTime").getAsString()).reversed());
        JsonArray out = new JsonArray();
        for (JsonElement e : FindApi.page(list, req.intParam("currentpage", 1))) {
            JsonObject z = e.getAsJsonObject();
            JsonObject o = hot(s, z);
            o.remove("createPerson");
            o.addProperty("likes", z.getAsJsonArray("followers").size());
            o.add("yaoqings", yaoqings(s, z));
            out.add(o);
        }
        return out;
    }
}
