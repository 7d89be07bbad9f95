/*
 * Response wrapper on the shared base response type whose detail carries a list of YilieInfo
 * items.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 信息收藏实体类
 */

public class InfoSpacialToppic4Entity extends BaseResponseEntity{

    private List<YilieInfo> detail;

    public List<YilieInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<YilieInfo> detail) {
        this.detail = detail;
    }
}
