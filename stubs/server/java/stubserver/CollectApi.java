/*
 * Part of the server stand-in (see StubServer): collecting a resource. A collect is kept in the
 * "collects" collection as {userId, zyid, wzmc, zylx, title, createTime}; the resource is named by its id
 * zyid or, when that is empty, by its name wzmc, and zylx is its kind (1 查询, 2 指引, 3 文章 …).
 * SC toggles the user's collect and answers the new state, ISSC answers it: "1" collected, "0" not.
 */
package stubserver;

import com.google.gson.JsonObject;

public class CollectApi {

    static void register(StubServer s) {
        s.get("/collects/issc", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String[] key = key(req);
            if (key == null) return StubServer.error("缺少收藏对象");
            return StubServer.ok(find(s, user, key) == null ? "0" : "1");
        });

        s.get("/collects/sc", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String[] key = key(req);
            if (key == null) return StubServer.error("缺少收藏对象");
            JsonObject old = find(s, user, key);
            if (old != null) {
                s.db.remove("collects", old.get("_id").getAsString());
                return StubServer.ok("0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", user.get("_id").getAsString());
            c.addProperty("zyid", req.param("zyid", ""));
            c.addProperty("wzmc", req.param("wzmc", ""));
            c.addProperty("zylx", Integer.parseInt(key[2]));
            c.addProperty("title", req.param("wzmc", ""));
            c.addProperty("createTime", System.currentTimeMillis());
            s.db.insert("collects", c);
            return StubServer.ok("1");
        });
    }

    /** {field, value, zylx}: zyid when sent, else wzmc; null when neither or no numeric zylx. */
    static String[] key(Req req) {
        String zylx = req.param("zylx", "").trim();
        if (!zylx.matches("\\d+")) return null;
        String zyid = req.param("zyid", "");
        if (!zyid.isEmpty()) return new String[]{"zyid", zyid, zylx};
        String wzmc = req.param("wzmc", "");
        if (!wzmc.isEmpty()) return new String[]{"wzmc", wzmc, zylx};
        return null;
    }

    static JsonObject find(StubServer s, JsonObject user, String[] key) {
        for (JsonObject c : s.db.where("collects", "userId", user.get("_id").getAsString())) {
            if (c.get(key[0]).getAsString().equals(key[1]) && c.get("zylx").getAsString().equals(key[2])) {
                return c;
            }
        }
        return null;
    }
}
