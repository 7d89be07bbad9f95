/*
 * Extends BaseResponseEntity with a detail list of ZixunInfo records; nothing here filters, copies
 * or checks the list.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class ZixunInfoEntity extends BaseResponseEntity{
    private List<ZixunInfo> detail;

    public List<ZixunInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<ZixunInfo> detail) {
        this.detail = detail;
    }
}
