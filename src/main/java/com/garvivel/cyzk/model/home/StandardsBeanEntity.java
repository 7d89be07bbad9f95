/*
 * Extends BaseResponseEntity with a detail list of StandardsBeans, and the list is null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 建筑标准
 */
public class StandardsBeanEntity extends BaseResponseEntity {


    private List<StandardsBeans> detail;

    public List<StandardsBeans> getDetail() {
        return detail;
    }

    public void setDetail(List<StandardsBeans> detail) {
        this.detail = detail;
    }
}
