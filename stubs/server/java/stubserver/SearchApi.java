/*
 * Part of the server stand-in (see StubServer): the search. keyType picks what is searched:
 * 1 home (check items and guides), 2 find articles, 3 consult questions, 4 the databank; the older
 * search screen's 5 (laws and standards), 6 (doubtful cases) and 7 (forum). A result holds every
 * entry with the keyword in one of its texts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SearchApi {

    static final String[] HOME = {"title", "description", "project", "slabel", "tlabel"};
    static final String[] FIND = {"wzbt", "wznr", "author", "danwei"};
    static final String[] CONSULT = {"wenti", "content"};
    static final String[] DATABANK = {"wzmc", "wzbt", "fwzh", "bzbh", "gjc", "wznr"};

    static void register(StubServer s) {
        s.seed("search.json");

        s.get("/search", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            String keyword = req.param("keyword", "").trim();
            if (keyword.isEmpty()) return StubServer.error("请输入搜索内容");
            int keyType = req.intParam("keyType", 0);
            JsonArray list = new JsonArray();
            switch (keyType) {
                case 1:
                    list = match(s.db.list("searchHome"), HOME, keyword);
                    break;
                case 2:
                    list = match(s.db.list("searchFind"), FIND, keyword);
                    break;
                case 3:
                    list = match(s.db.list("searchConsult"), CONSULT, keyword);
                    break;
                case 4:
                    for (JsonElement e : match(s.db.list("databanks"), DATABANK, keyword)) {
                        JsonObject d = e.getAsJsonObject().deepCopy();
                        d.add("doctype", d.get("zylx"));
                        list.add(d);
                    }
                    break;
                case 5:
                case 6:
                    // older search: laws and standards, or doubtful cases, as SearchInfo entries
                    for (JsonElement e : match(s.db.list("databanks"), DATABANK, keyword)) {
                        JsonObject d = e.getAsJsonObject();
                        boolean law = d.get("zylx").getAsInt() < 3;
                        boolean doubtful = d.get("zylx").getAsInt() == 3 && d.get("wzfl").getAsString().equals("1");
                        if (keyType == 5 ? law : doubtful) list.add(info(d));
                    }
                    break;
                default:
                    break;
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("searchtype", keyType);
            detail.add("list", list);
            return StubServer.ok(detail);
        });
    }

    /** The entries with the keyword in one of the fields. */
    static JsonArray match(JsonArray all, String[] fields, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            for (String f : fields) {
                if (o.has(f) && o.get(f).isJsonPrimitive() && o.get(f).getAsString().contains(keyword)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject info(JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("_id", d.get("_id"));
        o.add("title", d.get("wzmc"));
        o.add("description", d.get("wznr"));
        o.add("file", d.get("wj"));
        o.addProperty("createTime", d.get("fbrq").getAsString() + "T00:00:00.000Z");
        JsonObject person = new JsonObject();
        person.addProperty("name", d.has("lydw") ? d.get("lydw").getAsString() : "");
        o.add("createPerson", person);
        return o;
    }
}
