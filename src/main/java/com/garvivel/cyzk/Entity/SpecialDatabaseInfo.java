/*
 * One labelled group: a label string plus its list of SpecialDatabaseBean entries, and
 * SpecialDatabaseEntity carries a list of these groups as its detail.
 */
package com.garvivel.cyzk.Entity;

import java.util.List;

public class SpecialDatabaseInfo {

    private String label;
    private List<SpecialDatabaseBean> lists;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<SpecialDatabaseBean> getLists() {
        return lists;
    }

    public void setLists(List<SpecialDatabaseBean> lists) {
        this.lists = lists;
    }
}
