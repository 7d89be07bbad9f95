package com.garvivel.cyzk.shared;

import android.os.Looper;

import com.garvivel.cyzk.util.webview.WVJBHandler;
import com.garvivel.cyzk.util.webview.WVJBResponseCallback;
import com.garvivel.cyzk.util.webview.WebViewJsBridge;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Java side of the page bridge: what the page sends through the injected interface, and
 * the JS calls the bridge makes (a WebView under Robolectric runs no JS).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsBridgeTest {

    private final WebViewWithProgress webView = new WebViewWithProgress(RuntimeEnvironment.getApplication(), null);
    private final ShadowWebView shadow = shadowOf(webView);
    private final WebViewJsBridge bridge = WebViewJsBridge.bridgeForWebView(webView);
    private final String[] received = new String[1];

    /** The page's message as the injected interface receives it, run as the main looper would. */
    private void pageSends(String json) throws Exception {
        WebViewJsBridge face = (WebViewJsBridge) shadow.getJavascriptInterface("WVJBInterface");
        face.notice(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message object of the last call made into the page. */
    private JSONObject lastToPage() throws Exception {
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    @Test
    public void pageCallsJavaHandlerAndGetsItsResponse() throws Exception {
        bridge.registerHandler("TitleIsNull", new WVJBHandler() {
            @Override
            public void handle(Object data, WVJBResponseCallback responseCallback) {
                received[0] = String.valueOf(data);
                responseCallback.callback("done");
            }
        });
        shadow.getWebViewClient().onPageFinished(webView, "file:///android_asset/www/editor.html");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge="));

        pageSends("{\"handlerName\":\"TitleIsNull\",\"data\":{\"isNull\":\"1\"},\"callbackId\":\"js_cb_7\"}");

        assertEquals("1", new JSONObject(received[0]).getString("isNull"));
        JSONObject response = lastToPage();
        assertEquals("js_cb_7", response.getString("responseId"));
        assertEquals("done", response.getString("responseData"));
    }

    @Test
    public void javaCallsPageHandlerQueuedUntilLoadedAndGetsItsResponse() throws Exception {
        bridge.callHandler("getdata", "1234", new WVJBResponseCallback() {
            @Override
            public void callback(String data) {
                received[0] = data;
            }
        });
        // the page has not loaded yet: nothing reaches it
        assertNull(shadow.getLastEvaluatedJavascript());

        shadow.getWebViewClient().onPageFinished(webView, "file:///android_asset/www/editor.html");
        JSONObject call = lastToPage();
        assertEquals("getdata", call.getString("handlerName"));
        assertEquals("1234", call.getString("data"));

        pageSends("{\"responseId\":\"" + call.getString("callbackId") + "\",\"responseData\":{\"title\":\"t\"}}");
        assertEquals("t", new JSONObject(received[0]).getString("title"));
    }
}
