/*
 * Extends BaseResponseEntity with a detail list of WebTypeInfoOne entries, held without copying
 * and null until set.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 右侧标题
 */

public class WebTypeEntity extends BaseResponseEntity {
    private List<WebTypeInfoOne> detail;

    public List<WebTypeInfoOne> getDetail() {
        return detail;
    }

    public void setDetail(List<WebTypeInfoOne> detail) {
        this.detail = detail;
    }
}
