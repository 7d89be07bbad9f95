/*
 * Read-only holder of a recommended article's id and two text fields; with no setters, the fields
 * stay null unless filled by reflection.
 */
package com.garvivel.cyzk.model.find;

/**
 * 推荐文章
 */
public class HotListBean {

    private String _id;
    private String wzbt;
    private String wznr;

    public String get_id() {
        return _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public String getWznr() {
        return wznr;
    }
}
