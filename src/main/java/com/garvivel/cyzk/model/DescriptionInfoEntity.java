/*
 * Response wrapper whose detail is a single DescriptionInfo object, not a list; the field is
 * package-private.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

/**
 * 陈述秒杀详情-创建人等信息
 */

public class DescriptionInfoEntity extends BaseResponseEntity{

    DescriptionInfo detail;

    public DescriptionInfo getDetail() {
        return detail;
    }

    public void setDetail(DescriptionInfo detail) {
        this.detail = detail;
    }
}
