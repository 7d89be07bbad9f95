/*
 * Response wrapper whose detail is a list of labelled SpecialDatabaseInfo groups, added to
 * BaseResponseEntity's fields.
 */
package com.garvivel.cyzk.Entity;

import java.util.List;

public class SpecialDatabaseEntity extends BaseResponseEntity {
    private List<SpecialDatabaseInfo> detail;

    public List<SpecialDatabaseInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<SpecialDatabaseInfo> detail) {
        this.detail = detail;
    }
}
