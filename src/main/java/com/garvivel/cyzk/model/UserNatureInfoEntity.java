/*
 * Extends BaseResponseEntity with a private detail list of UserNatureInfo, stored and returned by
 * reference, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class UserNatureInfoEntity extends BaseResponseEntity {

    private List<UserNatureInfo> detail;

    public List<UserNatureInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<UserNatureInfo> detail) {
        this.detail = detail;
    }
}
