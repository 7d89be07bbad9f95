/*
 * Extends BaseResponseEntity with a detail list of AnswerDetailBean from the exchange package; the
 * getter returns the stored list itself, and nothing is copied or checked.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.exchange.AnswerDetailBean;

import java.util.List;

public class AttenttionAnswerEntity extends BaseResponseEntity {

    private List<AnswerDetailBean> detail;

    public List<AnswerDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<AnswerDetailBean> detail) {
        this.detail = detail;
    }
}
