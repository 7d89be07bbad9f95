/*
 * Extends BaseResponseEntity with a detail list of AttentionInfo, each of which carries its own
 * label and its own bean list.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

public class AttentionInfoEntity extends BaseResponseEntity {
    private List<AttentionInfo> detail;

    public List<AttentionInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<AttentionInfo> detail) {
        this.detail = detail;
    }
}
