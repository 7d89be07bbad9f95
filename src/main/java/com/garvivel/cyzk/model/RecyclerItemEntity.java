/*
 * Extends BaseResponseEntity with a package-private detail list of RecyclerItem, stored and
 * returned by reference, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class RecyclerItemEntity extends BaseResponseEntity {

    List<RecyclerItem> detail;

    public List<RecyclerItem> getDetail() {
        return detail;
    }

    public void setDetail(List<RecyclerItem> detail) {
        this.detail = detail;
    }

}
