/*
 * Extends BaseResponseEntity with a single SearchHomeInfo detail object rather than a list, null
 * until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class SearchHomeEntity extends BaseResponseEntity {

    private SearchHomeInfo detail;

    public SearchHomeInfo getDetail() {
        return detail;
    }

    public void setDetail(SearchHomeInfo detail) {
        this.detail = detail;
    }
}
