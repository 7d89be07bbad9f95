/*
 * Part of the server stand-in (see StubServer): the "me" page and messages. The user's counts,
 * collections (the "collects" that CollectApi keeps), consults and answers (the find area's
 * "zixuns" and "huidas"), follows and fans ("follows": userId follows followId, or a question
 * zyid), credits (the "scores" that /scores/score adds), certificate, feedback, uploads, the
 * comments on the user's consults, likes ("zans") and system notices ("experiences").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MeApi {

    static final int PAGE = 10;
    static final long DAY = 24L * 3600 * 1000;
    /** Days each credits period reaches back (flag 0 all, 1 a year, 2 three months, 3 a month). */
    static final long[] PERIOD = {0, 365, 90, 30};
    /** Score field of each score type (netUtil.Constants: 1 reading … 6 test). */
    static final String[] SCORE = {"", "readingScore", "answerScore", "activeScore", "courseScore", "vedioScore", "testScore"};
    /** Collections where a collected object (zyid) may be found. */
    static final String[] OBJECTS = {"finds", "guides", "databanks", "zixuns"};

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
            info.addProperty("consults", consults(s, me).size());
            info.addProperty("collects", s.db.where("collects", "userId", me).size());
            info.addProperty("messages", unread(comments(s, me)) + unread(s.db.where("zans", "userId", me))
                    + unread(s.db.where("follows", "followId", me)) + unreadNotices(s, me));
            info.addProperty("follows", followed(s, me).size());
            info.addProperty("fans", s.db.where("follows", "followId", me).size());
            info.addProperty("likes", s.db.where("zans", "userId", me).size());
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
            return StubServer.ok(zixunList(s, page(newest(consults(s, id(u))), req), u, false));
        });
        s.get("/zixuns/del", req -> {
            JsonObject u = req.user();
            JsonObject z = s.db.find("zixuns", req.param("id", ""));
            if (u == null || z == null || !id(u).equals(owner(z))) return StubServer.error("不能删除这条咨询");
            s.db.remove("zixuns", id(z));
            for (JsonObject h : s.db.where("huidas", "zyid", id(z))) s.db.remove("huidas", id(h));
            return StubServer.ok("删除成功");
        });
        s.get("/mys/answers", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(zixunList(s, page(answered(s, id(u)), req), u, false));
        });
        s.get("/follows/qa", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            List<JsonObject> zixuns = new ArrayList<>();
            for (JsonObject f : newest(questionFollows(s, id(u)))) {
                JsonObject z = s.db.find("zixuns", str(f, "zyid"));
                if (z != null) zixuns.add(z);
            }
            return StubServer.ok(zixunList(s, page(zixuns, req), u, true));
        });

        // 关注与粉丝
        s.get("/users/list", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, u, followed(s, id(u))));
        });
        s.get("/follows/users", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, u, followed(s, req.param("userId", ""))));
        });
        s.get("/follows/fans", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, u, fans(s, id(u), false)));
        });
        s.get("/follows/friendsfans", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            return StubServer.ok(people(s, u, fans(s, req.param("userId", ""), false)));
        });
        // 新的关注人: 还没看过的粉丝, 看过即已读
        s.get("/follows/new", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            List<String> ids = fans(s, id(u), true);
            for (JsonObject f : s.db.where("follows", "followId", id(u))) f.addProperty("read", true);
            return StubServer.ok(people(s, u, ids));
        });

        // 积分: 按时段合计 /scores/score 记下的积分
        s.get("/scores/get/{userId}/{flag}", req -> {
            JsonObject u = req.user();
            if (u == null || !id(u).equals(req.var("userId"))) return StubServer.error("未登录");
            int flag;
            try {
                flag = Integer.parseInt(req.var("flag"));
            } catch (NumberFormatException e) {
                flag = -1;
            }
            if (flag < 0 || flag >= PERIOD.length) return StubServer.error("时段不正确");
            long since = flag == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - PERIOD[flag] * DAY;
            JsonObject detail = new JsonObject();
            detail.addProperty("_id", id(u));
            for (String f : new String[]{"answerScore", "activeScore", "consultScore", "readingScore",
                    "courseScore", "vedioScore", "examScore", "testScore"}) {
                detail.addProperty(f, 0);
            }
            int total = 0;
            for (JsonObject sc : s.db.where("scores", "userId", id(u))) {
                int type = sc.get("scoreType").getAsInt();
                if (time(sc) < since || type < 1 || type >= SCORE.length) continue;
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
            if (file == null) return StubServer.error("没有图片");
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

        // 评论消息: 别人对我的咨询的回答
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
                c.add("createPerson", person(s, owner(h)));
                c.addProperty("isRead", read(h));
                c.addProperty("ptype", 1);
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
            return n == 0 ? StubServer.error("没有这条评论") : StubServer.ok(n);
        });

        // 点赞消息
        s.get("/messages/zan", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject z : page(newest(s.db.where("zans", "userId", id(u))), req)) {
                JsonObject o = z.deepCopy();
                o.addProperty("createTimeStr", shortTime(str(z, "createTime")));
                o.addProperty("read", read(z));
                o.add("createPerson", person(s, str(z, "fromUser")));
                out.add(o);
            }
            return StubServer.ok(out);
        });
        s.get("/messages/zan/read", req -> {
            JsonObject u = req.user();
            JsonObject z = s.db.find("zans", req.param("id", ""));
            if (u == null || z == null || !id(u).equals(str(z, "userId"))) return StubServer.error("没有这条消息");
            z.addProperty("read", true);
            return StubServer.ok(z);
        });

        // 系统通知: 已读的人记在 readBy 中
        s.get("/experiences", req -> {
            JsonObject u = req.user();
            if (u == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject e : page(newest(all(s, "experiences")), req)) out.add(notice(e, id(u)));
            return StubServer.ok(out);
        });
        s.get("/experiences/read/{id}", req -> {
            JsonObject u = req.user();
            JsonObject e = s.db.find("experiences", req.var("id"));
            if (u == null || e == null) return StubServer.error("没有这条通知");
            if (!e.has("readBy")) e.add("readBy", new JsonArray());
            JsonArray readBy = e.getAsJsonArray("readBy");
            if (!readBy.contains(new JsonPrimitive(id(u)))) readBy.add(id(u));
            return StubServer.ok(notice(e, id(u)));
        });
    }

    static String id(JsonObject o) {
        return str(o, "_id");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean read(JsonObject o) {
        return o.has("read") && o.get("read").getAsBoolean();
    }

    static int unread(List<JsonObject> list) {
        int n = 0;
        for (JsonObject o : list) if (!read(o)) n++;
        return n;
    }

    /** Who made a record: its userId, or its createPerson's _id. */
    static String owner(JsonObject o) {
        if (o.has("userId")) return str(o, "userId");
        JsonElement p = o.get("createPerson");
        if (p != null && p.isJsonObject()) return str(p.getAsJsonObject(), "_id");
        return p != null && p.isJsonPrimitive() ? p.getAsString() : "";
    }

    static List<JsonObject> all(StubServer s, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(coll)) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    /** The page "currentpage" (from 1) of a list, PAGE items a page. */
    static List<JsonObject> page(List<JsonObject> list, Req req) {
        int from = (Math.max(req.intParam("currentpage", 1), 1) - 1) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    /** A score's time in ms; seeded scores give daysAgo instead. */
    static long time(JsonObject sc) {
        if (sc.has("time")) return sc.get("time").getAsLong();
        return System.currentTimeMillis() - (sc.has("daysAgo") ? sc.get("daysAgo").getAsLong() : 0) * DAY;
    }

    /** "2026-01-05T08:00:00.000Z" → "2026-01-05 08:00". */
    static String shortTime(String iso) {
        try {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC).format(Instant.parse(iso));
        } catch (Exception e) {
            return iso;
        }
    }

    static List<JsonObject> consults(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject z : all(s, "zixuns")) if (userId.equals(owner(z))) out.add(z);
        return out;
    }

    /** The consults a user answered, the latest answer first. */
    static List<JsonObject> answered(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : newest(all(s, "huidas"))) {
            JsonObject z = s.db.find("zixuns", str(h, "zyid"));
            if (userId.equals(owner(h)) && z != null && !out.contains(z)) out.add(z);
        }
        return out;
    }

    /** Answers by others to the user's consults. */
    static List<JsonObject> comments(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : all(s, "huidas")) {
            JsonObject z = s.db.find("zixuns", str(h, "zyid"));
            if (z != null && userId.equals(owner(z)) && !userId.equals(owner(h))) out.add(h);
        }
        return out;
    }

    static List<JsonObject> questionFollows(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.db.where("follows", "userId", userId)) if (f.has("zyid")) out.add(f);
        return out;
    }

    static List<String> followed(StubServer s, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : newest(s.db.where("follows", "userId", userId))) {
            if (f.has("followId")) ids.add(str(f, "followId"));
        }
        return ids;
    }

    static List<String> fans(StubServer s, String userId, boolean unreadOnly) {
        List<String> ids = new ArrayList<>();
        for (JsonObject f : newest(s.db.where("follows", "followId", userId))) {
            if (!unreadOnly || !read(f)) ids.add(str(f, "userId"));
        }
        return ids;
    }

    static boolean follows(StubServer s, String userId, String followId) {
        for (JsonObject f : s.db.where("follows", "userId", userId)) if (followId.equals(str(f, "followId"))) return true;
        return false;
    }

    static int unreadNotices(StubServer s, String userId) {
        int n = 0;
        for (JsonObject e : all(s, "experiences")) if (!notice(e, userId).get("isRead").getAsBoolean()) n++;
        return n;
    }

    static JsonObject notice(JsonObject e, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id(e));
        o.addProperty("title", str(e, "title"));
        o.addProperty("content", str(e, "content"));
        o.addProperty("createTime", str(e, "createTime"));
        o.addProperty("isRead", e.has("readBy") && e.getAsJsonArray("readBy").contains(new JsonPrimitive(userId)));
        return o;
    }

    /** A user as the lists show the one who wrote or liked something. */
    static JsonObject person(StubServer s, String userId) {
        JsonObject u = s.db.find("users", userId);
        JsonObject p = new JsonObject();
        p.addProperty("_id", userId);
        p.addProperty("name", str(u, "name"));
        p.addProperty("organization", str(u, "organization"));
        p.addProperty("lastUpdateTime", u != null && u.has("lastUpdateTime") ? str(u, "lastUpdateTime") : "2026-01-01T00:00:00.000Z");
        JsonObject portrait = new JsonObject();
        portrait.addProperty("original", u != null && u.has("portrait") ? str(u.getAsJsonObject("portrait"), "original") : "");
        p.add("portrait", portrait);
        return p;
    }

    /** Users as AttentionInfoEntity parses them: experts first, then the others, each a group. */
    static JsonArray people(StubServer s, JsonObject me, List<String> ids) {
        JsonArray experts = new JsonArray();
        JsonArray others = new JsonArray();
        for (String id : ids) {
            JsonObject u = s.db.find("users", id);
            if (u == null) continue;
            boolean expert = str(u, "position").equals("2");
            JsonObject b = person(s, id);
            b.addProperty("grade", str(u, "grade"));
            b.addProperty("expertise", str(u, "expertise"));
            b.addProperty("expert", expert);
            b.addProperty("isgz", follows(s, id(me), id));
            b.addProperty("eachOther", follows(s, id(me), id) && follows(s, id, id(me)));
            b.addProperty("me", id(me).equals(id));
            (expert ? experts : others).add(b);
        }
        JsonArray groups = new JsonArray();
        for (JsonArray list : new JsonArray[]{experts, others}) {
            if (list.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("label", list == experts ? "专家" : "查验员");
            g.add("lists", list);
            groups.add(g);
        }
        return groups;
    }

    /** Consults as ZixunInfo (or, with the follower's view, NewAnswerDetailBean) parses them. */
    static JsonArray zixunList(StubServer s, List<JsonObject> zixuns, JsonObject me, boolean followed) {
        JsonArray out = new JsonArray();
        for (JsonObject z : zixuns) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", id(z));
            o.addProperty("wenti", str(z, "wenti"));
            o.addProperty("miaoshu", str(z, "miaoshu"));
            o.addProperty("createTime", str(z, "createTime"));
            o.addProperty("comments", s.db.where("huidas", "zyid", id(z)).size());
            o.addProperty("likes", z.has("likes") ? z.get("likes").getAsInt() : 0);
            JsonElement fmtp = z.get("fmtp");
            String pic = fmtp != null && fmtp.isJsonObject() ? str(fmtp.getAsJsonObject(), "original") : str(z, "fmtp");
            o.addProperty("fmtp", pic);
            o.addProperty("fmtpstr", z.has("fmtpstr") ? str(z, "fmtpstr") : pic);
            o.add("yaoqings", new JsonArray());
            if (followed) {
                o.add("createPerson", person(s, owner(z)));
                o.addProperty("isGuanzhu", true);
            }
            out.add(o);
        }
        return out;
    }

    /**
     * A collect as MeCollectInfo parses it: tplx 1 a page (zylx 1 查询, 2 指引), 2 an article (zylx 3),
     * 3 a databank document (zylx 4 and up); the object is the collected record where it is found.
     */
    static JsonObject collectInfo(StubServer s, JsonObject c) {
        int zylx = c.has("zylx") ? c.get("zylx").getAsInt() : 0;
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
        if (!object.has("_id")) object.addProperty("_id", str(c, "zyid"));
        if (!object.has("title")) object.addProperty("title", str(c, "title"));
        if (!object.has("wzbt")) object.addProperty("wzbt", str(c, "title"));
        if (!object.has("wzmc")) object.addProperty("wzmc", str(c, "wzmc"));
        if (!object.has("fbrq")) object.addProperty("fbrq", str(c, "createTime"));
        if (!object.has("createPerson") || !object.get("createPerson").isJsonObject()) {
            object.add("createPerson", person(s, owner(object)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("_id", id(c));
        o.addProperty("zylx", zylx);
        o.addProperty("tplx", zylx <= 2 ? "1" : zylx == 3 ? "2" : "3");
        o.addProperty("label", String.valueOf(zylx));
        o.add("object", object);
        return o;
    }
}
