/*
 * Pairs the BaseResponseEntity content with one DatabankWebInfo1 in detail, which stays null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.databank;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class DatabankWebInfo1Entity extends BaseResponseEntity {
    private DatabankWebInfo1 detail;

    public DatabankWebInfo1 getDetail() {
        return detail;
    }

    public void setDetail(DatabankWebInfo1 detail) {
        this.detail = detail;
    }
}
