/*
 * Extends BaseResponseEntity with a detail list of CheckFragListInfo items, stored and returned as
 * the same list reference without copying.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 *校验 我创建的列表
 */
public class CheckFragListInfoEntity extends BaseResponseEntity{

    private List<CheckFragListInfo> detail;

    public List<CheckFragListInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CheckFragListInfo> detail) {
        this.detail = detail;
    }
}
