/*
 * Extends BaseResponseEntity with a single SearchDataBankInfo detail, which in turn holds the list
 * of SearchDataBankBean records.
 */
package com.garvivel.cyzk.model.search;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class SearchDataBankEntity extends BaseResponseEntity {
    private SearchDataBankInfo detail;

    public SearchDataBankInfo getDetail() {
        return detail;
    }

    public void setDetail(SearchDataBankInfo detail) {
        this.detail = detail;
    }
}
