/*
 * Extends BaseResponseEntity with a detail list of BannerInfo items, and the getter hands back the
 * stored list reference itself.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 *轮播图
 */
public class BannerInfoEntity extends BaseResponseEntity{

    private List<BannerInfo> detail;

    public List<BannerInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<BannerInfo> detail) {
        this.detail = detail;
    }
}
