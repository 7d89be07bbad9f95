/*
 * Part of the server stand-in (see StubServer): exams (list, rules, the paper, hand-in scored
 * against the right answers kept here, results, ranks and wrong answers), exam notices, my online
 * and offline exams, and the question bank (categories, questions, collected questions).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ClassApi.contains;
import static stubserver.ClassApi.page;
import static stubserver.ClassApi.str;
import static stubserver.ClassApi.uid;

public class ExamApi {

    static void register(StubServer s) {
        s.seed("exam.json");

        s.get("/exams/list/{userId}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            String userId = req.var("userId");
            if (s.db.find("users", userId) == null) return StubServer.error("该用户不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.db.list("exams")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                for (String k : new String[]{"id", "name", "cover", "department", "examTime", "minutes"}) v.add(k, x.get(k));
                v.addProperty("state", state(x));
                v.addProperty("join", record(s, userId, x.get("id").getAsInt()) != null);
                out.add(v);
            }
            return StubServer.ok(page(out, req));
        });

        s.get("/exams/detail/{id}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            JsonObject x = exam(s, Integer.parseInt(req.var("id")));
            if (x == null) return StubServer.error("考试不存在");
            JsonObject v = x.deepCopy();
            v.remove("questions");
            v.addProperty("state", state(x));
            return StubServer.ok(v);
        });

        // 试卷: 只有进行中 (state 2) 且没参加过的考试才给; 交卷时按这次取卷判分
        s.get("/exams/paper/{id}/{userId}", req -> {
            JsonObject user = req.user();
            if (user == null || !uid(user).equals(req.var("userId"))) return StubServer.error("未登录");
            JsonObject x = exam(s, Integer.parseInt(req.var("id")));
            if (x == null) return StubServer.error("考试不存在");
            if (state(x) != 2) return StubServer.error("考试未开始或已结束");
            if (record(s, uid(user), x.get("id").getAsInt()) != null) return StubServer.error("已参加过该考试");
            JsonArray out = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject test = s.db.find("tests", str(q, "testsId"));
                JsonObject v = new JsonObject();
                v.add("id", q.get("id"));
                v.add("testsId", q.get("testsId"));
                v.add("section", q.get("section"));
                int type = test.get("stlx").getAsInt();
                v.addProperty("type", type == 1 ? "单选" : type == 2 ? "判断" : "多选");
                v.add("question", test.get("tg"));
                JsonArray options = new JsonArray();
                for (JsonElement o : test.getAsJsonArray("xx")) {
                    JsonObject option = new JsonObject();
                    option.add("name", o.getAsJsonObject().get("xxmc"));
                    option.add("content", o.getAsJsonObject().get("xxnr"));
                    options.add(option);
                }
                v.add("option", options);
                v.addProperty("collect", collected(s, uid(user), str(q, "testsId")));
                out.add(v);
            }
            s.db.list("examSessions").add(session(uid(user), x.get("id").getAsInt()));
            return StubServer.ok(out);
        });

        // 交卷: {"forceSubmit": bool, "answer": {题目 id: "A,C"}}
        s.post("/exams/submit", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject session = null;
            for (JsonObject o : s.db.where("examSessions", "userId", uid(user))) session = o;
            if (session == null) return StubServer.error("没有进行中的考试");
            s.db.list("examSessions").remove(session);
            JsonObject x = exam(s, session.get("examId").getAsInt());
            if (x == null) return StubServer.error("考试不存在");
            JsonObject body = req.json().getAsJsonObject();
            JsonObject record = session(uid(user), x.get("id").getAsInt());
            record.add("answers", body.has("answer") ? body.get("answer") : new JsonObject());
            record.add("forceSubmit", body.get("forceSubmit"));
            record.addProperty("time", System.currentTimeMillis());
            s.db.list("examResults").add(record);
            return StubServer.ok(result(s, uid(user), x.get("id").getAsInt()));
        });

        s.get("/checker/exam/tests/detail/{userId}/{examId}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            JsonObject r = result(s, req.var("userId"), Integer.parseInt(req.var("examId")));
            return r == null ? StubServer.error("没有考试成绩") : StubServer.ok(r);
        });
        s.get("/checker/exam/tests/joined/{userId}/{examId}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            return StubServer.ok(record(s, req.var("userId"), Integer.parseInt(req.var("examId"))) != null);
        });

        // 错题: 答错 (或没答) 的题目, 以题库题目的样子返回, 带上考生的答案 (hyda) 与每个选项
        // 是否被选 (sfxz)、是否正确 (sfzz)
        s.get("/exams/mistakes/{userId}/{examId}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject record = record(s, req.var("userId"), Integer.parseInt(req.var("examId")));
            if (record == null) return StubServer.error("没有考试成绩");
            JsonArray out = new JsonArray();
            for (JsonElement e : exam(s, record.get("examId").getAsInt()).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject test = s.db.find("tests", str(q, "testsId"));
                JsonObject answers = record.getAsJsonObject("answers");
                if (right(test, answers, str(q, "id"))) continue;
                JsonObject v = testView(s, test, user);
                String given = answers.has(str(q, "id")) ? answers.get(str(q, "id")).getAsString() : "";
                v.addProperty("hyda", given);
                for (JsonElement o : v.getAsJsonArray("xx")) {
                    String letter = str(o.getAsJsonObject(), "xxmc");
                    o.getAsJsonObject().addProperty("sfxz", letters(given).contains(letter));
                    o.getAsJsonObject().addProperty("sfzz", letters(str(test, "zqda")).contains(letter));
                }
                out.add(v);
            }
            return StubServer.ok(out);
        });

        s.get("/notifications/examination", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.list("examNotices")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("isRead", contains(v.getAsJsonArray("readBy"), uid(user)));
                v.remove("readBy");
                out.add(v);
            }
            return StubServer.ok(out);
        });
        s.post("/notifications/examination/read/{id}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject n = s.db.find("examNotices", req.var("id"));
            if (n == null) return StubServer.error("通知不存在");
            if (!contains(n.getAsJsonArray("readBy"), uid(user))) n.getAsJsonArray("readBy").add(uid(user));
            return StubServer.ok(true);
        });

        // 我的考试: participateMethod 1 线上 (交过卷的), 0 线下
        s.get("/examination", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            List<JsonObject> out = new ArrayList<>();
            if ("1".equals(req.param("participateMethod"))) {
                for (JsonObject r : s.db.where("examResults", "userId", uid(user))) {
                    JsonObject x = exam(s, r.get("examId").getAsInt());
                    JsonObject res = result(s, uid(user), x.get("id").getAsInt());
                    JsonObject v = new JsonObject();
                    v.add("id", x.get("id"));
                    v.add("examName", x.get("name"));
                    v.add("examScore", res.get("score"));
                    v.addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(r.get("time").getAsLong())));
                    v.add("examDepartment", x.get("department"));
                    v.add("examResult", res.get("isPass"));
                    out.add(v);
                }
            } else {
                out.addAll(s.db.where("offlineExams", "userId", uid(user)));
            }
            return StubServer.ok(page(out, req));
        });

        // 题库
        s.get("/tests/classify", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject c : s.db.where("testClassifies", "belong", req.param("belong", ""))) {
                JsonObject v = c.deepCopy();
                v.addProperty("stsl", s.db.where("tests", "classifyId", str(c, "_id")).size());
                out.add(v);
            }
            return StubServer.ok(out);
        });
        // 一个分类的题目, 或一门课程的课后测试题
        s.get("/tests/all/{id}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.list("tests")) {
                JsonObject t = e.getAsJsonObject();
                if (req.var("id").equals(str(t, "classifyId")) || req.var("id").equals(str(t, "courseId"))) out.add(testView(s, t, user));
            }
            return StubServer.ok(out);
        });
        s.get("/tests/collect/{id}", req -> collect(s, req, true));
        s.delete("/tests/collect/{id}", req -> collect(s, req, false));
        // 收藏的题目按题库分类分组
        s.get("/tests/collects", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : s.db.where("testCollects", "userId", uid(user))) {
                JsonObject test = s.db.find("tests", str(c, "testId"));
                if (test == null) continue;
                String key = str(test, "zt");
                if (!groups.containsKey(key)) {
                    JsonObject classify = s.db.find("testClassifies", str(test, "classifyId"));
                    JsonObject g = new JsonObject();
                    g.addProperty("zt", key);
                    g.addProperty("tpdz", classify == null ? null : str(classify, "tpdz"));
                    g.add("tests", new JsonArray());
                    groups.put(key, g);
                }
                groups.get(key).getAsJsonArray("tests").add(testView(s, test, user));
            }
            return StubServer.ok(new ArrayList<>(groups.values()));
        });
    }

    static JsonObject collect(StubServer s, Req req, boolean add) {
        JsonObject user = req.user();
        if (user == null) return StubServer.error("未登录");
        if (s.db.find("tests", req.var("id")) == null) return StubServer.error("题目不存在");
        JsonObject found = null;
        for (JsonObject c : s.db.where("testCollects", "userId", uid(user))) {
            if (str(c, "testId").equals(req.var("id"))) found = c;
        }
        if (add && found == null) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", uid(user));
            c.addProperty("testId", req.var("id"));
            s.db.list("testCollects").add(c);
        } else if (!add && found != null) {
            s.db.list("testCollects").remove(found);
        }
        return StubServer.ok(add);
    }

    /** 题库中的一道题, 带上这位用户是否已收藏 */
    static JsonObject testView(StubServer s, JsonObject test, JsonObject user) {
        JsonObject v = test.deepCopy();
        v.addProperty("sfsc", collected(s, uid(user), str(test, "_id")));
        return v;
    }

    static boolean collected(StubServer s, String userId, String testId) {
        for (JsonObject c : s.db.where("testCollects", "userId", userId)) {
            if (str(c, "testId").equals(testId)) return true;
        }
        return false;
    }

    static JsonObject exam(StubServer s, int id) {
        for (JsonObject x : s.db.where("exams", "id", String.valueOf(id))) return x;
        return null;
    }

    /** 1 未开始, 2 进行中, 3 已结束: 考试时间 examTime 起 minutes 分钟内为进行中 */
    static int state(JsonObject x) throws Exception {
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(x, "examTime")).getTime();
        long now = System.currentTimeMillis();
        return now < start ? 1 : now < start + x.get("minutes").getAsLong() * 60000 ? 2 : 3;
    }

    static JsonObject session(String userId, int examId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("examId", examId);
        return o;
    }

    /** 这位用户这场考试交的卷 */
    static JsonObject record(StubServer s, String userId, int examId) {
        for (JsonObject r : s.db.where("examResults", "userId", userId)) {
            if (r.get("examId").getAsInt() == examId) return r;
        }
        return null;
    }

    /** 答案与题库中的正确答案所含的字母相同才算对, "A,C" 与 "AC" 一样 */
    static boolean right(JsonObject test, JsonObject answers, String questionId) {
        String given = answers.has(questionId) ? answers.get(questionId).getAsString() : "";
        return !letters(given).isEmpty() && letters(given).equals(letters(str(test, "zqda")));
    }

    static String letters(String s) {
        char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** 成绩: 每题分数相同, 百分制; 名次按同一场考试交过卷的人的分数排 */
    static JsonObject result(StubServer s, String userId, int examId) {
        JsonObject record = record(s, userId, examId);
        if (record == null) return null;
        JsonObject x = exam(s, examId);
        int score = score(s, x, record);
        int total = 0;
        int rightCount = 0;
        Map<String, int[]> groups = new LinkedHashMap<>();
        for (JsonElement e : x.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean ok = right(s.db.find("tests", str(q, "testsId")), record.getAsJsonObject("answers"), str(q, "id"));
            if (!groups.containsKey(str(q, "section"))) groups.put(str(q, "section"), new int[2]);
            groups.get(str(q, "section"))[0]++;
            if (ok) groups.get(str(q, "section"))[1]++;
            total++;
            if (ok) rightCount++;
        }
        JsonArray groupList = new JsonArray();
        for (Map.Entry<String, int[]> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", g.getKey());
            o.addProperty("totalQuestion", g.getValue()[0]);
            o.addProperty("rightCount", g.getValue()[1]);
            o.addProperty("rightRate", g.getValue()[1] * 100 / g.getValue()[0]);
            groupList.add(o);
        }
        int rank = 1;
        List<JsonObject> all = s.db.where("examResults", "examId", String.valueOf(examId));
        for (JsonObject other : all) if (score(s, x, other) > score) rank++;
        JsonObject v = new JsonObject();
        v.add("name", x.get("name"));
        v.add("type", x.get("type"));
        v.add("tag", x.get("tag"));
        v.addProperty("score", score);
        v.addProperty("isPass", score >= x.get("passScore").getAsInt() ? "通过" : "未通过");
        v.addProperty("totalQuestion", total);
        v.addProperty("rightCount", rightCount);
        v.addProperty("errorCount", total - rightCount);
        v.addProperty("rightRate", total == 0 ? 0 : rightCount * 100 / total);
        v.addProperty("rank", rank);
        v.addProperty("total", all.size());
        v.add("groupList", groupList);
        return v;
    }

    static int score(StubServer s, JsonObject x, JsonObject record) {
        JsonArray questions = x.getAsJsonArray("questions");
        int right = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (right(s.db.find("tests", str(q, "testsId")), record.getAsJsonObject("answers"), str(q, "id"))) right++;
        }
        return questions.size() == 0 ? 0 : Math.round(right * 100f / questions.size());
    }
}
