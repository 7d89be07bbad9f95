/*
 * Body for posting a new item as JSON. Only setters exist, so the JSON writer must read the fields
 * directly.
 */
package com.garvivel.cyzk.Entity;

/**
 * 发布动态时提交的内容 (以 JSON 发送)
 */
public class DynamicEntity {

    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
