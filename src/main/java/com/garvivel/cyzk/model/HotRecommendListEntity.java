/*
 * Plain holder, outside the base response type, that keeps HotListBean items from the find package
 * in detail.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.model.find.HotListBean;

import java.util.List;

public class HotRecommendListEntity {
    private List<HotListBean> detail;

    public List<HotListBean> getDetail() {
        return detail;
    }

    public void setDetail(List<HotListBean> detail) {
        this.detail = detail;
    }
}
