/*
 * Response wrapper whose detail holds a single UserInfo object rather than a list.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

/**
 * 登录实体类
 */

public class LoginEntity extends BaseResponseEntity{

    private UserInfo detail;

    public UserInfo getDetail() {
        return detail;
    }

    public void setDetail(UserInfo detail) {
        this.detail = detail;
    }

}
