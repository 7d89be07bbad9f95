/*
 * Response wrapper on the shared base response type whose detail carries a list of HotItemBean
 * items from the find package.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.find.HotItemBean;

import java.util.List;

/**
 * 公告栏首页列表
 */

public class HotRecommendEntity extends BaseResponseEntity{

    private List<HotItemBean> detail;

    public List<HotItemBean> getDetail() {
        return detail;
    }

    public void setDetail(List<HotItemBean> detail) {
        this.detail = detail;
    }

}
