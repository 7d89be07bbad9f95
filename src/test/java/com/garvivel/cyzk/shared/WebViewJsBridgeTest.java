/*
 * Checks the Java side of the WebView page bridge under Robolectric, where the WebView runs no
 * JavaScript. One test registers a Java handler and feeds it a message as the page would. The
 * other calls a page handler from Java before and after the page loads. Calls to the page are read
 * back as JSON through lastToPage, and page messages are injected with pageSends.
 */
package com.garvivel.cyzk.shared;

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

import static com.garvivel.cyzk.AppTest.lastToPage;
import static com.garvivel.cyzk.AppTest.pageLoaded;
import static com.garvivel.cyzk.AppTest.pageSends;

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
    /**
     * JUnit builds a new instance for each test method, so every test gets its own web view,
     * shadow and bridge, and no handler or queued call carries over.
     */
    private final WebViewJsBridge bridge = WebViewJsBridge.bridgeForWebView(webView);
    /**
     * A one-slot array rather than a local, because the anonymous handler and callback can only
     * capture effectively final variables but still need to record what they were given.
     */
    private final String[] received = new String[1];

    @Test
    public void pageCallsJavaHandlerAndGetsItsResponse() throws Exception {
        bridge.registerHandler("TitleIsNull", new WVJBHandler() {
            @Override
            public void handle(Object data, WVJBResponseCallback responseCallback) {
                received[0] = String.valueOf(data);
                responseCallback.callback("done");
            }
        });
        pageLoaded(webView);
        // Loading the page must inject the bridge script. The shadow records evaluated JavaScript
        // instead of running it, so the check reads the last script it recorded.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge="));

        // The callbackId js_cb_7 sent here is the value the Java response must echo back as
        // responseId.
        pageSends(webView, "{\"handlerName\":\"TitleIsNull\",\"data\":{\"isNull\":\"1\"},\"callbackId\":\"js_cb_7\"}");

        // The data arrives as an object, so received[0] holds its string form, which is parsed
        // back to read isNull.
        assertEquals("1", new JSONObject(received[0]).getString("isNull"));
        JSONObject response = lastToPage(webView);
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

        // Only after the load does the queued call go to the page, as JSON carrying handlerName,
        // data and a callbackId.
        pageLoaded(webView);
        JSONObject call = lastToPage(webView);
        assertEquals("getdata", call.getString("handlerName"));
        assertEquals("1234", call.getString("data"));

        // The reply reuses the callbackId the bridge generated, so it is matched to the pending
        // callback. responseData is an object and reaches the callback as its JSON text.
        pageSends(webView, "{\"responseId\":\"" + call.getString("callbackId") + "\",\"responseData\":{\"title\":\"t\"}}");
        assertEquals("t", new JSONObject(received[0]).getString("title"));
    }
}
