/*
 * Pairs the BaseResponseEntity content with one AskAnswerBean in detail, which stays null until
 * setDetail is called.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

public class AskAnswerEntity extends BaseResponseEntity {
    private AskAnswerBean detail;

    public AskAnswerBean getDetail() {
        return detail;
    }

    public void setDetail(AskAnswerBean detail) {
        this.detail = detail;
    }
}
