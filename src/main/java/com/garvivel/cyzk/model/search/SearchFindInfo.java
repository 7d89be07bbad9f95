/*
 * Wraps a list of HotItemBean from the find package rather than SearchFindBean; the list stays
 * null until set.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.model.find.HotItemBean;

import java.util.List;

public class SearchFindInfo {
    private List<HotItemBean> list;

    public List<HotItemBean> getList() {
        return list;
    }

    public void setList(List<HotItemBean> list) {
        this.list = list;
    }
}
