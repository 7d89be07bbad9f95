/*
 * Part of the server stand-in (see StubServer): the search, over the collections the areas serve.
 * keyType picks what is searched: 1 home (check items with their tabs' texts, and guides), 2 find
 * articles, 3 consult questions, 4 the databank (a document's text and file for paying members
 * only, as its list); the older search screen's 5 (laws and standards), 6 (doubtful cases) and 7
 * (forum). A result holds every entry with the keyword in one of its texts, markup left out.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SearchApi {

    static final String[] HOME = {"title", "description"};
    static final String[] FIND = {"wzbt", "wznr", "author", "danwei"};
    static final String[] CONSULT = {"wenti", "miaoshu"};
    static final String[] DATABANK = {"wzmc", "wzbt", "fwzh", "bzbh", "gjc", "wznr"};

    static void register(StubServer s) {
        s.get("/search", req -> {
            if (req.user() == null) return StubServer.error("未登录");
            String keyword = req.param("keyword", "").trim();
            if (keyword.isEmpty()) return StubServer.error("请输入搜索内容");
            int keyType = req.intParam("keyType", 0);
            JsonArray list = new JsonArray();
            switch (keyType) {
                case 1:
                    JsonArray pages = new JsonArray();
                    for (JsonObject item : HomeApi.all(s.db.list("items"))) {
                        pages.add(home(item.get("index"), 1, "查验项目", item.get("label"), page(s, item)));
                    }
                    for (JsonObject g : HomeApi.all(s.db.list("guides"))) {
                        pages.add(home(g.get("_id"), 2, "办事指南", g.get("title"), g.get("description").getAsString()));
                    }
                    list = match(pages, HOME, keyword);
                    break;
                case 2:
                    list = match(FindApi.articles(s, "1", null), FIND, keyword);
                    break;
                case 3:
                    for (JsonElement e : match(s.db.list("zixuns"), CONSULT, keyword)) list.add(ConsultApi.hot(s, e.getAsJsonObject()));
                    break;
                case 4:
                    boolean member = req.user().has("isPay") && req.user().get("isPay").getAsBoolean();
                    for (JsonElement e : match(s.db.list("databanks"), DATABANK, keyword)) {
                        JsonObject d = e.getAsJsonObject().deepCopy();
                        d.add("doctype", d.get("zylx"));
                        if (!member) {
                            d.remove("wznr");
                            d.remove("wj");
                        }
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
    static JsonArray match(Iterable<? extends JsonElement> all, String[] fields, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            for (String f : fields) {
                if (o.has(f) && o.get(f).isJsonPrimitive() && o.get(f).getAsString().replaceAll("<[^>]*>", "").contains(keyword)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** A home result as the app's SearchHomeBean: doctype 1 a check item, 2 a guide. */
    static JsonObject home(JsonElement id, int doctype, String project, JsonElement title, String description) {
        JsonObject o = new JsonObject();
        o.add("_id", id);
        o.addProperty("doctype", doctype);
        o.addProperty("project", project);
        o.add("title", title);
        o.addProperty("description", description);
        return o;
    }

    /** A check item's page: the texts of its tabs (itemtabs), each method's under its name. */
    static String page(StubServer s, JsonObject item) {
        StringBuilder out = new StringBuilder("<h3>" + item.get("label").getAsString() + "</h3>");
        for (JsonObject tab : s.db.where("itemtabs", "item", item.get("index").getAsString())) {
            out.append("<h4>").append(tab.get("label").getAsString()).append("</h4>");
            if (tab.has("description")) out.append(tab.get("description").getAsString());
            for (JsonElement m : tab.has("lists") ? tab.getAsJsonArray("lists") : new JsonArray()) {
                JsonObject way = m.getAsJsonObject();
                out.append("<h5>").append(way.get("slabel").getAsString()).append("</h5>").append(way.get("description").getAsString());
            }
        }
        return out.toString();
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
