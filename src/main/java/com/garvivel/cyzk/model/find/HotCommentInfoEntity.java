/*
 * Response type extending BaseResponseEntity whose detail field holds a list of HotCommentInfo
 * comments, each with its own replies.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 *  热门评论  详情的评论
 */

public class HotCommentInfoEntity extends BaseResponseEntity {

    private List<HotCommentInfo> detail;

    public List<HotCommentInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<HotCommentInfo> detail) {
        this.detail = detail;
    }
}
