/*
 * Part of the server stand-in (see StubServer): courses (categories, lists, detail, media, comments
 * and replies, likes, who watched what), trainings (lists, progress from the study time saved),
 * and the lecture hall lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.seed("class.json");
        ExamApi.register(s);

        s.get("/coursetypes/all", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            return StubServer.ok(s.db.list("coursetypes"));
        });

        // 课程列表: search 按标题过滤, type 按分类过滤 ("0" 为全部)
        s.get("/courses", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String search = req.param("search", "");
            String type = req.param("type", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.db.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!search.isEmpty() && !c.get("title").getAsString().contains(search)) continue;
                if (!type.equals("0") && !type.equals(c.get("typeId").getAsString())) continue;
                out.add(courseView(s, c, user));
            }
            return StubServer.ok(page(out, req));
        });

        // 同一位外部讲师的课程, 由他的一门课程找到
        s.get("/courses/byname/{courseId}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject course = s.db.find("courses", req.var("courseId"));
            if (course == null) return StubServer.error("课程不存在");
            String trainer = str(course, "outerTrainer");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.db.where("courses", "outerTrainer", trainer)) out.add(courseView(s, c, user));
            return StubServer.ok(page(out, req));
        });

        // 学员看过的课程
        s.get("/courses/trainee/{userId}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.db.where("courseTrainees", "userId", req.var("userId"))) {
                JsonObject c = s.db.find("courses", t.get("courseId").getAsString());
                if (c != null) out.add(courseView(s, c, user));
            }
            return StubServer.ok(page(out, req));
        });

        s.get("/course/{id}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonObject c = s.db.find("courses", req.var("id"));
            if (c == null) return StubServer.error("课程不存在");
            c.addProperty("views", c.get("views").getAsInt() + 1);
            JsonObject v = courseView(s, c, user);
            for (String k : new String[]{"summary", "otc", "courseware", "classppt"}) v.add(k, c.get(k));
            v.addProperty("isLiked", contains(c.getAsJsonArray("likedBy"), uid(user)));
            JsonArray tests = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("tests")) {
                JsonObject test = s.db.find("tests", t.getAsString());
                if (test != null) tests.add(ExamApi.testView(s, test, user));
            }
            v.add("tests", tests);
            return StubServer.ok(v);
        });

        // 课程的视频或音频, 课件 (PDF)
        s.get("/hadoop/video/{id}", req -> {
            for (JsonElement e : s.db.list("courses")) {
                JsonObject w = e.getAsJsonObject().getAsJsonObject("courseware");
                if (w != null && w.get("_id").getAsString().equals(req.var("id"))) {
                    return file(w.get("mimetype").getAsString().contains("audio") ? "class-audio.wav" : "class-video.mp4");
                }
            }
            return StubServer.error("课件不存在");
        });
        s.get("/hadoop/file/{id}", req -> {
            for (JsonElement e : s.db.list("courses")) {
                JsonElement p = e.getAsJsonObject().get("classppt");
                if (p != null && p.isJsonObject() && p.getAsJsonObject().get("_id").getAsString().equals(req.var("id"))) {
                    return file("class-slides.pdf");
                }
            }
            return StubServer.error("课件不存在");
        });

        // 评论列表: 课程 id; 发表: level first 评论课程, level second 回复 id 这条评论
        s.get("/course/comment/{id}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            JsonArray out = new JsonArray();
            for (JsonObject cm : s.db.where("courseComments", "courseId", req.var("id"))) {
                JsonObject v = new JsonObject();
                v.add("_id", cm.get("_id"));
                v.add("content", cm.get("content"));
                v.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cm.get("createTime").getAsLong())));
                v.addProperty("likes", cm.getAsJsonArray("likedBy").size());
                v.addProperty("liked", contains(cm.getAsJsonArray("likedBy"), uid(user)));
                v.add("createPerson", person(s, str(cm, "userId")));
                JsonArray replies = new JsonArray();
                for (JsonElement r : cm.getAsJsonArray("replies")) {
                    JsonObject reply = new JsonObject();
                    reply.add("content", r.getAsJsonObject().get("content"));
                    reply.add("createPerson", person(s, str(r.getAsJsonObject(), "userId")));
                    replies.add(reply);
                }
                v.addProperty("comments", replies.size());
                v.add("secondLevelComments", replies);
                out.add(v);
            }
            return StubServer.ok(out);
        });
        s.post("/course/comment/{id}", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return StubServer.error("评论内容不能为空");
            if ("second".equals(req.param("level"))) {
                JsonObject cm = s.db.find("courseComments", req.var("id"));
                if (cm == null) return StubServer.error("评论不存在");
                JsonObject reply = new JsonObject();
                reply.addProperty("content", content);
                reply.addProperty("userId", uid(user));
                cm.getAsJsonArray("replies").add(reply);
                return StubServer.ok(reply);
            }
            if (s.db.find("courses", req.var("id")) == null) return StubServer.error("课程不存在");
            JsonObject cm = new JsonObject();
            cm.addProperty("courseId", req.var("id"));
            cm.addProperty("userId", uid(user));
            cm.addProperty("content", content);
            cm.addProperty("createTime", System.currentTimeMillis());
            cm.add("likedBy", new JsonArray());
            cm.add("replies", new JsonArray());
            return StubServer.ok(s.db.insert("courseComments", cm));
        });

        // 点赞或取消: zylx 5 课程, 6 课程评论
        s.get("/likeys/like", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String type = req.param("zylx", "");
            JsonObject o = s.db.find(type.equals("5") ? "courses" : type.equals("6") ? "courseComments" : "", req.param("zyid", ""));
            if (o == null) return StubServer.error("点赞对象不存在");
            JsonArray likedBy = o.getAsJsonArray("likedBy");
            boolean liked = !contains(likedBy, uid(user));
            if (liked) likedBy.add(uid(user));
            else likedBy.remove(new com.google.gson.JsonPrimitive(uid(user)));
            return StubServer.ok(liked);
        });

        // 记录学员看完了一门课程
        s.post("/course/trainee/{courseId}/{userId}", req -> {
            JsonObject user = req.user();
            if (user == null || !uid(user).equals(req.var("userId"))) return StubServer.error("未登录");
            if (s.db.find("courses", req.var("courseId")) == null) return StubServer.error("课程不存在");
            for (JsonObject t : s.db.where("courseTrainees", "userId", uid(user))) {
                if (t.get("courseId").getAsString().equals(req.var("courseId"))) return StubServer.ok(t);
            }
            JsonObject t = new JsonObject();
            t.addProperty("userId", uid(user));
            t.addProperty("courseId", req.var("courseId"));
            return StubServer.ok(s.db.insert("courseTrainees", t));
        });

        // 培训
        s.get("/trainings/list/{userId}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            String userId = req.var("userId");
            if (s.db.find("users", userId) == null) return StubServer.error("该用户不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : trainingsOf(s, userId)) {
                JsonObject v = new JsonObject();
                for (String k : new String[]{"id", "trainingName", "starttime", "endtime", "attributes", "labels"}) v.add(k, t.get(k));
                out.add(v);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("isNoPermission", out.isEmpty());
            detail.add("list", StubServer.GSON.toJsonTree(page(out, req)));
            return StubServer.ok(detail);
        });
        s.get("/trainings/detail/{userId}/{id}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            JsonObject t = training(s, req.var("id"));
            if (t == null || !contains(t.getAsJsonArray("trainees"), req.var("userId"))) return StubServer.error("培训不存在");
            return StubServer.ok(trainingView(s, t, req.var("userId")));
        });
        s.post("/trainings/time/{userId}/{trainId}", req -> {
            JsonObject user = req.user();
            if (user == null || !uid(user).equals(req.var("userId"))) return StubServer.error("未登录");
            JsonObject t = training(s, req.var("trainId"));
            if (t == null || !contains(t.getAsJsonArray("trainees"), uid(user))) return StubServer.error("培训不存在");
            if (!canLearn(t)) return StubServer.error("不在培训有效期");
            JsonObject body = req.json().getAsJsonObject();
            String courseId = body.get("courseId").getAsString();
            JsonObject record = null;
            for (JsonObject r : s.db.where("trainTimes", "userId", uid(user))) {
                if (r.get("trainId").getAsString().equals(req.var("trainId")) && r.get("courseId").getAsString().equals(courseId)) record = r;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", uid(user));
                record.addProperty("trainId", req.var("trainId"));
                record.addProperty("courseId", courseId);
                record.addProperty("playSecond", 0);
                s.db.insert("trainTimes", record);
            }
            record.addProperty("totalSecond", Integer.parseInt(body.get("totalSecond").getAsString()));
            record.addProperty("playSecond", Math.max(record.get("playSecond").getAsInt(), Integer.parseInt(body.get("playSecond").getAsString())));
            return StubServer.ok(record);
        });
        s.get("/trainings/mine", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : trainingsOf(s, uid(user))) {
                JsonObject d = trainingView(s, t, uid(user));
                JsonObject v = new JsonObject();
                v.add("trainingName", t.get("trainingName"));
                v.add("classHour", d.get("totalScore"));
                v.addProperty("trainingTime", str(t, "starttime") + "至" + str(t, "endtime"));
                v.add("trainDepartment", t.get("department"));
                JsonObject result = t.get("hasExam").getAsBoolean() ? ExamApi.result(s, uid(user), t.get("examId").getAsInt()) : null;
                v.addProperty("trainingResult", d.get("learnFinishState").getAsInt() == 2
                        && (!t.get("hasExam").getAsBoolean() || (result != null && "通过".equals(str(result, "isPass")))));
                out.add(v);
            }
            return StubServer.ok(page(out, req));
        });

        // 大讲堂 2…5
        for (int type = 2; type <= 5; type++) {
            final int t = type;
            s.get("/lecturehall/training/" + type, req -> {
                if (req.user() == null) return StubServer.error("未登录");
                JsonArray out = new JsonArray();
                for (JsonObject l : s.db.where("lectures", "type", String.valueOf(t))) {
                    JsonObject v = l.deepCopy();
                    v.add("createPerson", person(s, str(l, "createPersonId")));
                    out.add(v);
                }
                return StubServer.ok(out);
            });
        }
    }

    /** 列表中的一门课程, 带上这位用户是否已购买 (会员单位) */
    static JsonObject courseView(StubServer s, JsonObject c, JsonObject user) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"_id", "title", "publishDepartment", "outerTrainer", "views", "createTime", "freeWatch"}) {
            v.add(k, c.has(k) ? c.get(k) : JsonNull.INSTANCE);
        }
        v.addProperty("cover", "/files/class-cover.png");
        JsonObject type = s.db.find("coursetypes", str(c, "typeId"));
        v.addProperty("coursetype", type == null ? "" : str(type, "title"));
        v.add("createPerson", c.has("createPersonId") ? person(s, str(c, "createPersonId")) : JsonNull.INSTANCE);
        v.addProperty("isPayUser", user.has("isPay") && user.get("isPay").getAsBoolean());
        return v;
    }

    static JsonElement person(StubServer s, String userId) {
        JsonObject u = userId == null ? null : s.db.find("users", userId);
        if (u == null) return JsonNull.INSTANCE;
        JsonObject p = new JsonObject();
        for (String k : new String[]{"_id", "name", "organization", "portrait"}) p.add(k, u.get(k));
        return p;
    }

    static List<JsonObject> trainingsOf(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list("trainings")) {
            if (contains(e.getAsJsonObject().getAsJsonArray("trainees"), userId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject training(StubServer s, String id) {
        for (JsonElement e : s.db.list("trainings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 今天在培训的起止日期之内 */
    static boolean canLearn(JsonObject t) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return today.compareTo(str(t, "starttime")) >= 0 && today.compareTo(str(t, "endtime")) <= 0;
    }

    /** 培训详情: 每门课按保存的学习时长算是否学完, 由此得出进度与能否考试 */
    static JsonObject trainingView(StubServer s, JsonObject t, String userId) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "trainingName", "starttime", "endtime", "attributes", "labels", "hasExam", "videoPassHours"}) v.add(k, t.get(k));
        float pass = t.get("videoPassHours").getAsFloat();
        int hours = 0;
        int done = 0;
        JsonArray courses = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("courses")) {
            JsonObject tc = e.getAsJsonObject();
            JsonObject c = s.db.find("courses", str(tc, "courseId"));
            boolean complete = false;
            for (JsonObject r : s.db.where("trainTimes", "userId", userId)) {
                if (str(r, "trainId").equals(str(t, "id")) && str(r, "courseId").equals(str(tc, "id"))) {
                    complete = r.get("totalSecond").getAsInt() > 0 && r.get("playSecond").getAsInt() >= r.get("totalSecond").getAsInt() * pass;
                }
            }
            JsonObject cv = new JsonObject();
            cv.add("id", tc.get("id"));
            cv.add("courseId", tc.get("courseId"));
            cv.add("courseHours", tc.get("courseHours"));
            cv.add("courseName", c.get("title"));
            JsonElement teacher = person(s, str(c, "createPersonId"));
            cv.addProperty("lecturerName", teacher.isJsonObject() ? str(teacher.getAsJsonObject(), "name") : str(c, "outerTrainer"));
            cv.addProperty("learnCompletion", complete);
            courses.add(cv);
            hours += tc.get("courseHours").getAsInt();
            if (complete) done += tc.get("courseHours").getAsInt();
        }
        v.add("courses", courses);
        v.addProperty("totalScore", hours);
        v.addProperty("learnProgress", hours == 0 ? 0 : done * 100 / hours);
        v.addProperty("learnFinishState", done == hours ? 2 : 1);
        v.addProperty("isCanLearn", canLearn(t));
        if (t.get("hasExam").getAsBoolean()) {
            JsonObject exam = ExamApi.exam(s, t.get("examId").getAsInt());
            JsonObject result = ExamApi.result(s, userId, t.get("examId").getAsInt());
            v.addProperty("examId", str(t, "examId"));
            v.addProperty("examName", exam == null ? "" : str(exam, "name"));
            v.addProperty("trainingState", result == null ? "1" : "2");
            v.addProperty("examScore", result == null ? "" : str(result, "score"));
        }
        return v;
    }

    /** 第 page 页 (从 1 起), 每页 10 条 */
    static List<JsonObject> page(List<JsonObject> all, Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static StubServer.Raw file(String name) throws Exception {
        InputStream in = ClassApi.class.getResourceAsStream("/stubdata/files/" + name);
        return new StubServer.Raw(name.endsWith(".wav") ? "audio/wav" : FileApi.type(name), StubServer.readAll(in));
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static String uid(JsonObject user) {
        return user.get("_id").getAsString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
