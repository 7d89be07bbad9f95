/*
 * Read-only snapshot of the current user's name, organization and seven int counters. With only
 * getters, the counters stay 0 and the strings null unless reflection fills them, and callers
 * cannot adjust a count locally.
 */
package com.garvivel.cyzk.model.me;

/**
 * "我的"页的数目: 回答、咨询、收藏、未读评论、关注、粉丝、获赞
 */
public class MineInfo {
    private String name;
    private String organization;
    private int answers;
    private int consults;
    private int collects;
    private int messages;
    private int follows;
    private int fans;
    private int likes;

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public int getAnswers() {
        return answers;
    }

    public int getConsults() {
        return consults;
    }

    public int getCollects() {
        return collects;
    }

    public int getMessages() {
        return messages;
    }

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    public int getLikes() {
        return likes;
    }
}
