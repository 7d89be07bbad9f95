package com.garvivel.cyzk.util.webview;

/**
 * 网页可调用的 Java 处理者: data 为网页送来的数据 (对象时为 JSONObject, 其 toString 即 JSON),
 * 用 responseCallback 把结果回给网页的回调
 */
public interface WVJBHandler {
    void handle(Object data, WVJBResponseCallback responseCallback);
}
