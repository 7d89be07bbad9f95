/*
 * Response whose detail is a plain string, returned as is by getDetail.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

/**
 * detail 为一个字符串的返回
 */
public class OneString extends BaseResponseEntity {

    private String detail;

    public String getDetail() {
        return detail;
    }
}
