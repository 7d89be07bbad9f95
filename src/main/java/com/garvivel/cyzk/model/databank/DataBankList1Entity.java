/*
 * Adds a detail list of DatabankListInfoType1 items to the BaseResponseEntity content; the list is
 * null until setDetail runs and is stored as given, not copied.
 */
package com.garvivel.cyzk.model.databank;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class DataBankList1Entity extends BaseResponseEntity {

    private List<DatabankListInfoType1> detail;

    public List<DatabankListInfoType1> getDetail() {
        return detail;
    }

    public void setDetail(List<DatabankListInfoType1> detail) {
        this.detail = detail;
    }
}
