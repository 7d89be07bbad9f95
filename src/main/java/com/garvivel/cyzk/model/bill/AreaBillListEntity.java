/*
 * Wraps a list of AreaBillEntity items in detail, which is null until set and keeps the caller's
 * list reference.
 */
package com.garvivel.cyzk.model.bill;

import java.util.List;

public class AreaBillListEntity {

    /**
     * Package access, so classes in this package can also read or replace the list directly.
     */
    List<AreaBillEntity> detail;

    public List<AreaBillEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<AreaBillEntity> detail) {
        this.detail = detail;
    }
}
