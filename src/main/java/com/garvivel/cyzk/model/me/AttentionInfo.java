/*
 * Groups a label string with a list of AttentionInfoBean items; both are plain fields with no
 * checks, so either may be null until set.
 */
package com.garvivel.cyzk.model.me;

import java.util.List;

public class AttentionInfo {

    private String label;

    private List<AttentionInfoBean> lists;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AttentionInfoBean> getLists() {
        return lists;
    }

    public void setLists(List<AttentionInfoBean> lists) {
        this.lists = lists;
    }
}
