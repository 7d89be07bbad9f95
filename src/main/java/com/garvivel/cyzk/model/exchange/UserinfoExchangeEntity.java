/*
 * Adds one UserinfoExchangeInfo object to the BaseResponseEntity content; detail is null until
 * setDetail runs.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class UserinfoExchangeEntity extends BaseResponseEntity {
    private UserinfoExchangeInfo detail;

    public UserinfoExchangeInfo getDetail() {
        return detail;
    }

    public void setDetail(UserinfoExchangeInfo detail) {
        this.detail = detail;
    }
}
