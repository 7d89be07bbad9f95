/*
 * Mutable node for one first-level tab with three fields, each set and read without checks;
 * choosing between nested tabs and the description is left to the caller.
 */
package com.garvivel.cyzk.model.home;

import java.util.List;

/**
 * 详情第一层标签: 有 lists 时为第二层标签, 否则 description 为 HTML 正文
 */
public class WebTypeInfoOne {
    private String label;
    private String description;
    private List<WebTypeInfoTwo> lists;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null when never set, so a check for second-level tabs must handle null before
     * calling size or isEmpty.
     */
    public List<WebTypeInfoTwo> getLists() {
        return lists;
    }

    public void setLists(List<WebTypeInfoTwo> lists) {
        this.lists = lists;
    }
}
