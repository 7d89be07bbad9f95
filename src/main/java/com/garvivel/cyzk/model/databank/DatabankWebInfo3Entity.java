/*
 * Pairs the BaseResponseEntity content with one DatabankWebInfo3 in detail, which stays null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.databank;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class DatabankWebInfo3Entity extends BaseResponseEntity {

    private DatabankWebInfo3 detail;

    public DatabankWebInfo3 getDetail() {
        return detail;
    }

    public void setDetail(DatabankWebInfo3 detail) {
        this.detail = detail;
    }
}
