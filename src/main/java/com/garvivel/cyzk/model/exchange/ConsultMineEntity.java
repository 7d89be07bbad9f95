/*
 * Adds a detail list of ConsultMineBean items to the BaseResponseEntity content; the list is
 * stored by reference and is null until set.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class ConsultMineEntity extends BaseResponseEntity {
    private List<ConsultMineBean> detail;

    public List<ConsultMineBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ConsultMineBean> detail) {
        this.detail = detail;
    }
}
