/*
 * Extends BaseResponseEntity with a detail list of UsePropertyInfo entries, exposed through a
 * single getter and setter pair.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class UsePropertyEntity extends BaseResponseEntity{

    private List<UsePropertyInfo> detail;

    public List<UsePropertyInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<UsePropertyInfo> detail) {
        this.detail = detail;
    }
}
