/*
 * Pairs an int searchtype, which is 0 until set, with a list of SearchHomeBean; both accessors
 * store and return values unchanged.
 */
package com.garvivel.cyzk.model;

import java.util.List;

public class SearchHomeInfo {

    private int searchtype;
    private List<SearchHomeBean> list;

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }

    public List<SearchHomeBean> getList() {
        return list;
    }

    public void setList(List<SearchHomeBean> list) {
        this.list = list;
    }
}
