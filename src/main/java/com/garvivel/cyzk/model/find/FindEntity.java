/*
 * Response type that extends BaseResponseEntity and carries a list of HotBean groups in its detail
 * field.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class FindEntity extends BaseResponseEntity {

    List<HotBean> detail;

    public List<HotBean> getDetail() {
        return detail;
    }

    public void setDetail(List<HotBean> detail) {
        this.detail = detail;
    }
}
