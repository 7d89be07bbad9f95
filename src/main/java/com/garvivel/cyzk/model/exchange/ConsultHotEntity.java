/*
 * Adds a detail list of ConsultHotBean items to the BaseResponseEntity content; the list is stored
 * by reference and is null until set.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class ConsultHotEntity extends BaseResponseEntity {
    private List<ConsultHotBean> detail;

    public List<ConsultHotBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ConsultHotBean> detail) {
        this.detail = detail;
    }
}
