/*
 * Response wrapper on the shared base response type whose detail carries a list of
 * CheckStandarInfo items, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 监督检查-检查样板集合
 */

public class CheckStandarEntity extends BaseResponseEntity{

    private List<CheckStandarInfo> detail;

    public List<CheckStandarInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CheckStandarInfo> detail) {
        this.detail = detail;
    }

}
