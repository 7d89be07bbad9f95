/*
 * Passes JSON messages both ways between a WebView page and Java handlers. Outgoing messages go
 * through queueMessage, which holds them in startupMessages while the page lacks the bridge script
 * and otherwise evaluates them as _handleMessageFromJava calls. BridgeWebViewClient switches
 * between these states on page start and finish. Incoming messages arrive through notice and are
 * moved to the main looper before handleMessage uses the handler and callback maps.
 */
package com.garvivel.cyzk.util.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页与 Java 之间的消息桥 (WebViewJavascriptBridge 的消息格式).
 * <p>
 * 网页调 Java: 网页的 WebViewJavascriptBridge.callHandler(name, data, callback) 经 addJavascriptInterface
 * 注入的 WVJBInterface.notice 送来 {handlerName, data, callbackId}, 交给 registerHandler 注册的 WVJBHandler;
 * handler 的回应以 {responseId: callbackId, responseData} 送回网页的 callback.
 * <p>
 * Java 调网页: callHandler(name, data, callback) 用 evaluateJavascript 把 {handlerName, data, callbackId}
 * 交给网页用 WebViewJavascriptBridge.registerHandler 注册的 handler, 它的回应 {responseId, responseData}
 * 再经 notice 回到 callback.
 * <p>
 * 网页的 JS 一侧在每次页面加载完成时注入; 在那之前 Java 发出的消息先排队, 注入后依次送出.
 */
public class WebViewJsBridge {

    private static final String TAG = "WebViewJsBridge";
    /**
     * The script's send function is built from this constant, so the page calls notice on exactly
     * the object registered under this name by addJavascriptInterface.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * 注入网页的 JS 一侧: window.WebViewJavascriptBridge (registerHandler, callHandler,
     * _handleMessageFromJava); 注入后调用 window.WVJBCallbacks 里等待的函数并发出 WebViewJavascriptBridgeReady 事件
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){" + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}"
            + "var m={handlerName:name,data:data};"
            + "if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromJava:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(d){if(m.callbackId){send({responseId:m.callbackId,responseData:d});}});}};"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs){for(var i=0;i<cbs.length;i++){cbs[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final WebView webView;
    private WebViewClient webViewClient;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Java callbacks awaiting a page reply, keyed by java_cb_ ids; an entry is removed when its
     * reply arrives and stays while none does.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null means the page has no bridge script yet and outgoing messages wait here; null means
     * they are evaluated at once. It starts non-null so that calls made before the first page
     * finishes also wait.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * The first id is java_cb_1; the page numbers its own ids js_cb_, so ids from the two
     * directions do not collide.
     */
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WebViewJsBridge bridgeForWebView(WebView webView) {
        return new WebViewJsBridge(webView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebViewJsBridge(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
        // The bridge's own client stays installed on the WebView; a page client goes through
        // setWebViewClient and is called from this one.
        webView.setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * 页面自己的 WebViewClient: 桥先处理页面加载完成 (注入 JS), 其余都转给它
     */
    public void setWebViewClient(WebViewClient client) {
        // Only the six callbacks BridgeWebViewClient overrides reach this client; setting one
        // replaces the earlier one, and null restores the WebViewClient defaults.
        webViewClient = client;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            // data is put before any callback is stored, so a value JSONObject rejects, such as a
            // NaN number, throws first and leaves no callback behind.
            if (data != null) message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            queueMessage(message);
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
        }
    }

    /**
     * 网页送来的消息 (在 JS 线程), 转到主线程处理
     */
    @JavascriptInterface
    public void notice(final String messageJson) {
        // notice runs on a WebView thread, not the main one; posting keeps the map access and the
        // handler calls on the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMessage(messageJson);
            }
        });
    }

    private void handleMessage(String messageJson) {
        try {
            JSONObject message = new JSONObject(messageJson);
            // A responseId marks the page answering an earlier callHandler. remove lets each
            // callback run at most once, and a repeated or unknown id is dropped.
            if (message.has("responseId")) {
                // 网页对 Java 调用的回应
                WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    // A missing or JSON-null responseData gives null; an object or array arrives
                    // as its JSON text, and a string arrives as itself.
                    callback.callback(message.isNull("responseData") ? null : message.get("responseData").toString());
                }
                return;
            }
            WVJBHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler == null) {
                Log.w(TAG, "no handler for " + message.optString("handlerName"));
                return;
            }
            // isNull is true for both an absent key and a JSON null, so either one means the page
            // wants no reply.
            final String callbackId = message.isNull("callbackId") ? null : message.getString("callbackId");
            handler.handle(message.isNull("data") ? null : message.get("data"), new WVJBResponseCallback() {
                @Override
                public void callback(String data) {
                    if (callbackId == null) return;
                    try {
                        JSONObject response = new JSONObject();
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                        // The reply also goes through queueMessage, so if a new page has started
                        // meanwhile, it waits for that page's bridge.
                        queueMessage(response);
                    } catch (JSONException e) {
                        Log.e(TAG, "response " + callbackId, e);
                    }
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "bad message " + messageJson, e);
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromJava(" + message.toString() + ");";
        // WebView calls must run on the main thread, so calls from other threads post the
        // evaluation there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 新页面还没有 JS 一侧, 消息先排队
            if (startupMessages == null) startupMessages = new ArrayList<>();
            if (webViewClient != null) webViewClient.onPageStarted(view, url, favicon);
            else super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bridge script must run before the queued messages, since each of them calls
            // _handleMessageFromJava, which the script defines. The script returns early when the
            // page already has the bridge, so a second finish keeps the handlers already
            // registered.
            view.evaluateJavascript(BRIDGE_JS, null);
            if (startupMessages != null) {
                List<JSONObject> queued = startupMessages;
                // Clearing the queue before dispatching marks the page ready, so messages sent
                // from now on go straight to the page.
                startupMessages = null;
                for (JSONObject message : queued) {
                    dispatchMessage(message);
                }
            }
            if (webViewClient != null) webViewClient.onPageFinished(view, url);
            else super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a page client, super returns false and the WebView loads the URL itself.
            if (webViewClient != null) return webViewClient.shouldOverrideUrlLoading(view, url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (webViewClient != null) webViewClient.onLoadResource(view, url);
            else super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Without a page client, super's default cancels the load.
            if (webViewClient != null) webViewClient.onReceivedSslError(view, handler, error);
            else super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null result from either one lets the WebView fetch the resource itself.
            if (webViewClient != null) return webViewClient.shouldInterceptRequest(view, url);
            return super.shouldInterceptRequest(view, url);
        }
    }
}
