/*
 * Pairs the BaseResponseEntity content with one AnswerDetailBean in detail, which stays null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class AnswerDetailEntity extends BaseResponseEntity {
    private AnswerDetailBean detail;

    public AnswerDetailBean getDetail() {
        return detail;
    }

    public void setDetail(AnswerDetailBean detail) {
        this.detail = detail;
    }
}
