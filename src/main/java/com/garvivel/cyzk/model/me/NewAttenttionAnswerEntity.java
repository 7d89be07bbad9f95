/*
 * Same shape as AttenttionAnswerEntity, but its detail list holds NewAnswerDetailBean items
 * instead of AnswerDetailBean, so the two types cannot be swapped for each other.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.exchange.NewAnswerDetailBean;

import java.util.List;

public class NewAttenttionAnswerEntity extends BaseResponseEntity {
    private List<NewAnswerDetailBean> detail;

    public List<NewAnswerDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<NewAnswerDetailBean> detail) {
        this.detail = detail;
    }
}
