/*
 * Extends BaseResponseEntity with a single BusinessEntity in detail rather than a list, and it
 * stays null until set.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class BusinessInfoEntity extends BaseResponseEntity{

    private BusinessEntity detail;

    public BusinessEntity getDetail() {
        return detail;
    }

    public void setDetail(BusinessEntity detail) {
        this.detail = detail;
    }
}
