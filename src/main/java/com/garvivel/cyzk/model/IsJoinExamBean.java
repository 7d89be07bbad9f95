/*
 * Holds one boolean flag in detail, which reads false until it is set.
 */
package com.garvivel.cyzk.model;

/**
 * Describe : 同时在线考试 是否已经加入 判断状态
 */

public class IsJoinExamBean {
    private boolean detail;

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }
}
