/*
 * Carries a search text and the tag of the page that should receive it.
 */
package com.garvivel.cyzk.util;

/**
 * EventBus 搜索事件: message 为搜索的文字, tag 为接收的页面
 */
public class MessageEvent {

    private String message;
    private String tag;

    /**
     * Both values are fixed at construction, since there are no setters.
     */
    public MessageEvent(String message, String tag) {
        this.message = message;
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
