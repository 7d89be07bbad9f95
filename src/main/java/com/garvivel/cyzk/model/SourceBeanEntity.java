/*
 * Extends BaseResponseEntity with a single SourceBean detail object, stored and returned by
 * reference, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class SourceBeanEntity extends BaseResponseEntity {

    private SourceBean detail;

    public SourceBean getDetail() {
        return detail;
    }

    public void setDetail(SourceBean detail) {
        this.detail = detail;
    }
}
