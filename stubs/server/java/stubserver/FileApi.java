/*
 * Part of the server stand-in (see StubServer): serves uploaded files and the documents seeded
 * under stubs/server/resources/stubdata/files.
 */
package stubserver;

import java.io.InputStream;
import java.util.Map;

public class FileApi {

    static void register(StubServer s) {
        s.get("/files/{name}", req -> {
            String name = req.var("name");
            StubServer.Raw up = s.db.files.get(name);
            if (up != null) return up;
            InputStream in = FileApi.class.getResourceAsStream("/stubdata/files/" + name);
            if (in == null) return StubServer.error("no such file: " + name);
            return new StubServer.Raw(type(name), StubServer.readAll(in));
        });
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public static String store(StubServer s, Map.Entry<String, byte[]> file) {
        String name = s.db.newId() + "-" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
        s.db.files.put(name, new StubServer.Raw(type(name), file.getValue()));
        return s.address() + "/files/" + name;
    }

    static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".doc") || n.endsWith(".docx")) return "application/msword";
        if (n.endsWith(".ppt") || n.endsWith(".pptx")) return "application/vnd.ms-powerpoint";
        return "application/octet-stream";
    }
}
