/*
 * Response wrapper whose package-private detail list holds MeCollectInfo records, each with its
 * nested content object.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * describe:收藏信息entity
 */

public class MeCollectInfoEntity extends BaseResponseEntity{
    List<MeCollectInfo> detail;

    public List<MeCollectInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<MeCollectInfo> detail) {
        this.detail = detail;
    }

}
