/*
 * Extends BaseResponseEntity with a detail list of StructuresInfo entries, kept and returned as
 * the same reference that was set.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class StructuresEntity extends BaseResponseEntity {

    private List<StructuresInfo> detail;

    public List<StructuresInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<StructuresInfo> detail) {
        this.detail = detail;
    }
}
