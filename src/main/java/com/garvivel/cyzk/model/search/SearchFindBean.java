/*
 * Flat record with a string id, three text fields, a creation time kept as a string and a
 * CreatePersonBean; each getter and setter stores or returns one field without checks.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

public class SearchFindBean {

    private String _id;
    private String wzbt;
    private String gjc;
    private String wznr;
    private String createTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getWzbt() {
        return wzbt;
    }

    public void setWzbt(String wzbt) {
        this.wzbt = wzbt;
    }

    public String getGjc() {
        return gjc;
    }

    public void setGjc(String gjc) {
        this.gjc = gjc;
    }

    public String getWznr() {
        return wznr;
    }

    public void setWznr(String wznr) {
        this.wznr = wznr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Declared after the other accessors, which Java allows; the getter returns the stored
     * CreatePersonBean itself, so changes made through it show in this bean.
     */
    private CreatePersonBean createPerson;

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(CreatePersonBean createPerson) {
        this.createPerson = createPerson;
    }
}
