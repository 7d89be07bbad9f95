/*
 * Plain holder for one group: a string fl paired with a list of HotItemBean entries, each exposed
 * through a getter and setter.
 */
package com.garvivel.cyzk.model.find;

import java.util.List;

public class HotBean {

    private String fl;
    private List<HotItemBean> lists;

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public List<HotItemBean> getLists() {
        return lists;
    }

    public void setLists(List<HotItemBean> lists) {
        this.lists = lists;
    }


}
