package com.garvivel.cyzk.find;

import android.view.View;
import android.webkit.WebView;

import com.garvivel.cyzk.AppTest;

import org.json.JSONObject;

import java.net.URLEncoder;

/** What the find area's tests share: views under pagers, the editor page. */
public abstract class FindBase extends AppTest {

    /** A view under the root, once the pages of its pagers are laid out. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, int id) {
        layout(root);
        idle();
        layout(root);
        return (V) root.findViewById(id);
    }

    /** The editor page calls a handler of the app, as editor.html does. */
    protected static void pageCalls(WebView web, String handler, String data) throws Exception {
        pageSends(web, new JSONObject().put("handlerName", handler).put("data", data).toString());
    }

    /**
     * The editor page answers the app's last call with its title and content, as editor.html does:
     * percent-encoded when asked with "1234", plain when asked with "".
     */
    protected static JSONObject pageAnswers(WebView web, String title, String content) throws Exception {
        JSONObject call = lastToPage(web);
        String data = new JSONObject().put("title", title).put("content", content).toString();
        JSONObject m = new JSONObject().put("responseId", call.getString("callbackId"))
                .put("responseData", call.getString("data").isEmpty() ? data : URLEncoder.encode(data, "UTF-8").replace("+", "%20"));
        pageSends(web, m.toString());
        return call;
    }
}
