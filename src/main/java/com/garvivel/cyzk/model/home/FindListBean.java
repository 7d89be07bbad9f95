/*
 * Plain mutable pair of a title and an info string, both null until set, with no validation in the
 * setters.
 */
package com.garvivel.cyzk.model.home;

public class FindListBean {
    private String title;
    private String info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
