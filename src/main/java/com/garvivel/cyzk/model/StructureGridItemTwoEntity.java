/*
 * Extends BaseResponseEntity with a private list of StructureGridItemTwo as detail, returned as
 * the same reference that was set, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class StructureGridItemTwoEntity extends BaseResponseEntity {
    private List<StructureGridItemTwo> detail;

    public List<StructureGridItemTwo> getDetail() {
        return detail;
    }

    public void setDetail(List<StructureGridItemTwo> detail) {
        this.detail = detail;
    }
}
