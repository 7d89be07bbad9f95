/*
 * Response wrapper whose detail is a single MessageNumInfo object of counters, not a list.
 */
package com.garvivel.cyzk.Entity;

public class MessageNumEntity extends BaseResponseEntity {

    private MessageNumInfo detail;

    public MessageNumInfo getDetail() {
        return detail;
    }

    public void setDetail(MessageNumInfo detail) {
        this.detail = detail;
    }
}
