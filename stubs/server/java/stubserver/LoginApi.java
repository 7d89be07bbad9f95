/*
 * Part of the server stand-in (see StubServer): login, the tourist's login, the device token for
 * push, and the credits that reading, answering and learning earn.
 */
package stubserver;

import com.google.gson.JsonObject;

/**
 * Registers login, guest-token, push-device and credit routes after seeding users.json. Login
 * compares the mobile and password, then returns a token with a password-stripped copy of the
 * user; /scores/score records each award in scores and adds POINTS[type] to the user's credit.
 */
public class LoginApi {

    /** Credits each score type earns (netUtil.Constants: 1 reading … 6 test). */
    static final int[] POINTS = {0, 1, 2, 1, 2, 2, 2};

    static void register(StubServer s) {
        s.seed("users.json");

        s.post("/users/login", req -> {
            String mobile = req.param("mobile", "");
            String password = req.param("password", "");
            for (JsonObject u : s.db.where("users", "mobile", mobile)) {
                if (u.has("password") && u.get("password").getAsString().equals(password)) {
                    JsonObject user = u.deepCopy();
                    user.remove("password");
                    JsonObject detail = new JsonObject();
                    detail.addProperty("token", s.db.issueToken(u.get("_id").getAsString()));
                    detail.add("user", user);
                    return StubServer.ok(detail);
                }
            }
            return StubServer.error("手机号或密码错误");
        });

        s.post("/users/login/fake", req -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("token", s.db.issueToken("fake"));
            return StubServer.ok(detail);
        });

        s.post("/notifications/update", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String deviceToken = req.param("deviceToken");
            if (deviceToken == null || deviceToken.isEmpty()) return StubServer.error("deviceToken 为空");
            JsonObject device = new JsonObject();
            device.addProperty("deviceToken", deviceToken);
            device.addProperty("platform", req.param("platform", "0"));
            device.addProperty("deviceType", req.param("deviceType", "1"));
            device.addProperty("badge", req.intParam("badge", 0));
            user.add("device", device);
            return StubServer.ok(device);
        });

        s.post("/scores/score", req -> {
            JsonObject user = req.user();
            String id = req.param("id");
            int type = req.intParam("scoreType", 0);
            if (user == null || id == null || !id.equals(user.get("_id").getAsString())) {
                return StubServer.error("未登录");
            }
            if (type < 1 || type >= POINTS.length) return StubServer.error("积分类型不正确");
            JsonObject score = new JsonObject();
            score.addProperty("userId", id);
            score.addProperty("scoreType", type);
            score.addProperty("score", POINTS[type]);
            score.addProperty("time", System.currentTimeMillis());
            s.db.insert("scores", score);
            int total = user.has("credit") ? user.get("credit").getAsInt() : 0;
            user.addProperty("credit", total + POINTS[type]);
            return StubServer.ok(user.get("credit"));
        });
    }
}
