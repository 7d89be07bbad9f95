/*
 * Part of the server stand-in (see StubServer): the databank (documents by category, a document
 * read by members only), customs bills by customs area, and car brands, models and their
 * variants with identification photos.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabankApi {

    /** The photo groups of a car variant (ModelDetailEntity.DetailBean). */
    static final String[] PHOTOS = {"sbdhtp", "rxbqtp", "clbptp", "clzqtp", "clyhtp", "ltggtp", "qttp"};

    static void register(StubServer s) {
        s.seed("databank.json");
        SearchApi.register(s);

        // documents of one category: zylx 1 法律法规, 2 技术标准, 3 学习培训/其他; wzfl the tile in it
        s.get("/databanks/list", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            String zylx = req.param("zylx", "");
            String wzfl = req.param("wzfl", "");
            JsonArray out = new JsonArray();
            for (JsonObject d : s.db.where("databanks", "zylx", zylx)) {
                if (!d.get("wzfl").getAsString().equals(wzfl)) continue;
                JsonObject row = d.deepCopy();
                row.remove("wznr");
                out.add(row);
            }
            return StubServer.ok(out);
        });

        // one document, by id or by its name within its category; members only
        s.get("/databanks/byid", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.error("未登录");
            if (!user.has("isPay") || !user.get("isPay").getAsBoolean()) {
                return StubServer.error("仅限查验员管理平台会员单位查阅");
            }
            JsonObject doc = document(s, req.param("id"), req.param("zylx"), req.param("wzfl"), req.param("wzmc"));
            if (doc == null) return StubServer.error("没有该资料");
            doc.addProperty("views", doc.get("views").getAsLong() + 1);
            return StubServer.ok(doc);
        });

        // customs areas, then the bills of one area with their HTML
        s.get("/closebills/list", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            List<JsonObject> areas = new ArrayList<>();
            for (JsonElement e : s.db.list("closebillAreas")) areas.add(e.getAsJsonObject());
            areas.sort(Comparator.comparingInt(a -> a.get("order").getAsInt()));
            return StubServer.ok(areas);
        });

        s.get("/closebills/type/{id}/gds", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            if (s.db.find("closebillAreas", req.var("id")) == null) return StubServer.error("没有该海关");
            return StubServer.ok(s.db.where("closebills", "areaId", req.var("id")));
        });

        // brands grouped by their letter, A to Z, each with its models; registered before /cars/{id}
        s.get("/cars/models", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            Map<String, List<JsonObject>> sections = new TreeMap<>();
            for (JsonElement e : s.db.list("carBrands")) {
                JsonObject brand = e.getAsJsonObject().deepCopy();
                brand.add("clxh", StubServer.GSON.toJsonTree(s.db.where("carModels", "brandId", brand.get("_id").getAsString())));
                String letter = brand.get("section").getAsString().toUpperCase();
                if (!sections.containsKey(letter)) sections.put(letter, new ArrayList<JsonObject>());
                sections.get(letter).add(brand);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : sections.entrySet()) {
                e.getValue().sort(Comparator.comparingInt(b -> Integer.parseInt(b.get("order").getAsString())));
                JsonObject section = new JsonObject();
                section.addProperty("sectinHeader", e.getKey());
                section.add("item", StubServer.GSON.toJsonTree(e.getValue()));
                out.add(section);
            }
            return StubServer.ok(out);
        });

        // the variants of one model, each with every photo group (an empty one has no picture)
        s.get("/cars/{id}", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            if (s.db.find("carModels", req.var("id")) == null) return StubServer.error("没有该车型");
            JsonArray out = new JsonArray();
            for (JsonObject v : s.db.where("carVariants", "clxhid", req.var("id"))) {
                JsonObject row = v.deepCopy();
                for (String group : PHOTOS) {
                    if (!row.has(group)) row.add(group, new JsonObject());
                    JsonObject photo = row.getAsJsonObject(group);
                    for (String k : new String[]{"dbtp", "dkzbtp", "dkwztp"}) {
                        if (!photo.has(k)) photo.addProperty(k, "");
                    }
                }
                out.add(row);
            }
            return StubServer.ok(out);
        });
    }

    /** A databank document by its id, or else by its name in the category zylx/wzfl. */
    static JsonObject document(StubServer s, String id, String zylx, String wzfl, String wzmc) {
        if (id != null && !id.isEmpty()) return s.db.find("databanks", id);
        for (JsonObject d : s.db.where("databanks", "wzmc", wzmc == null ? "" : wzmc)) {
            if (d.get("zylx").getAsString().equals(zylx) && d.get("wzfl").getAsString().equals(wzfl)) return d;
        }
        return null;
    }
}
