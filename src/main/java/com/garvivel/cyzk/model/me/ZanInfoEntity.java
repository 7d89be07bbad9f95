/*
 * Extends BaseResponseEntity with a detail list of ZanInfo; the list is stored and returned by
 * reference, without any checks.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class ZanInfoEntity extends BaseResponseEntity{
    private List<ZanInfo> detail;

    public List<ZanInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<ZanInfo> detail) {
        this.detail = detail;
    }
}
