/*
 * Mutable pair of a title and a content string for the editor, both null until set and stored
 * without trimming or escaping.
 */
package com.garvivel.cyzk.model.webview;

/**
 * 编辑器中的标题与内容
 */
public class WebTitleContentInfo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
