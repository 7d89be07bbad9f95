/*
 * Part of the server stand-in (see StubServer): its state, in memory. Collections of JSON objects,
 * each object with an "_id", seeded from stubs/server/resources/stubdata/*.json; the tokens that
 * login issued; the files that were uploaded.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final JsonObject root = new JsonObject();
    private final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files by the name they are served under (/files/{name}). */
    public final Map<String, StubServer.Raw> files = new HashMap<>();
    private int counter = 1000;
    private final String address;

    Db(String address) {
        this.address = address;
    }

    /**
     * Merges a seed file: its arrays are appended to the collections of the same name. "${server}"
     * in it stands for the server's own address.
     */
    void load(String name) {
        InputStream in = Db.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) throw new IllegalArgumentException("no seed file stubdata/" + name);
        String text;
        try {
            text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("${server}", address);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                list(e.getKey()).addAll(e.getValue().deepCopy().getAsJsonArray());
            } else {
                root.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    void clear() {
        for (String k : new ArrayList<>(root.keySet())) root.remove(k);
        tokens.clear();
        files.clear();
    }

    /** A collection; created empty when it isn't there. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** A seeded value that is not a collection. */
    public JsonElement value(String name) {
        return root.get(name);
    }

    public void setValue(String name, JsonElement value) {
        root.add(name, value);
    }

    public JsonObject find(String coll, String id) {
        for (JsonElement e : list(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("_id") && o.get("_id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /** The objects of a collection whose field equals the value. */
    public List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    public JsonObject insert(String coll, JsonObject o) {
        if (!o.has("_id")) o.addProperty("_id", newId());
        list(coll).add(o);
        return o;
    }

    public boolean remove(String coll, String id) {
        JsonObject o = find(coll, id);
        return o != null && list(coll).remove(o);
    }

    public synchronized String newId() {
        return Long.toHexString(System.currentTimeMillis()) + (counter++);
    }

    public String issueToken(String userId) {
        String t = "tk-" + newId();
        tokens.put(t, userId);
        return t;
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }
}
