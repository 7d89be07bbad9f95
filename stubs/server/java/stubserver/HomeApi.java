/*
 * Part of the server stand-in (see StubServer): the home page (business types, check items,
 * one-key car types, guides, banners, unread counts), the 2018 car-type register (standard →
 * structure → use property), the check flows and item pages, the older usage and flow-method
 * endpoints and the tech-support documents. Seed: stubdata/home.json.
 * Other seed files may add "banners" (QUERYINDEX by "type": 1 home, 2 find). XIAOXIINDEX counts
 * what the other areas keep: new likes, new fans and unread system notices as MeApi counts them,
 * and the exam notices ("examNotices") the user is not in "readBy" of.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    static void register(StubServer s) {
        s.seed("home.json");

        // 首页: t (epoch seconds) not older than the data's time → code 304, the app keeps its cache
        s.get("/index", req -> {
            long updated = s.db.value("homeUpdated").getAsLong();
            long t;
            try {
                t = Long.parseLong(req.param("t", "").trim());
            } catch (NumberFormatException e) {
                t = -1;
            }
            if (t >= updated) {
                JsonObject o = new JsonObject();
                o.addProperty("result", "success");
                o.addProperty("code", "304");
                return o;
            }
            JsonObject detail = new JsonObject();
            detail.add("business", sorted(s.db.list("business"), "orderNumber"));
            detail.add("items", s.db.list("items"));
            detail.add("one", s.db.list("onekeys"));
            detail.add("guides", s.db.list("guides"));
            return StubServer.ok(detail);
        });

        s.get("/index/query", req -> StubServer.ok(s.db.where("banners", "type", req.param("type", "1"))));

        // 未读消息数
        s.get("/index/xiaoxi", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            String me = user.get("_id").getAsString();
            JsonObject counts = new JsonObject();
            counts.addProperty("likes", MeApi.unreadLikes(s, me));
            counts.addProperty("newFans", MeApi.newFans(s, me));
            counts.addProperty("sysnotices", MeApi.unreadNotices(s, me));
            counts.addProperty("examNotices", notRead(all(s.db.list("examNotices")), me));
            return StubServer.ok(counts);
        });

        s.get("/guides/all", req -> StubServer.ok(s.db.list("guides")));

        // 车型登记: 执行标准 → 车辆结构 → 使用性质, each answer grouped by "group"
        s.get("/standards2018/standard", req -> StubServer.ok(group(all(s.db.list("standards")), "standards")));

        s.get("/standards2018/struct/{std}", req -> {
            String std = req.var("std");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : all(s.db.list("structs"))) {
                if (std.isEmpty() || has(o, "standards", std)) out.add(o);
            }
            return StubServer.ok(group(out, "structures"));
        });

        s.get("/standards2018/useproperty/{std}/{struct}", req ->
                StubServer.ok(group(uses(s, req.var("std"), req.var("struct")), "properties")));

        s.get("/standards2018/usebybusiness/{business}", req ->
                StubServer.ok(group(byBusiness(s, req.var("business")), "properties")));

        // the older usage lists: the same use properties, not grouped
        s.get("/standards/index/{struct}/{std}", req ->
                StubServer.ok(flat(uses(s, req.var("std"), req.var("struct")))));

        s.get("/standards/usebybusiness/{business}", req ->
                StubServer.ok(flat(byBusiness(s, req.var("business")))));

        // 查验流程: a step applies when each filter sent is empty on the step or equal to it
        s.get("/checkflows", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : all(s.db.list("checkflows"))) {
                boolean match = true;
                for (String p : new String[]{"businessType", "carStandard", "vehicleType", "useProperty"}) {
                    String want = req.param(p, "");
                    String own = f.has(p) ? f.get(p).getAsString() : "";
                    if (!want.isEmpty() && !own.isEmpty() && !own.equals(want)) match = false;
                }
                if (match) {
                    JsonObject step = new JsonObject();
                    for (String k : new String[]{"_id", "step", "label", "icon", "childs"}) step.add(k, f.get(k));
                    out.add(step);
                }
            }
            return StubServer.ok(out);
        });

        s.get("/checkflows/{step}", req -> {
            List<JsonObject> f = s.db.where("checkflows", "step", req.var("step"));
            return f.isEmpty() ? StubServer.ok(new JsonArray()) : StubServer.ok(f.get(0).get("childs"));
        });

        s.get("/checkflows/byid/{id}", req -> {
            JsonObject f = s.db.find("checkflows", req.var("id"));
            if (f == null) return StubServer.error("查验流程不存在");
            JsonObject detail = new JsonObject();
            detail.add("_id", f.get("_id"));
            detail.add("label", f.get("label"));
            detail.add("method", f.get("method"));
            return StubServer.ok(detail);
        });

        // 查验+推广项目的页面
        s.get("/checkflows/all/{index}", req -> StubServer.ok(strip(s.db.where("itemtabs", "item", req.var("index")), "item")));

        s.get("/techsupports/xycl", req -> StubServer.ok(s.db.where("techsupports", "type", "xycl")));
    }

    static int notRead(List<JsonObject> items, String userId) {
        int n = 0;
        for (JsonObject o : items) {
            if (!has(o, "readBy", userId)) n++;
        }
        return n;
    }

    /** The use properties of a structure that belongs to the standard. */
    static List<JsonObject> uses(StubServer s, String std, String struct) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : s.db.where("structs", "index", struct)) {
            if (!has(st, "standards", std)) return out;
        }
        for (JsonObject u : all(s.db.list("useprops"))) {
            if (has(u, "structs", struct)) out.add(u);
        }
        return out;
    }

    static List<JsonObject> byBusiness(StubServer s, String business) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : all(s.db.list("useprops"))) {
            if (has(u, "businesses", business)) out.add(u);
        }
        return out;
    }

    static boolean has(JsonObject o, String arrayField, String value) {
        if (!o.has(arrayField)) return false;
        for (JsonElement e : o.getAsJsonArray(arrayField)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    static List<JsonObject> all(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** [{label: group, <listKey>: [{index, label, icon}]}] in the order the groups first appear. */
    static JsonArray group(List<JsonObject> items, String listKey) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject o : items) {
            String g = o.get("group").getAsString();
            if (!groups.containsKey(g)) groups.put(g, new JsonArray());
            JsonObject cell = new JsonObject();
            for (String k : new String[]{"index", "label", "icon"}) cell.add(k, o.get(k));
            groups.get(g).add(cell);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("label", e.getKey());
            row.add(listKey, e.getValue());
            out.add(row);
        }
        return out;
    }

    static JsonArray flat(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject cell = new JsonObject();
            for (String k : new String[]{"_id", "index", "label", "icon"}) cell.add(k, o.get(k));
            out.add(cell);
        }
        return out;
    }

    static JsonArray sorted(JsonArray a, String key) {
        List<JsonObject> list = all(a);
        list.sort((x, y) -> Integer.compare(x.get(key).getAsInt(), y.get(key).getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    /** Copies without the given key. */
    static JsonArray strip(List<JsonObject> a, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject e : a) {
            JsonObject o = e.deepCopy();
            o.remove(key);
            out.add(o);
        }
        return out;
    }
}
