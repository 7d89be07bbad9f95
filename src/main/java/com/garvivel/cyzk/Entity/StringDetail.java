/*
 * Response shape whose detail is a plain string rather than an object, added to the shared result
 * and code.
 */
package com.garvivel.cyzk.Entity;

/**
 * detail 为一个字符串的接口返回 (如 "1"/"0" 的状态或一段内容)
 */
public class StringDetail extends BaseResponseEntity {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
