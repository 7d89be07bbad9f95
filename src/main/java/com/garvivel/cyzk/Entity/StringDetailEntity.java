/*
 * Response wrapper whose detail is one StringDetail object rather than a list.
 */
package com.garvivel.cyzk.Entity;

public class StringDetailEntity extends BaseResponseEntity {

    private StringDetail detail;

    public StringDetail getDetail() {
        return detail;
    }

    public void setDetail(StringDetail detail) {
        this.detail = detail;
    }
}
