/*
 * Part of the server stand-in (see StubServer): one request, with its query, form, multipart and
 * path parameters, its token and the user the token belongs to.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final byte[] bytes;
    /** Uploaded files of a multipart body: part name → (file name, bytes), in the order sent. */
    public final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> vars;
    private final HttpExchange ex;
    private final StubServer server;

    Req(StubServer server, HttpExchange ex, Map<String, String> vars, byte[] bytes) {
        this.server = server;
        this.ex = ex;
        this.vars = vars;
        this.bytes = bytes;
        this.method = ex.getRequestMethod();
        this.path = StubServer.decode(ex.getRequestURI().getRawPath());
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(bytes, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /** A query, form or multipart text parameter; null when it wasn't sent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** A {name} part of the route's pattern. */
    public String var(String name) {
        return vars.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String token() {
        return header("Authorization");
    }

    /** The user the request's token was issued to, or null. */
    public JsonObject user() {
        return server.db.userByToken(token());
    }

    public String body() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public JsonElement json() {
        return JsonParser.parseString(body());
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                params.put(java.net.URLDecoder.decode(k, "UTF-8"), java.net.URLDecoder.decode(v, "UTF-8"));
            } catch (Exception ignored) {
                params.put(k, v);
            }
        }
    }

    private void parseMultipart(String boundary) {
        // ISO-8859-1 keeps one char per byte, so offsets in the string are offsets in the bytes
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = all.substring(start, headEnd);
            byte[] content = java.util.Arrays.copyOfRange(bytes, headEnd + 4, next);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                // several files under one part name are all kept: the later ones as name#index
                files.put(files.containsKey(name) ? name + "#" + files.size() : name,
                        new java.util.AbstractMap.SimpleEntry<>(file, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }
}
