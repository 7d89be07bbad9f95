/*
 * Response wrapper on the shared base response type whose detail carries a list of CheckLawInfo
 * items.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 监督检查-法律法规集合
 */

public class CheckLawInfoEntity extends BaseResponseEntity{

    private List<CheckLawInfo> detail;

    public List<CheckLawInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CheckLawInfo> detail) {
        this.detail = detail;
    }

}
