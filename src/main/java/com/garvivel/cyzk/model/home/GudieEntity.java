/*
 * Extends BaseResponseEntity with a detail list of GuidesBean entries, read and written only
 * through its accessor pair.
 */
package com.garvivel.cyzk.model.home;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 导读
 */
public class GudieEntity extends BaseResponseEntity {

    private List<GuidesBean> detail;

    public List<GuidesBean> getDetail() {
        return detail;
    }

    public void setDetail(List<GuidesBean> detail) {
        this.detail = detail;
    }
}
