/*
 * Extends BaseResponseEntity and holds a list of FindListBean entries in detail, exposed by one
 * getter and setter.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class FindListEntity extends BaseResponseEntity{
    private List<FindListBean> detail;

    public List<FindListBean> getDetail() {
        return detail;
    }

    public void setDetail(List<FindListBean> detail) {
        this.detail = detail;
    }


}
