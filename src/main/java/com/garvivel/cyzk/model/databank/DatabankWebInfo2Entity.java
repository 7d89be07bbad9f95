/*
 * Pairs the BaseResponseEntity content with one DatabankWebInfo2 in detail, which stays null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.databank;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class DatabankWebInfo2Entity extends BaseResponseEntity {
    private DatabankWebInfo2 detail;

    public DatabankWebInfo2 getDetail() {
        return detail;
    }

    public void setDetail(DatabankWebInfo2 detail) {
        this.detail = detail;
    }
}
