/*
 * Plain holder, outside the base response type, that keeps FindNewEntity items in its detail list.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 发现列表类
 */

public class FindListEntity {

    private List<FindNewEntity> detail;

    public List<FindNewEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<FindNewEntity> detail) {
        this.detail = detail;
    }

}
