/*
 * Response wrapper on the shared base response type whose detail carries the ForumMenuInfo
 * categories, null until set.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 研讨分类
 */

public class ForumMenuInfoEneity extends BaseResponseEntity{

    private List<ForumMenuInfo> detail;

    public List<ForumMenuInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<ForumMenuInfo> detail) {
        this.detail = detail;
    }
}
