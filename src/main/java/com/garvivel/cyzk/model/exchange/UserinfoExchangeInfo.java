/*
 * Read-only holder for a user's profile page: the person object, six int counters and the follow
 * flag. There are no setters or constructor, so unless reflection fills them the fields keep Java
 * defaults (null, 0, false).
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

/**
 * 用户详情: 本人信息, 获赞、关注、粉丝、回答、咨询数, 是否已关注
 */
public class UserinfoExchangeInfo {

    private CreatePersonBean person;
    private int likes;
    private int follows;
    private int fans;
    private int answers;
    private int consults;
    private boolean isgz;

    public CreatePersonBean getPerson() {
        return person;
    }

    public int getLikes() {
        return likes;
    }

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    public int getAnswers() {
        return answers;
    }

    public int getConsults() {
        return consults;
    }

    /**
     * The getter is named from the field as it stands, so it is isIsgz rather than isgz.
     */
    public boolean isIsgz() {
        return isgz;
    }
}
