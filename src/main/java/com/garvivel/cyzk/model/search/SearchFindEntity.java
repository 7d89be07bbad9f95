/*
 * Extends BaseResponseEntity with one SearchFindInfo detail, whose list holds HotItemBean items.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class SearchFindEntity extends BaseResponseEntity {
    private SearchFindInfo detail;

    public SearchFindInfo getDetail() {
        return detail;
    }

    public void setDetail(SearchFindInfo detail) {
        this.detail = detail;
    }
}
