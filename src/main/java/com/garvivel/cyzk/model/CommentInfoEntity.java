/*
 * Plain holder, outside the base response type, that keeps CommentInfo items in its detail list.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 陈述主页面数据表
 */

public class CommentInfoEntity {

    private List<CommentInfo> detail;

    public List<CommentInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CommentInfo> detail) {
        this.detail = detail;
    }

}
