/*
 * Extends BaseResponseEntity with one SearchExchangeInfo detail object, which holds the
 * ConsultHotBean list.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class SearchExchangeEntity extends BaseResponseEntity {
    private SearchExchangeInfo detail;

    public SearchExchangeInfo getDetail() {
        return detail;
    }

    public void setDetail(SearchExchangeInfo detail) {
        this.detail = detail;
    }
}
