/*
 * Holds four integer counters for a user's notifications (exam notices, likes, new fans and system
 * notices) and is carried as the detail of MessageNumEntity; unset counts stay 0 because the
 * fields are primitive ints.
 */
package com.garvivel.cyzk.Entity;

public class MessageNumInfo {

    private int examNotices;
    private int likes;
    private int newFans;
    private int sysnotices;

    public int getExamNotices() {
        return examNotices;
    }

    public void setExamNotices(int examNotices) {
        this.examNotices = examNotices;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getNewFans() {
        return newFans;
    }

    public void setNewFans(int newFans) {
        this.newFans = newFans;
    }

    public int getSysnotices() {
        return sysnotices;
    }

    public void setSysnotices(int sysnotices) {
        this.sysnotices = sysnotices;
    }
}
