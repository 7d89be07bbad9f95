package com.garvivel.cyzk.util.webview;

/**
 * 一次调用的回应: Java 调网页时收到网页 handler 的回应; 网页调 Java 时由 handler 用它回应网页
 */
public interface WVJBResponseCallback {
    void callback(String data);
}
