/*
 * Response wrapper on the shared base response type whose detail carries a list of LearnInfo
 * items, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 闪电法官学习鉴定集合
 */

public class LearnInfoEntity extends BaseResponseEntity{

    private List<LearnInfo> detail;

    public List<LearnInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<LearnInfo> detail) {
        this.detail = detail;
    }
}
