/*
 * Response wrapper on the shared base response type whose detail carries a list of CommentHomeInfo
 * items, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 陈述首页
 */

public class CommentHomeInfoEntity extends BaseResponseEntity{

   private List<CommentHomeInfo> detail;

    public List<CommentHomeInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CommentHomeInfo> detail) {
        this.detail = detail;
    }

}
