/*
 * Carries one list item's values, mostly strings plus a boxed Long views, a boolean payUser and an
 * int freeWatch, each through a plain accessor that stores or returns the value unchanged with no
 * checks.
 */
package com.garvivel.cyzk.model.databank;

public class DatabankListInfoType1 {
    private String _id;
    private String jsbz;
    private String gjc;
    private String bzbh;
    /**
     * Boxed Long, so views stays null when never set, and unboxing the result of getViews() into a
     * long would then throw a NullPointerException.
     */
    private Long views;
    private String wzmc;
    private String lydw;
    private String wj;
    private String fwzh;
    private String rq;
    /**
     * Primitive fields start at false and 0, so an unset payUser or freeWatch cannot be told apart
     * from an explicit false or 0.
     */
    private boolean payUser;
    private int freeWatch;

    /**
     * Uses the is prefix, the JavaBeans form for a boolean property, so the property reads as
     * payUser.
     */
    public boolean isPayUser() {
        return payUser;
    }

    public void setPayUser(boolean payUser) {
        this.payUser = payUser;
    }

    public int getFreeWatch() {
        return freeWatch;
    }

    public void setFreeWatch(int freeWatch) {
        this.freeWatch = freeWatch;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getJsbz() {
        return jsbz;
    }

    public void setJsbz(String jsbz) {
        this.jsbz = jsbz;
    }

    public String getGjc() {
        return gjc;
    }

    public void setGjc(String gjc) {
        this.gjc = gjc;
    }

    public String getBzbh() {
        return bzbh;
    }

    public void setBzbh(String bzbh) {
        this.bzbh = bzbh;
    }

    public Long getViews() {
        return views;
    }

    public void setViews(Long views) {
        this.views = views;
    }

    public String getLydw() {
        return lydw;
    }

    public void setLydw(String lydw) {
        this.lydw = lydw;
    }

    public String getWzmc() {
        return wzmc;
    }

    public void setWzmc(String wzmc) {
        this.wzmc = wzmc;
    }

    public String getFwzh() {
        return fwzh;
    }

    public void setFwzh(String fwzh) {
        this.fwzh = fwzh;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
