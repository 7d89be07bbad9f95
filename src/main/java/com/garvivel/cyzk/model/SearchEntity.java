/*
 * Extends BaseResponseEntity with a private detail list of SearchInfo, stored and returned as the
 * same reference, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class SearchEntity extends BaseResponseEntity {

   private List<SearchInfo> detail;

    public List<SearchInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<SearchInfo> detail) {
        this.detail = detail;
    }
}
