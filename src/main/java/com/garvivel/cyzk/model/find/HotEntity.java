/*
 * Extends BaseResponseEntity with a detail list of HotBean groups, the same payload shape that
 * FindEntity carries.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 首页热门数据
 */
public class HotEntity extends BaseResponseEntity {
    List<HotBean> detail;

    public List<HotBean> getDetail() {
        return detail;
    }

    public void setDetail(List<HotBean> detail) {
        this.detail = detail;
    }
}
