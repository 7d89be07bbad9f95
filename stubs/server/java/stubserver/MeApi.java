/*
 * Part of the server stand-in (see StubServer): the "me" page and messages, over the other areas'
 * records: the user's collects (CollectApi's "collects"), questions and answers (ConsultApi's
 * "zixuns" and "huidas", a question's "followers"), follows ("follows": from follows to), the likes
 * on the user's answers and article comments (their "likes"), the credits /scores/score adds
 * ("scores"); and its own: certificates, feedbacks, system notices ("experiences", read by the
 * users in "readBy"). A comment is read once it has "read"; a follow and a like are new until
 * marked ("read" on the follow, the liker in "likesRead" on the liked record).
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
import java.util.Map;
import java.util.TreeMap;

/**
 * Registers the me-page, collect, question, follow, credit, certificate, password, upload,
 * feedback and message routes after seeding me.json, building many answers on each request from
 * records other areas write. Read state is kept on the records themselves: comments(), likes(),
 * fans() and unreadNotices() count unread items by checking "read", "likesRead" or "readBy", and
 * the read routes set those same fields, so the message total in /mys/info drops as they are
 * called. Lists pass through newest(), which orders by createTime after iso() turns epoch
 * milliseconds into ISO text, and page(), which takes ten items per page counting from currentpage
 * 1.
 */
public class MeApi {

    static final int PAGE = 10;
    /** Days each credits period reaches back (flag 0 all, 1 a year, 2 three months, 3 a month). */
    static final long[] PERIOD = {0, 365, 90, 30};
    /** Score field of each score type (netUtil.Constants: 1 reading, 2 answer, 3 remark … 6 test). */
    static final String[] SCORE = {"", "readingScore", "answerScore", "activeScore", "courseScore", "vedioScore", "testScore"};
    /** Collections where a collected resource may be found, by its id zyid or its name wzmc. */
    static final String[] OBJECTS = {"finds", "guides", "databanks"};
    static final String[] PERSON = {"name", "organization", "portrait", "label", "sex", "grade", "isExpert",
            "expertise", "lastUpdateTime"};

    static void register(StubServer s) {
        s.seed("me.json");

        s.get("/mys/info", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            String me = id(u);
            JsonObject info = new JsonObject();
            info.addProperty("name", str(u, "name"));
            info.addProperty("organization", str(u, "organization"));
            info.addProperty("answers", answered(s, me).size());
            info.addProperty("consults", s.db.where("zixuns", "createPerson", me).size());
            info.addProperty("collects", s.db.where("collects", "userId", me).size());
            info.addProperty("messages", unread(comments(s, me)) + unreadLikes(s, me) + newFans(s, me) + unreadNotices(s, me));
            info.addProperty("follows", followed(s, me).size());
            info.addProperty("fans", fans(s, me, false).size());
            info.addProperty("likes", likes(s, me).size());
            return StubServer.ok(info);
        });

        // 收藏: 列表与取消
        s.get("/collects/list", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject c : newest(s.db.where("collects", "userId", id(u)))) out.add(collectInfo(s, c));
            return StubServer.ok(out);
        });
        s.get("/collects/cancel", req -> {
            JsonObject u = req.user();
            JsonObject c = s.db.find("collects", req.param("id", ""));
            if (u == null || c == null || !id(u).equals(str(c, "userId"))) return StubServer.error("没有这条收藏");
            s.db.remove("collects", id(c));
            return StubServer.ok("取消收藏成功");
        });

        // 我的咨询、删除咨询、我的回答、关注的问答
        s.get("/mys/consults", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(zixunList(s, page(newest(s.db.where("zixuns", "createPerson", id(u))), req), false));
        });
        s.get("/zixuns/del", req -> {
            JsonObject u = req.user();
            JsonObject z = s.db.find("zixuns", req.param("id", ""));
            if (u == null || z == null || !id(u).equals(str(z, "createPerson"))) return StubServer.error("不能删除这条咨询");
            s.db.remove("zixuns", id(z));
            for (JsonObject h : s.db.where("huidas", "zyid", id(z))) s.db.remove("huidas", id(h));
            return StubServer.ok("删除成功");
        });
        s.get("/mys/answers", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(zixunList(s, page(answered(s, id(u)), req), false));
        });
        s.get("/follows/qa", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.db.list("zixuns")) {
                if (in(e.getAsJsonObject(), "followers", id(u))) list.add(e.getAsJsonObject());
            }
            return StubServer.ok(zixunList(s, page(newest(list), req), true));
        });

        // 关注与粉丝
        s.get("/follows/users", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, id(u), followed(s, req.param("userId", ""))));
        });
        s.get("/follows/fans", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, id(u), fans(s, id(u), false)));
        });
        s.get("/follows/friendsfans", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, id(u), fans(s, req.param("userId", ""), false)));
        });
        // 新的关注人: 还没看过的粉丝; 看过即已读
        s.get("/follows/new", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            List<String> ids = fans(s, id(u), true);
            for (JsonObject f : s.db.where("follows", "to", id(u))) f.addProperty("read", true);
            return StubServer.ok(people(s, id(u), ids));
        });

        // 积分: 按时段 (flag 0 全部, 1 近一年, 2 近三月, 3 近一月) 合计 /scores/score 记下的积分
        s.get("/scores/get/{userId}/{flag}", req -> {
            JsonObject u = req.user();
            if (u == null || !id(u).equals(req.var("userId"))) return StubServer.error("未登录");
            int flag = req.var("flag").matches("\\d") ? Integer.parseInt(req.var("flag")) : -1;
            if (flag < 0 || flag >= PERIOD.length) return StubServer.error("时段不正确");
            long since = flag == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - PERIOD[flag] * 24L * 3600 * 1000;
            JsonObject detail = new JsonObject();
            detail.addProperty("_id", id(u));
            for (String f : new String[]{"answerScore", "activeScore", "consultScore", "readingScore",
                    "courseScore", "vedioScore", "examScore", "testScore"}) {
                detail.addProperty(f, 0);
            }
            int total = 0;
            for (JsonObject sc : s.db.where("scores", "userId", id(u))) {
                int type = sc.get("scoreType").getAsInt();
                if (sc.get("time").getAsLong() < since || type < 1 || type >= SCORE.length) continue;
                int points = sc.get("score").getAsInt();
                detail.addProperty(SCORE[type], detail.get(SCORE[type]).getAsInt() + points);
                total += points;
            }
            detail.addProperty("totalScore", total);
            return StubServer.ok(detail);
        });

        // 证书管理
        s.get("/mys/certificate", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            List<JsonObject> certs = s.db.where("certificates", "userId", id(u));
            if (certs.isEmpty()) return StubServer.error("暂无证书");
            JsonObject c = certs.get(0);
            JsonObject detail = new JsonObject();
            detail.addProperty("content", "<html><body><h3>机动车查验员证书</h3>"
                    + "<p>姓名: " + str(u, "name") + "</p><p>单位: " + str(u, "organization") + "</p>"
                    + "<p>证书编号: " + str(c, "number") + "</p><p>有效期至: " + str(c, "validUntil") + "</p>"
                    + "</body></html>");
            return StubServer.ok(detail);
        });

        // 修改密码
        s.post("/users/password", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            if (!str(u, "password").equals(req.param("oldPassword", ""))) return StubServer.error("原密码错误");
            String pwd = req.param("newPassword", "");
            if (pwd.length() < 6) return StubServer.error("新密码至少6位");
            u.addProperty("password", pwd);
            return StubServer.ok("修改成功");
        });

        // 头像 (字段 file) 与反馈的图片 (每个文件一个地址)
        s.post("/users/portrait", req -> {
            JsonObject u = req.user();
            Map.Entry<String, byte[]> file = req.files.get("file");
            if (u == null) return StubServer.error("未登录");
            if (file == null || file.getValue().length == 0) return StubServer.error("没有图片");
            JsonObject portrait = new JsonObject();
            portrait.addProperty("original", FileApi.store(s, file));
            u.add("portrait", portrait);
            return StubServer.ok(portrait);
        });
        s.post("/uploads/image", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            if (req.files.isEmpty()) return StubServer.error("没有图片");
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> file : req.files.values()) urls.add(FileApi.store(s, file));
            JsonObject answer = StubServer.ok(urls);
            answer.add("urls", urls);
            return answer;
        });
        s.post("/feedbacks/add", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            if (req.param("miaoshu", "").trim().isEmpty()) return StubServer.error("请填写描述内容");
            JsonObject f = new JsonObject();
            f.addProperty("userId", id(u));
            f.addProperty("miaoshu", req.param("miaoshu"));
            f.addProperty("tupians", req.param("tupians", "[]"));
            f.addProperty("lianxi", req.param("lianxi", ""));
            f.addProperty("createTime", Instant.now().toString());
            return StubServer.ok(s.db.insert("feedbacks", f));
        });

        // 评论消息: 别人对我的问题的回答 (ptype 1)、对我的回答的回复 (ptype 2)
        s.get("/messages/pinglun", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject h : newest(comments(s, id(u)))) {
                JsonObject c = new JsonObject();
                c.addProperty("_id", id(h));
                c.addProperty("zyid", str(h, "zyid"));
                c.addProperty("plnr", str(h, "plnr"));
                c.addProperty("createTimeStr", shortTime(str(h, "createTime")));
                c.add("createPerson", person(s, str(h, "createPerson")));
                c.addProperty("isRead", h.has("read"));
                c.addProperty("ptype", str(h, "sjpl").isEmpty() ? 1 : 2);
                out.add(c);
            }
            return StubServer.ok(out);
        });
        s.get("/messages/pinglun/read", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            String id = req.param("id", "");
            int n = 0;
            for (JsonObject h : comments(s, id(u))) {
                if (id.equals("all") || id.equals(id(h))) {
                    h.addProperty("read", true);
                    n++;
                }
            }
            return n == 0 && !id.equals("all") ? StubServer.error("没有这条评论") : StubServer.ok(n);
        });

        // 点赞消息: 每个赞的 id 为 "被赞的记录 id.点赞的人"
        s.get("/messages/zan", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject z : page(likes(s, id(u)), req)) out.add(z);
            return StubServer.ok(out);
        });
        s.get("/messages/zan/read", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            for (JsonObject z : likes(s, id(u))) {
                if (id(z).equals(req.param("id", ""))) {
                    String[] key = id(z).split("\\.", 2);
                    JsonObject liked = s.db.find(z.get("zylx").getAsInt() == 1 ? "comments" : "huidas", key[0]);
                    if (!in(liked, "likesRead", key[1])) {
                        if (!liked.has("likesRead")) liked.add("likesRead", new JsonArray());
                        liked.getAsJsonArray("likesRead").add(key[1]);
                    }
                    return StubServer.ok(id(z));
                }
            }
            return StubServer.error("没有这条消息");
        });

        // 系统通知
        s.get("/experiences", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject e : page(newest(all(s, "experiences")), req)) out.add(notice(e, id(u)));
            return StubServer.ok(out);
        });
        // 读一条通知: 记为已读, 回答这条通知
        s.get("/experiences/read/{id}", req -> {
            JsonObject u = req.user();
            JsonObject e = s.db.find("experiences", req.var("id"));
            if (u == null || e == null) return StubServer.error("没有这条通知");
            if (!in(e, "readBy", id(u))) {
                if (!e.has("readBy")) e.add("readBy", new JsonArray());
                e.getAsJsonArray("readBy").add(id(u));
            }
            return StubServer.ok(notice(e, id(u)));
        });
    }

    /** New likes on the user's answers and comments (also for the home page's message count). */
    static int unreadLikes(StubServer s, String userId) {
        int n = 0;
        for (JsonObject z : likes(s, userId)) if (!z.get("read").getAsBoolean()) n++;
        return n;
    }

    /** Followers the user has not yet seen in 新的关注人. */
    static int newFans(StubServer s, String userId) {
        return fans(s, userId, true).size();
    }

    static int unreadNotices(StubServer s, String userId) {
        int n = 0;
        for (JsonObject e : all(s, "experiences")) if (!in(e, "readBy", userId)) n++;
        return n;
    }

    static String id(JsonObject o) {
        return str(o, "_id");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean in(JsonObject o, String field, String value) {
        return o != null && o.has(field) && o.getAsJsonArray(field).contains(new JsonPrimitive(value));
    }

    static int unread(List<JsonObject> list) {
        int n = 0;
        for (JsonObject o : list) if (!o.has("read")) n++;
        return n;
    }

    static List<JsonObject> all(StubServer s, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    /** A time as ISO text; the collects keep epoch milliseconds. */
    static String iso(JsonObject o, String key) {
        JsonElement t = o.get(key);
        if (t != null && t.isJsonPrimitive() && t.getAsJsonPrimitive().isNumber()) {
            return Instant.ofEpochMilli(t.getAsLong()).toString();
        }
        return str(o, key);
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> iso(o, "createTime")).reversed());
        return out;
    }

    /** The page "currentpage" (from 1) of a list, PAGE items a page. */
    static List<JsonObject> page(List<JsonObject> list, Req req) {
        int from = (Math.max(req.intParam("currentpage", 1), 1) - 1) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    /** "2026-01-05T08:00:00.000Z" → "2026-01-05 08:00". */
    static String shortTime(String iso) {
        return iso.length() >= 16 ? iso.substring(0, 16).replace('T', ' ') : iso;
    }

    /** The questions the user answered, the latest answer first. */
    static List<JsonObject> answered(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : newest(s.db.where("huidas", "createPerson", userId))) {
            JsonObject z = s.db.find("zixuns", str(h, "zyid"));
            if (z != null && str(h, "sjpl").isEmpty() && !out.contains(z)) out.add(z);
        }
        return out;
    }

    /** Others' answers to the user's questions and replies to the user's answers. */
    static List<JsonObject> comments(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : all(s, "huidas")) {
            if (userId.equals(str(h, "createPerson"))) continue;
            JsonObject to = str(h, "sjpl").isEmpty() ? s.db.find("zixuns", str(h, "zyid")) : s.db.find("huidas", str(h, "sjpl"));
            if (to != null && userId.equals(str(to, "createPerson"))) out.add(h);
        }
        return out;
    }

    /** Likes on the user's article comments (zylx 1) and answers (zylx 2) as the app's ZanInfo. */
    static List<JsonObject> likes(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (String coll : new String[]{"comments", "huidas"}) {
            for (JsonObject c : s.db.where(coll, "createPerson", userId)) {
                if (!c.has("likes")) continue;
                JsonObject on = s.db.find(coll.equals("comments") ? "finds" : "zixuns", str(c, "zyid"));
                for (JsonElement liker : c.getAsJsonArray("likes")) {
                    JsonObject z = new JsonObject();
                    z.addProperty("_id", id(c) + "." + liker.getAsString());
                    z.addProperty("zylx", coll.equals("comments") ? 1 : 2);
                    z.addProperty("fromid", str(c, "zyid"));
                    z.addProperty("label", coll.equals("comments") ? "赞了你的评论" : "赞了你的回答");
                    z.addProperty("content", str(c, "plnr"));
                    z.addProperty("createTime", str(c, "createTime"));
                    z.addProperty("createTimeStr", shortTime(str(c, "createTime")));
                    z.addProperty("read", in(c, "likesRead", liker.getAsString()));
                    z.add("createPerson", person(s, liker.getAsString()));
                    JsonObject object = new JsonObject();
                    object.addProperty("wzbt", on == null ? "" : on.has("wzbt") ? str(on, "wzbt") : str(on, "wenti"));
                    object.addProperty("wznr", on == null ? "" : on.has("wznr") ? str(on, "wznr") : str(on, "miaoshu"));
                    z.add("object", object);
                    out.add(z);
                }
            }
        }
        return newest(out);
    }

    static List<String> followed(StubServer s, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : s.db.where("follows", "from", userId)) ids.add(str(f, "to"));
        return ids;
    }

    static List<String> fans(StubServer s, String userId, boolean newOnly) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : s.db.where("follows", "to", userId)) {
            if (!newOnly || !f.has("read")) ids.add(str(f, "from"));
        }
        return ids;
    }

    static boolean follows(StubServer s, String from, String to) {
        return followed(s, from).contains(to);
    }

    static JsonObject notice(JsonObject e, String userId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_id", "title", "content", "createTime"}) o.addProperty(k, str(e, k));
        o.addProperty("isRead", in(e, "readBy", userId));
        return o;
    }

    /** A user as the app shows a person: the users entry and its profile. */
    static JsonObject person(StubServer s, String userId) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", userId);
        for (JsonObject from : new JsonObject[]{s.db.find("users", userId), s.db.find("profiles", userId)}) {
            if (from == null) continue;
            for (String k : PERSON) if (from.has(k)) p.add(k, from.get(k).deepCopy());
        }
        if (!p.has("isExpert")) p.addProperty("isExpert", false);
        if (!p.has("label")) p.addProperty("label", "#");
        if (!p.has("lastUpdateTime")) p.addProperty("lastUpdateTime", "2026-01-01T00:00:00.000Z");
        return p;
    }

    /** Users as AttentionInfoEntity parses them: grouped by label, "#" last. */
    static JsonArray people(StubServer s, String me, List<String> ids) {
        TreeMap<String, JsonArray> groups = new TreeMap<>(Comparator.comparing((String l) -> l.equals("#")).thenComparing(l -> l));
        for (String id : ids) {
            if (s.db.find("users", id) == null) continue;
            JsonObject p = person(s, id);
            p.addProperty("isgz", follows(s, me, id));
            p.addProperty("eachOther", follows(s, me, id) && follows(s, id, me));
            p.addProperty("isMe", me.equals(id));
            groups.computeIfAbsent(p.get("label").getAsString(), k -> new JsonArray()).add(p);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("label", g.getKey());
            o.add("lists", g.getValue());
            out.add(o);
        }
        return out;
    }

    /** Questions as the app's ZixunInfo; as NewAnswerDetailBean (asker, followed) for 关注的问答. */
    static JsonArray zixunList(StubServer s, List<JsonObject> zixuns, boolean followed) {
        JsonArray out = new JsonArray();
        for (JsonObject z : zixuns) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"_id", "wenti", "miaoshu", "fmtpstr", "createTime"}) o.addProperty(k, str(z, k));
            o.addProperty("fmtp", str(z, "fmtpstr"));
            int answers = 0;
            for (JsonObject h : s.db.where("huidas", "zyid", id(z))) if (str(h, "sjpl").isEmpty()) answers++;
            o.addProperty("comments", answers);
            o.addProperty("likes", z.has("followers") ? z.getAsJsonArray("followers").size() : 0);
            o.add("yaoqings", new JsonArray());
            if (followed) {
                o.add("createPerson", person(s, str(z, "createPerson")));
                o.addProperty("isGuanzhu", true);
            }
            out.add(o);
        }
        return out;
    }

    /**
     * A collect as MeCollectInfo parses it: tplx 1 a page (zylx 1 查询, 2 指引), 2 an article (zylx 3),
     * 3 a databank document (zylx 4 and up); the object is the collected record where it is found,
     * with the id the collect was stored with (none for a collect by name).
     */
    static JsonObject collectInfo(StubServer s, JsonObject c) {
        JsonObject object = null;
        for (String coll : OBJECTS) {
            object = s.db.find(coll, str(c, "zyid"));
            if (object == null && !str(c, "wzmc").isEmpty()) {
                List<JsonObject> byName = s.db.where(coll, "wzmc", str(c, "wzmc"));
                object = byName.isEmpty() ? null : byName.get(0);
            }
            if (object != null) break;
        }
        object = object == null ? new JsonObject() : object.deepCopy();
        String title = object.has("wzbt") ? str(object, "wzbt") : object.has("title") ? str(object, "title") : str(c, "title");
        object.addProperty("_id", str(c, "zyid"));
        object.addProperty("title", title);
        object.addProperty("wzbt", title);
        if (!object.has("wzmc")) object.addProperty("wzmc", str(c, "wzmc"));
        if (!object.has("fbrq")) object.addProperty("fbrq", iso(c, "createTime"));
        if (!object.has("createPerson") || !object.get("createPerson").isJsonObject()) {
            object.add("createPerson", person(s, str(object, "createPerson")));
        }
        int zylx = c.get("zylx").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("_id", id(c));
        o.addProperty("zylx", zylx);
        o.addProperty("tplx", zylx <= 2 ? "1" : zylx == 3 ? "2" : "3");
        o.addProperty("label", String.valueOf(zylx));
        o.addProperty("createTime", iso(c, "createTime"));
        o.add("object", object);
        return o;
    }
}
