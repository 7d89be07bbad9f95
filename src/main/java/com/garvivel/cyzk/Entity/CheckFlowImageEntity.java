/*
 * Response wrapper adding a detail list of CheckFlowImageInfo items to the fields inherited from
 * BaseResponseEntity.
 */
package com.garvivel.cyzk.Entity;

import java.util.List;

public class CheckFlowImageEntity extends BaseResponseEntity {

    private List<CheckFlowImageInfo> detail;

    public List<CheckFlowImageInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CheckFlowImageInfo> detail) {
        this.detail = detail;
    }
}
