/*
 * Read-only holder for a post comment: every field has a getter and none has a setter, and sexType
 * is the only number.
 */
package com.garvivel.cyzk.model;

/**
 * 帖子的一条评论: 评论人, 所在地, 内容, 日期, 性别 (1 男, 2 女)
 */
public class CommentInfo {

    private String name;
    private String address;
    private String info;
    private String date;
    private int sexType;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }

    public String getDate() {
        return date;
    }

    public int getSexType() {
        return sexType;
    }
}
