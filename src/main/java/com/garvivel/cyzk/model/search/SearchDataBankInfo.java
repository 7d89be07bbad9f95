/*
 * Wraps a list of SearchDataBankBean under the name list; when unset it is null, not empty.
 */
package com.garvivel.cyzk.model.search;

import java.util.List;

public class SearchDataBankInfo {
    private List<SearchDataBankBean> list;

    public List<SearchDataBankBean> getList() {
        return list;
    }

    public void setList(List<SearchDataBankBean> list) {
        this.list = list;
    }
}
