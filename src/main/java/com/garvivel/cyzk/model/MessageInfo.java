/*
 * Holds one system notice with title, content, creation time and a read flag that can be changed
 * in memory.
 */
package com.garvivel.cyzk.model;

/**
 * 一条系统通知 (EXPERIENCES); createTime 形如 "2026-01-05T08:00:00.000Z"
 */
public class MessageInfo {
    private String _id;
    private String title;
    private String content;
    /**
     * The trailing Z marks UTC, so showing it as local time needs a time zone conversion.
     */
    private String createTime;
    private boolean isRead;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
