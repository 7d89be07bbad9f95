/*
 * Extends BaseResponseEntity with a flat detail list of HotItemBean entries, which are not grouped
 * into HotBean objects.
 */
package com.garvivel.cyzk.model.find;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class HotlistEntity extends BaseResponseEntity {

    private List<HotItemBean> detail;

    public List<HotItemBean> getDetail() {
        return detail;
    }

    public void setDetail(List<HotItemBean> detail) {
        this.detail = detail;
    }


}
