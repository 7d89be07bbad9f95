/*
 * Adds one StringUrlInfo object to the BaseResponseEntity content; detail is null until setDetail
 * runs.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class StringUrlInfoEntity extends BaseResponseEntity {
    private StringUrlInfo detail;

    public StringUrlInfo getDetail() {
        return detail;
    }

    public void setDetail(StringUrlInfo detail) {
        this.detail = detail;
    }
}
