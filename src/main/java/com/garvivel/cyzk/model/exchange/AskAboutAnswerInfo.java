/*
 * Holds one related question entry: title, name, date string and answer count, readable only
 * through getters.
 */
package com.garvivel.cyzk.model.exchange;

/**
 * 相关问答
 */
public class AskAboutAnswerInfo {

    private String title;
    private String name;
    private String date;
    /**
     * An int, so an absent value reads as 0.
     */
    private int answerNum;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getAnswerNum() {
        return answerNum;
    }
}
